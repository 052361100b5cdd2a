/*
 * Adapts a mall home banner to the banner library's BaseBannerBean, so goods_id serves as the
 * banner's id and image as its picture.
 */
package com.elsanix.beauty.beans;

import com.lidroid.mutils.banner.BaseBannerBean;

/**
 * A mall home banner: its image opens the goods goods_id.
 */
public class HomeBannerBean extends BaseBannerBean {

	private String goods_id;
	private String image;

	public String getGoods_id() {
		return goods_id;
	}

	public void setGoods_id(String goods_id) {
		this.goods_id = goods_id;
	}

	public String getImage() {
		return image;
	}

	public void setImage(String image) {
		this.image = image;
	}

	@Override
	public String getBannerBeanID() {
		return goods_id;
	}

	@Override
	public String getBannerBeanImage() {
		return image;
	}

	@Override
	public String getBannerBeanTitle() {
		// These banners carry no caption, so the title is an empty string rather than null.
		return "";
	}
}
