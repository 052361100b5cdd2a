/*
 * Holds one store's search result: its goods as SearchGoodBean items, plus shuliang, store id,
 * store name and certification as strings. Values pass through plain getters and setters with no
 * checks, so any of them may be null until set.
 */
package com.elsanix.beauty.ui.mall.bean;

import java.util.ArrayList;

public class SearchMallBean {

	/**
	 * getGoodslist returns this same list, so changes a caller makes to it show up here.
	 */
	private ArrayList<SearchGoodBean> goodslist;
	private String shuliang;
	private String store_id;
	private String store_name;
	private String certification;

	public ArrayList<SearchGoodBean> getGoodslist() {
		return goodslist;
	}

	public void setGoodslist(ArrayList<SearchGoodBean> goodslist) {
		this.goodslist = goodslist;
	}

	public String getShuliang() {
		return shuliang;
	}

	public void setShuliang(String shuliang) {
		this.shuliang = shuliang;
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

	public String getCertification() {
		return certification;
	}

	public void setCertification(String certification) {
		this.certification = certification;
	}

	
	
}
