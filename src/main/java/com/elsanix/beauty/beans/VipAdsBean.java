package com.elsanix.beauty.beans;

import com.lidroid.mutils.banner.BaseBannerBean;

/**
 * An advert of the VIP page: image, title and the page it opens.
 */
public class VipAdsBean extends BaseBannerBean {
	private String img;
	private String title;
	private String url;

	public String getImg() {
		return img;
	}

	public void setImg(String img) {
		this.img = img;
	}

	public String getTitle() {
		return title;
	}

	public void setTitle(String title) {
		this.title = title;
	}

	public String getUrl() {
		return url;
	}

	public void setUrl(String url) {
		this.url = url;
	}

	@Override
	public String getBannerBeanID() {
		return null;
	}

	@Override
	public String getBannerBeanImage() {
		return img;
	}

	@Override
	public String getBannerBeanTitle() {
		return title;
	}
}
