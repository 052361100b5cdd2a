/*
 * Holds two contact strings for one entry, a mobile phone and bossWt, each stored and returned
 * unchanged.
 */
package com.elsanix.beauty.beans;

public class MobilPhoneBean {
	private String bossMPhone;
	private String bossWt;
	public String getBossMPhone() {
		return bossMPhone;
	}
	public void setBossMPhone(String bossMPhone) {
		this.bossMPhone = bossMPhone;
	}
	public String getBossWt() {
		return bossWt;
	}
	public void setBossWt(String bossWt) {
		this.bossWt = bossWt;
	}
	
}
