/*
 * Holds one master of the VIP videos as four plain string fields, with getters and setters and no
 * logic.
 */
package com.elsanix.beauty.beans;

/**
 * A master of the VIP videos: id, picture, name and English name.
 */
public class VipMasterBean {
	private String vId;
	private String vImg;
	private String vName;
	private String vEnName;

	public String getVId() {
		return vId;
	}

	public void setVId(String vId) {
		this.vId = vId;
	}

	public String getVImg() {
		return vImg;
	}

	public void setVImg(String vImg) {
		this.vImg = vImg;
	}

	public String getVName() {
		return vName;
	}

	public void setVName(String vName) {
		this.vName = vName;
	}

	public String getVEnName() {
		return vEnName;
	}

	public void setVEnName(String vEnName) {
		this.vEnName = vEnName;
	}
}
