/*
 * Adapts one image path to the banner base class. Only the image varies between instances; ID and
 * title are the same constant empty value for every bean.
 */
package com.elsanix.beauty.beans;

import com.lidroid.mutils.banner.BaseBannerBean;

public class BannerBean extends BaseBannerBean {
	private String bannerImg;

	public void setBannerImg(String bannerImg) {
		this.bannerImg = bannerImg;
	}

	@Override
	public String getBannerBeanID() {
		return "";
	}

	@Override
	public String getBannerBeanImage() {
		return bannerImg;
	}

	@Override
	public String getBannerBeanTitle() {
		return "";
	}
}
