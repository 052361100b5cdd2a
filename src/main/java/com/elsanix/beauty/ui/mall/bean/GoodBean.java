/*
 * Holds a goods detail and the store that sells it, all as strings: the goods fields, then the
 * collection mark, then the store's id, name, logo, phone and certification. Any field that is not
 * set stays null.
 */
package com.elsanix.beauty.ui.mall.bean;

/**
 * The goods detail with its store; item_id "0" means the user has not collected it.
 */
public class GoodBean {

	private String goods_id;
	private String goods_name;
	private String default_image;
	private String description;
	private String brand;
	/**
	 * The price is text; parse it before doing any arithmetic on it.
	 */
	private String price;
	/**
	 * The stock is text too; compare it numerically only after parsing, e.g. "12" against a chosen
	 * quantity.
	 */
	private String stock;
	private String address;
	/**
	 * Compare it with the string "0", not as a number; a null value is neither "0" nor a record.
	 */
	private String item_id;
	/**
	 * The store's id; the fields from here on describe the store, not the goods.
	 */
	private String store_id;
	private String store_name;
	private String store_logo;
	private String tel;
	private String certification;

	public String getGoods_id() {
		return goods_id;
	}

	public void setGoods_id(String goods_id) {
		this.goods_id = goods_id;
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

	public String getDescription() {
		return description;
	}

	public void setDescription(String description) {
		this.description = description;
	}

	public String getBrand() {
		return brand;
	}

	public void setBrand(String brand) {
		this.brand = brand;
	}

	public String getPrice() {
		return price;
	}

	public void setPrice(String price) {
		this.price = price;
	}

	public String getStock() {
		return stock;
	}

	public void setStock(String stock) {
		this.stock = stock;
	}

	public String getAddress() {
		return address;
	}

	public void setAddress(String address) {
		this.address = address;
	}

	public String getItem_id() {
		return item_id;
	}

	public void setItem_id(String item_id) {
		this.item_id = item_id;
	}

	public String getStore_id() {
		return store_id;
	}

	public void setStore_id(String store_id) {
		this.store_id = store_id;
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

	public String getTel() {
		return tel;
	}

	public void setTel(String tel) {
		this.tel = tel;
	}

	public String getCertification() {
		return certification;
	}

	public void setCertification(String certification) {
		this.certification = certification;
	}
}
