package com.elsanix.beauty.ui.mall.bean;

import java.util.ArrayList;
import java.util.List;

/**
 * A first-level category's page: its brands, an ad (image banner_url opening url) and its
 * second-level categories.
 */
public class GcategoryFragmentBean {

	private List<BrandBean> brand;
	private String banner_url;
	private String url;
	private ArrayList<ToolsBean> two;

	public List<BrandBean> getBrand() {
		return brand;
	}

	public void setBrand(List<BrandBean> brand) {
		this.brand = brand;
	}

	public String getBanner_url() {
		return banner_url;
	}

	public void setBanner_url(String banner_url) {
		this.banner_url = banner_url;
	}

	public String getUrl() {
		return url;
	}

	public void setUrl(String url) {
		this.url = url;
	}

	public ArrayList<ToolsBean> getTwo() {
		return two;
	}

	public void setTwo(ArrayList<ToolsBean> two) {
		this.two = two;
	}
}
