/*
 * Carries a single highlight tag string in value and nothing else.
 */
package com.elsanix.beauty.beans;

/**
 * One highlight tag.
 */
public class BrightBean {
	private String value;

	public String getValue() {
		return value;
	}

	public void setValue(String value) {
		this.value = value;
	}
}
