/*
 * Describes one entry in the user ranking: avatar, name, sex code, age text, work years, expected
 * salary range, expected cities, liveness value and user ID. All are strings, and the setters do
 * not check them.
 */
package com.elsanix.beauty.beans;

/**
 * 
 * 用户排行Bean
 *
 */
public class DarenRankBean {
	private String mHeadIco;//	少女头像图片相对路径
	private String mName;//	少女名称		
	private String userSex;//	1=男；2=女
	/**
	 * Text with a unit suffix, so Integer.parseInt on it throws NumberFormatException. Remove the
	 * suffix before any numeric use.
	 */
	private String userBirthdayYear;//	值类型像24岁
	private String userWorkYear;//	工作年限	
	/**
	 * The two values form a range, but nothing here checks that the minimum is at most the
	 * maximum, or that either is numeric.
	 */
	private String userExpectSalaryBegin;//	期望最低月薪	
	private String userExpectSalaryEnd;//	期望最高月薪	
	/**
	 * All cities sit in one string, and splitting it is up to the caller.
	 */
	private String userExpectWorkCityList;//	期望城市
	private String userLivenessCount;//	活跃度值(>=0)	
	private String userId;//	用户ID	
	public String getUserId() {
		return userId;
	}
	public void setUserId(String userId) {
		this.userId = userId;
	}
	/**
	 * Getters here have a lowercase letter after get, as in getmHeadIco and getmName, while the
	 * setters capitalize it. Callers must use each exact name.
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
	public String getUserWorkYear() {
		return userWorkYear;
	}
	public void setUserWorkYear(String userWorkYear) {
		this.userWorkYear = userWorkYear;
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
	public String getUserExpectWorkCityList() {
		return userExpectWorkCityList;
	}
	public void setUserExpectWorkCityList(String userExpectWorkCityList) {
		this.userExpectWorkCityList = userExpectWorkCityList;
	}
	public String getUserLivenessCount() {
		return userLivenessCount;
	}
	public void setUserLivenessCount(String userLivenessCount) {
		this.userLivenessCount = userLivenessCount;
	}
	
	
}
