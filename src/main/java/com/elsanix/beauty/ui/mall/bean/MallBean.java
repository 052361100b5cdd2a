package com.elsanix.beauty.ui.mall.bean;

import com.elsanix.beauty.beans.MallPagerBean;
import java.util.ArrayList;
import java.util.List;

/**
 * A store page: name, fans, certification, item_id "1" when the user collected it, its
 * categories (one page each), banner images and featured goods.
 */
public class MallBean {

	private String store_id;
	private String store_name;
	private String fans;
	private String certification;
	private String item_id;
	private List<MallPagerBean> cate;
	private ArrayList<String> store_banner;
	private ArrayList<HortThemeBean> goods;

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

	public String getFans() {
		return fans;
	}

	public void setFans(String fans) {
		this.fans = fans;
	}

	public String getCertification() {
		return certification;
	}

	public void setCertification(String certification) {
		this.certification = certification;
	}

	public String getItem_id() {
		return item_id;
	}

	public void setItem_id(String item_id) {
		this.item_id = item_id;
	}

	public List<MallPagerBean> getCate() {
		return cate;
	}

	public void setCate(List<MallPagerBean> cate) {
		this.cate = cate;
	}

	public ArrayList<String> getStore_banner() {
		return store_banner;
	}

	public void setStore_banner(ArrayList<String> store_banner) {
		this.store_banner = store_banner;
	}

	public ArrayList<HortThemeBean> getGoods() {
		return goods;
	}

	public void setGoods(ArrayList<HortThemeBean> goods) {
		this.goods = goods;
	}
}
