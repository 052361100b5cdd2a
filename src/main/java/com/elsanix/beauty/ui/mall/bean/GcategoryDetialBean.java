/*
 * Holds one row of a goods list as strings: the id, the default image, and the brand, name and
 * price shown.
 */
package com.elsanix.beauty.ui.mall.bean;

/**
 * A goods in a goods list: id, image, brand, name and price.
 */
public class GcategoryDetialBean {

	private String goods_id;
	private String default_image;
	private String brand;
	private String goods_name;
	/**
	 * The price is text as received; parse it before sorting or summing.
	 */
	private String price;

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

	public String getBrand() {
		return brand;
	}

	public void setBrand(String brand) {
		this.brand = brand;
	}

	public String getGoods_name() {
		return goods_name;
	}

	public void setGoods_name(String goods_name) {
		this.goods_name = goods_name;
	}

	public String getPrice() {
		return price;
	}

	public void setPrice(String price) {
		this.price = price;
	}
}
