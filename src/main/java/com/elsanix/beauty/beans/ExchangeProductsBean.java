/*
 * Holds one exchangeable product as plain fields. num is the field the user's choice changes.
 * Because the class is Serializable, the whole object can travel in an Intent or Bundle.
 */
package com.elsanix.beauty.beans;

import java.io.Serializable;

/**
 * A product that points can be exchanged for, with the count the user picked.
 */
public class ExchangeProductsBean implements Serializable {
	private String pId;
	private String proTitle;
	private String proMemo;
	private String proImg;
	/**
	 * The price is kept as text, as given, so any arithmetic must parse it first.
	 */
	private String proPrice;
	/**
	 * The count the user picked; it starts at 0 on a freshly built object.
	 */
	private int num;

	public String getpId() {
		return pId;
	}

	public void setPId(String pId) {
		this.pId = pId;
	}

	public String getProTitle() {
		return proTitle;
	}

	public void setProTitle(String proTitle) {
		this.proTitle = proTitle;
	}

	public String getProMemo() {
		return proMemo;
	}

	public void setProMemo(String proMemo) {
		this.proMemo = proMemo;
	}

	public String getProImg() {
		return proImg;
	}

	public void setProImg(String proImg) {
		this.proImg = proImg;
	}

	public String getProPrice() {
		return proPrice;
	}

	public void setProPrice(String proPrice) {
		this.proPrice = proPrice;
	}

	public int getNum() {
		return num;
	}

	public void setNum(int num) {
		this.num = num;
	}
}
