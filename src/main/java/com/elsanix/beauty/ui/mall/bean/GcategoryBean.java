/*
 * Pairs a category's id with its display name; both are strings, so the id is compared as text.
 */
package com.elsanix.beauty.ui.mall.bean;

/**
 * A first-level mall category.
 */
public class GcategoryBean {

	private String cate_id;
	private String cate_name;

	public String getCate_id() {
		return cate_id;
	}

	public void setCate_id(String cate_id) {
		this.cate_id = cate_id;
	}

	public String getCate_name() {
		return cate_name;
	}

	public void setCate_name(String cate_name) {
		this.cate_name = cate_name;
	}
}
