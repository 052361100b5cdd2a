package com.elsanix.beauty.beans;

import java.io.Serializable;
import java.util.ArrayList;

/**
 * One shop of the cart (or of an order being confirmed): its name, store and goods lines; check
 * and delete are the cart screen's own marks.
 */
public class ShopBean implements Serializable {

	private static final long serialVersionUID = 1L;

	private String name;
	private ShopInfo store;
	private ArrayList<ShopChildBean> goodslist;
	private boolean check;
	private boolean delete;

	public String getName() {
		return name;
	}

	public void setName(String name) {
		this.name = name;
	}

	public ShopInfo getStore() {
		return store;
	}

	public void setStore(ShopInfo store) {
		this.store = store;
	}

	/**
	 * A new, empty store record to fill and set with setStore.
	 */
	public ShopInfo getShopInfoClass() {
		return new ShopInfo();
	}

	public ArrayList<ShopChildBean> getGoodslist() {
		return goodslist;
	}

	public void setGoodslist(ArrayList<ShopChildBean> goodslist) {
		this.goodslist = goodslist;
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

	/**
	 * The store of a shop.
	 */
	public static class ShopInfo implements Serializable {

		private static final long serialVersionUID = 1L;

		private String store_id;
		private String store_name;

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
	}
}
