/*
 * Carries one cart entry as strings: who adds it, which goods and store, the chosen specs, the
 * quantity and the price. Being Serializable, it can be put into an Intent or Bundle as one
 * object.
 */
package com.elsanix.beauty.ui.mall.bean;

import java.io.Serializable;

/**
 * What GoodUI and ReplayUI send to the cart: the user, the goods and its store, the chosen spec,
 * quantity and price.
 */
public class AddCarSpecBean implements Serializable {

	/**
	 * Fixed at 1, so a serialized bean reads back as long as the fields stay the same.
	 */
	private static final long serialVersionUID = 1L;

	private String user_id;
	private String img;
	private String goodid;
	private String goodsname;
	private String storeid;
	private String storename;
	/**
	 * The quantity and the price are held as text, so any arithmetic needs parsing first, e.g. "2"
	 * times "99.00".
	 */
	private String quantity;
	private String price;
	/**
	 * The first and second chosen spec values; either stays null if never set.
	 */
	private String spec1;
	private String spec2;

	public String getUser_id() {
		return user_id;
	}

	public void setUser_id(String user_id) {
		this.user_id = user_id;
	}

	public String getImg() {
		return img;
	}

	public void setImg(String img) {
		this.img = img;
	}

	public String getGoodid() {
		return goodid;
	}

	public void setGoodid(String goodid) {
		this.goodid = goodid;
	}

	public String getGoodsname() {
		return goodsname;
	}

	public void setGoodsname(String goodsname) {
		this.goodsname = goodsname;
	}

	public String getStoreid() {
		return storeid;
	}

	public void setStoreid(String storeid) {
		this.storeid = storeid;
	}

	public String getStorename() {
		return storename;
	}

	public void setStorename(String storename) {
		this.storename = storename;
	}

	public String getQuantity() {
		return quantity;
	}

	public void setQuantity(String quantity) {
		this.quantity = quantity;
	}

	public String getPrice() {
		return price;
	}

	public void setPrice(String price) {
		this.price = price;
	}

	public String getSpec1() {
		return spec1;
	}

	public void setSpec1(String spec1) {
		this.spec1 = spec1;
	}

	public String getSpec2() {
		return spec2;
	}

	public void setSpec2(String spec2) {
		this.spec2 = spec2;
	}
}
