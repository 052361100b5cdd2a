/*
 * Holds one entry of the collection list as plain strings. One bean serves both goods and stores,
 * so any field that is not set stays null.
 */
package com.elsanix.beauty.ui.mall.bean;

/**
 * A collected goods (name, image, price, first spec) or store (name, logo,
 * certification); item_id is the collection record.
 */
public class CollectBean {

	private String item_id;
	private String goods_name;
	private String default_image;
	/**
	 * The price is text; parse it before comparing or summing.
	 */
	private String price;
	/**
	 * The goods' spec values, first and second.
	 */
	private String spec_1;
	private String spec_2;
	/**
	 * The store fields; for a goods entry they can stay null.
	 */
	private String store_name;
	private String store_logo;
	private String certification;

	public String getItem_id() {
		return item_id;
	}

	public void setItem_id(String item_id) {
		this.item_id = item_id;
	}

	public String getGoods_name() {
		return goods_name;
	}

	public void setGoods_name(String goods_name) {
		this.goods_name = goods_name;
	}

	public String getDefault_image() {
		return default_image;
	}

	public void setDefault_image(String default_image) {
		this.default_image = default_image;
	}

	public String getPrice() {
		return price;
	}

	public void setPrice(String price) {
		this.price = price;
	}

	public String getSpec_1() {
		return spec_1;
	}

	public void setSpec_1(String spec_1) {
		this.spec_1 = spec_1;
	}

	public String getSpec_2() {
		return spec_2;
	}

	public void setSpec_2(String spec_2) {
		this.spec_2 = spec_2;
	}

	public String getStore_name() {
		return store_name;
	}

	public void setStore_name(String store_name) {
		this.store_name = store_name;
	}

	public String getStore_logo() {
		return store_logo;
	}

	public void setStore_logo(String store_logo) {
		this.store_logo = store_logo;
	}

	public String getCertification() {
		return certification;
	}

	public void setCertification(String certification) {
		this.certification = certification;
	}
}
