package com.elsanix.beauty.beans;

/**
 * An advert of the VIP page: like a master's photo, an image and the page it opens, with a title
 * that the banner shows.
 */
public class VipAdsBean extends ImgBean {
	private String title;

	public String getTitle() {
		return title;
	}

	public void setTitle(String title) {
		this.title = title;
	}

	@Override
	public String getBannerBeanTitle() {
		return title;
	}
}
