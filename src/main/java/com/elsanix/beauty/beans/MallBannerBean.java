/*
 * Holds the lists of banner and advertisement beans for one screen. Each setter keeps the caller's
 * list reference and each getter returns that same reference.
 */
package com.elsanix.beauty.beans;

import java.util.ArrayList;

public class MallBannerBean {
	/**
	 * 广告图片
	 */
	private ArrayList<AdBannerBean> advertisement1;
	/**
	 * 广告图片
	 */
	private ArrayList<AdBannerBean> advertisement2;
	/**
	 * Banner图片
	 */
	private ArrayList<HomeBannerBean> banner;
	/**
	 * Returns the stored list itself, which is null if the setter was never called. Edits made
	 * through it change what later callers see.
	 */
	public ArrayList<AdBannerBean> getAdvertisement1() {
		return advertisement1;
	}
	public void setAdvertisement1(ArrayList<AdBannerBean> advertisement1) {
		this.advertisement1 = advertisement1;
	}
	public ArrayList<AdBannerBean> getAdvertisement2() {
		return advertisement2;
	}
	public void setAdvertisement2(ArrayList<AdBannerBean> advertisement2) {
		this.advertisement2 = advertisement2;
	}
	public ArrayList<HomeBannerBean> getBanner() {
		return banner;
	}
	public void setBanner(ArrayList<HomeBannerBean> banner) {
		this.banner = banner;
	}
	
}
