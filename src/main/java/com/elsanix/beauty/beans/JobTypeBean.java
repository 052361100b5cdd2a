package com.elsanix.beauty.beans;

/**
 * One entry of a title dropdown: an id and the name shown.
 */
public class JobTypeBean {
	private String id;
	private String name;

	public String getId() {
		return id;
	}

	public void setId(String id) {
		this.id = id;
	}

	public String getName() {
		return name;
	}

	public void setName(String name) {
		this.name = name;
	}
}
