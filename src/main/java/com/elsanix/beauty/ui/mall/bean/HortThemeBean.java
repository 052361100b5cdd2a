package com.elsanix.beauty.ui.mall.bean;

/**
 * A goods in a horizontal strip: its id and image.
 */
public class HortThemeBean {

	private String goods_id;
	private String default_image;

	public String getGoods_id() {
		return goods_id;
	}

	public void setGoods_id(String goods_id) {
		this.goods_id = goods_id;
	}

	public String getDefault_image() {
		return default_image;
	}

	public void setDefault_image(String default_image) {
		this.default_image = default_image;
	}
}
