/*
 * Carries one cart or order goods line as plain fields. Price and quantity are strings, so any
 * total must parse them. check and delete are screen state, not server data. Being Serializable,
 * these lines travel inside a ShopBean's goodslist.
 */
package com.elsanix.beauty.beans;

import java.io.Serializable;

/**
 * One goods line of a cart shop or an order: the cart record id, the goods, its spec, unit price and
 * quantity; check and delete are the cart screen's own marks.
 */
public class ShopChildBean implements Serializable {

	private static final long serialVersionUID = 1L;

	/**
	 * rec_id identifies the cart record and goods_id the product; cart operations on a line use
	 * the former.
	 */
	private String rec_id;
	private String goods_id;
	private String goods_image;
	private String brand;
	private String goods_name;
	/**
	 * spec_1 and spec_2 are the two chosen spec values, matching the pair held in a Spec entry.
	 */
	private String spec_1;
	private String spec_2;
	/**
	 * Unit price and quantity are text; a line total such as "12.50" times "3" = 37.50 needs both
	 * parsed first.
	 */
	private String price;
	private String quantity;
	/**
	 * Both flags are false on a new object and are set only by the screen.
	 */
	private boolean check;
	private boolean delete;

	public String getRec_id() {
		return rec_id;
	}

	public void setRec_id(String rec_id) {
		this.rec_id = rec_id;
	}

	public String getGoods_id() {
		return goods_id;
	}

	public void setGoods_id(String goods_id) {
		this.goods_id = goods_id;
	}

	public String getGoods_image() {
		return goods_image;
	}

	public void setGoods_image(String goods_image) {
		this.goods_image = goods_image;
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

	public String getPrice() {
		return price;
	}

	public void setPrice(String price) {
		this.price = price;
	}

	public String getQuantity() {
		return quantity;
	}

	public void setQuantity(String quantity) {
		this.quantity = quantity;
	}

	public boolean isCheck() {
		return check;
	}

	public void setCheck(boolean check) {
		this.check = check;
	}

	public boolean isDelete() {
		return delete;
	}

	public void setDelete(boolean delete) {
		this.delete = delete;
	}
}
