package com.elsanix.beauty.beans;

/**
 * One position (id and name); check marks it chosen on the selection screens.
 */
public class ProductBean {
	private String sId;
	private String sName;
	private boolean check;

	public String getSId() {
		return sId;
	}

	public void setSId(String sId) {
		this.sId = sId;
	}

	public String getSName() {
		return sName;
	}

	public void setSName(String sName) {
		this.sName = sName;
	}

	public boolean isCheck() {
		return check;
	}

	public void setCheck(boolean check) {
		this.check = check;
	}
}
