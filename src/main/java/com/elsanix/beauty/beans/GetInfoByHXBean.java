/*
 * Groups the identity and display fields returned for one hxUname lookup: uid, names, head icon
 * and company name. All accessors store or return a string unchanged.
 */
package com.elsanix.beauty.beans;

public class GetInfoByHXBean {
	private String mUName;
	private String uid;
	private String mName;
	private String mHeadIco;
	private String hxUname;
	private String companyName;
	
	/**
	 * The field and accessors use lowercase uid, unlike uId in EngageBean, so code moving values
	 * between the two beans must map the names itself.
	 */
	public String getUid() {
		return uid;
	}
	public void setUid(String uid) {
		this.uid = uid;
	}
	/**
	 * The getter is spelled getmUName and the setter setMUName; only the letter case differs.
	 */
	public String getmUName() {
		return mUName;
	}
	public void setMUName(String mUName) {
		this.mUName = mUName;
	}
	public String getmName() {
		return mName;
	}
	public void setMName(String mName) {
		this.mName = mName;
	}
	public String getmHeadIco() {
		return mHeadIco;
	}
	public void setMHeadIco(String mHeadIco) {
		this.mHeadIco = mHeadIco;
	}
	public String getHxUname() {
		return hxUname;
	}
	public void setHxUname(String hxUname) {
		this.hxUname = hxUname;
	}
	public String getCompanyName() {
		return companyName;
	}
	public void setCompanyName(String companyName) {
		this.companyName = companyName;
	}
	
}
