package com.elsanix.beauty.ui.mall.bean;

import java.util.ArrayList;

/**
 * A lower-level category: a second-level one holds its third-level ones in three.
 */
public class ToolsBean {

	private String cate_id;
	private String cate_name;
	private String gcategory_logo;
	private ArrayList<ToolsBean> three;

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

	public String getGcategory_logo() {
		return gcategory_logo;
	}

	public void setGcategory_logo(String gcategory_logo) {
		this.gcategory_logo = gcategory_logo;
	}

	public ArrayList<ToolsBean> getThree() {
		return three;
	}

	public void setThree(ArrayList<ToolsBean> three) {
		this.three = three;
	}
}
