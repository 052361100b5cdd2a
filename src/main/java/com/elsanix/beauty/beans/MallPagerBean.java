/*
 * Adapts a store category to BaseMenuBean, so the paging library can build one tab and page from
 * it: cate_id is the menu id and cate_name is the tab label.
 */
package com.elsanix.beauty.beans;

import com.lidroid.mutils.fragpage.BaseMenuBean;

/**
 * A category of a store page: one tab and page each.
 */
public class MallPagerBean extends BaseMenuBean {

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

	@Override
	public String getBaseMenuBeanID() {
		return cate_id;
	}

	@Override
	public String getBaseMenuBeanName() {
		return cate_name;
	}
}
