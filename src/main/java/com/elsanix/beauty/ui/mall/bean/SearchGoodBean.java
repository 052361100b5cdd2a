package com.elsanix.beauty.ui.mall.bean;

/**
 * A goods preview in a store search result.
 */
public class SearchGoodBean {

	private String price;
	private String default_image;

	public String getPrice() {
		return price;
	}

	public void setPrice(String price) {
		this.price = price;
	}

	public String getDefault_image() {
		return default_image;
	}

	public void setDefault_image(String default_image) {
		this.default_image = default_image;
	}
}
