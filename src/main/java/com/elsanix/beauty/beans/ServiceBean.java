package com.elsanix.beauty.beans;

import java.util.List;

/**
 * A group of service positions: its name and its positions.
 */
public class ServiceBean {
	private String name;
	private List<ProductBean> child;

	public String getName() {
		return name;
	}

	public void setName(String name) {
		this.name = name;
	}

	public List<ProductBean> getChild() {
		return child;
	}

	public void setChild(List<ProductBean> child) {
		this.child = child;
	}
}
