/*
 * Collects a merchant's profile for display: names, intro, image paths, counts, website, contact
 * data and type codes. All of these are strings except the phone, which is a MobilPhoneBean
 * object. No setter checks or derives another field, and every field is null until it is set.
 */
package com.elsanix.beauty.beans;

/**
 * 
 * 商家Bean
 *
 */
public class BossInfoBean {
	private String mName;//	用户名称	
	private String bossCompanyName;//	公司名称	
	private String bossCompanyTitle;//	简介	
	private String bossWt;//	公司头像图片相对路径	
	private String mHeadIco;//	公司logo图片相对路径	
	/**
	 * Counts arrive as text, so the >=0 rule is not enforced here. Integer.parseInt("3") gives 3,
	 * but an empty or null value throws NumberFormatException.
	 */
	private String bossBrightPointCount;//	公司亮点个数(>=0)	
	private String bossCompanyAddressCount;//	门店地址个数(>=0)	
	private String bossCompanyNet;//	官网地址	
	/**
	 * A structured contact object, separate from the plain-string bossMPhone; setting one does not
	 * update the other.
	 */
	private MobilPhoneBean bossMobilPhone_isok;//	联系电话	
	private String bossMPhone;
	private String bossCompanyType_isok;//	是否填写行业信息	，1，空，2，填写 
	/**
	 * Stored as the raw code text; the class does not check that it is one of the listed codes.
	 */
	private String bossCompanyType;//	0.保证金（订金）类型(1：保证金下订子方案)，表示生活馆开设保证金下订功能，必传字段 ；2.工作体验类型(2：工作体验子方案)，表示生活馆推荐美容院工作体验班，必须是type为2且在有效期内的数据才能展显，必传字段。3.联盟试营（联盟试营子方案）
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
	public String getMHeadIco() {
		return mHeadIco;
	}
	public void setMHeadIco(String mHeadIco) {
		this.mHeadIco = mHeadIco;
	}
	public String getMName() {
		return mName;
	}
	public void setMName(String mName) {
		this.mName = mName;
	}
	
	/**
	 * Returns the stored reference itself, so changes made through it show up in this bean.
	 */
	public MobilPhoneBean getBossMobilPhone_isok() {
		return bossMobilPhone_isok;
	}
	public void setBossMobilPhone_isok(MobilPhoneBean bossMobilPhone_isok) {
		this.bossMobilPhone_isok = bossMobilPhone_isok;
	}
	public String getBossCompanyName() {
		return bossCompanyName;
	}
	public void setBossCompanyName(String bossCompanyName) {
		this.bossCompanyName = bossCompanyName;
	}
	public String getBossCompanyTitle() {
		return bossCompanyTitle;
	}
	public void setBossCompanyTitle(String bossCompanyTitle) {
		this.bossCompanyTitle = bossCompanyTitle;
	}
	public String getBossBrightPointCount() {
		return bossBrightPointCount;
	}
	public void setBossBrightPointCount(String bossBrightPointCount) {
		this.bossBrightPointCount = bossBrightPointCount;
	}
	public String getBossCompanyAddressCount() {
		return bossCompanyAddressCount;
	}
	public void setBossCompanyAddressCount(String bossCompanyAddressCount) {
		this.bossCompanyAddressCount = bossCompanyAddressCount;
	}
	public String getBossCompanyNet() {
		return bossCompanyNet;
	}
	public void setBossCompanyNet(String bossCompanyNet) {
		this.bossCompanyNet = bossCompanyNet;
	}
	
	
	public String getBossCompanyType_isok() {
		return bossCompanyType_isok;
	}
	public void setBossCompanyType_isok(String bossCompanyType_isok) {
		this.bossCompanyType_isok = bossCompanyType_isok;
	}
	public String getBossCompanyType() {
		return bossCompanyType;
	}
	public void setBossCompanyType(String bossCompanyType) {
		this.bossCompanyType = bossCompanyType;
	}
	
	
	
	
}
