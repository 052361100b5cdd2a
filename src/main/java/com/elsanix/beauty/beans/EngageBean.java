/*
 * Holds one person's profile as plain text fields plus a list of work items, with a getter and
 * setter per field. No method validates, converts or derives anything, so fields can be set in any
 * order and any may stay null.
 */
package com.elsanix.beauty.beans;

import java.util.ArrayList;

public class EngageBean {
	private String uId;
	private String userno;
	private String mHeadIco;
	private String mName;
	private String userSex;
	private String userBirthdayYear;
	/**
	 * The salary range is two separate strings. Nothing compares or parses them, so a begin above
	 * the end, or non-numeric text, is kept unchanged.
	 */
	private String userExpectSalaryBegin;
	private String userExpectSalaryEnd;
	/**
	 * The province list is one string, not a collection, so any separator format is up to the code
	 * that fills and reads it.
	 */
	private String userExpectWorkProvinceList;
	private String userWorkYear;
	private String userExpectPosition;
	private String userBrightPoint;
	private String userBrightPointRemark;
	
	/**
	 * hxUname and hxPwd are set and read independently, and nothing here keeps the pair
	 * consistent.
	 */
	private String hxUname;
	private String hxPwd;
	private String iscollection;
	
	/**
	 * Holds whatever list reference the setter received, and getUserWorksImg returns that same
	 * object. Changes made through either side are seen by every holder of the reference.
	 */
	private ArrayList<UserWorkBean> userWorksImg;
	private String userDate;
	/**
	 * The getter is spelled getuId but the setter is setUId. Any code that pairs accessors by name
	 * sees these exact spellings, so renaming one changes that pairing.
	 */
	public String getuId() {
		return uId;
	}
	public void setUId(String uId) {
		this.uId = uId;
	}
	public String getUserno() {
		return userno;
	}
	public void setUserno(String userno) {
		this.userno = userno;
	}
	public String getUserExpectPosition() {
		return userExpectPosition;
	}
	public void setUserExpectPosition(String userExpectPosition) {
		this.userExpectPosition = userExpectPosition;
	}
	/**
	 * getmHeadIco/setMHeadIco and getmName/setMName also differ in letter case between getter and
	 * setter.
	 */
	public String getmHeadIco() {
		return mHeadIco;
	}
	public void setMHeadIco(String mHeadIco) {
		this.mHeadIco = mHeadIco;
	}
	public String getmName() {
		return mName;
	}
	public void setMName(String mName) {
		this.mName = mName;
	}
	public String getUserSex() {
		return userSex;
	}
	public void setUserSex(String userSex) {
		this.userSex = userSex;
	}
	public String getUserBirthdayYear() {
		return userBirthdayYear;
	}
	public void setUserBirthdayYear(String userBirthdayYear) {
		this.userBirthdayYear = userBirthdayYear;
	}
	public String getUserExpectSalaryBegin() {
		return userExpectSalaryBegin;
	}
	public void setUserExpectSalaryBegin(String userExpectSalaryBegin) {
		this.userExpectSalaryBegin = userExpectSalaryBegin;
	}
	public String getUserExpectSalaryEnd() {
		return userExpectSalaryEnd;
	}
	public void setUserExpectSalaryEnd(String userExpectSalaryEnd) {
		this.userExpectSalaryEnd = userExpectSalaryEnd;
	}
	public String getUserExpectWorkProvinceList() {
		return userExpectWorkProvinceList;
	}
	public void setUserExpectWorkProvinceList(String userExpectWorkProvinceList) {
		this.userExpectWorkProvinceList = userExpectWorkProvinceList;
	}
	public String getUserWorkYear() {
		return userWorkYear;
	}
	public void setUserWorkYear(String userWorkYear) {
		this.userWorkYear = userWorkYear;
	}
	public String getUserBrightPoint() {
		return userBrightPoint;
	}
	public void setUserBrightPoint(String userBrightPoint) {
		this.userBrightPoint = userBrightPoint;
	}
	public String getUserBrightPointRemark() {
		return userBrightPointRemark;
	}
	public void setUserBrightPointRemark(String userBrightPointRemark) {
		this.userBrightPointRemark = userBrightPointRemark;
	}
	public String getHxUname() {
		return hxUname;
	}
	public void setHxUname(String hxUname) {
		this.hxUname = hxUname;
	}
	public String getHxPwd() {
		return hxPwd;
	}
	public void setHxPwd(String hxPwd) {
		this.hxPwd = hxPwd;
	}
	/**
	 * Returns the stored reference itself, which is null until the setter is called.
	 */
	public ArrayList<UserWorkBean> getUserWorksImg() {
		return userWorksImg;
	}
	/**
	 * Stores the caller's list without copying it, so later edits to that list show through this
	 * bean.
	 */
	public void setUserWorksImg(ArrayList<UserWorkBean> userWorksImg) {
		this.userWorksImg = userWorksImg;
	}
	public String getIscollection() {
		return iscollection;
	}
	public void setIscollection(String iscollection) {
		this.iscollection = iscollection;
	}
	public String getUserDate() {
		return userDate;
	}
	public void setUserDate(String userDate) {
		this.userDate = userDate;
	}
}
