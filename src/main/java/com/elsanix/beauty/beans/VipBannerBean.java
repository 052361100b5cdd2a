package com.elsanix.beauty.beans;

import com.lidroid.mutils.banner.BaseBannerBean;

/**
 * An advert above the video lists: the image and the page it opens.
 */
public class VipBannerBean extends BaseBannerBean {
	private String img;
	private String url;

	public String getImg() {
		return img;
	}

	public void setImg(String img) {
		this.img = img;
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
		return null;
	}
}
