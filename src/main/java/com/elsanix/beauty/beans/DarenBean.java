/*
 * Holds a user's home-page profile: name, avatar, sex code, age text, contact flag, masked phone,
 * work years, working days, highlight flag and WeChat, all as strings. No setter derives or hides
 * another field, and every field is null until it is set.
 */
package com.elsanix.beauty.beans;

/**
 * 
 * 用户首页Bean
 *
 */
public class DarenBean {
	private String mName;//	用户名称	
	private String mHeadIco;//	用户头像图片相对路径	
	/**
	 * Sex is stored as its code text, for example "2", so callers compare strings.
	 */
	private String userSex;//	1=男；2=女	
	/**
	 * Display text rather than a year. Integer.parseInt("22岁") throws NumberFormatException, so
	 * any numeric use has to remove the suffix first.
	 */
	private String userBirthdayYear;//	值类似为(22岁或25岁以上(包括25岁))
	/**
	 * This flag does not gate bossMobilPhone. getBossMobilPhone returns the stored value whatever
	 * this flag holds.
	 */
	private String userMobilPhone_isok;//	联系方式是否公开	
	private String bossMobilPhone;//	脱敏联系方式	
	private String userWorkYear;//	工作年限	
	private String userWorkCount;//	上班天数
	private String userBrightPoint_isok;//	是否填写亮点	
	private String bossWeChat;//	微信
	public String getBossMobilPhone() {
		return bossMobilPhone;
	}
	
	public void setBossMobilPhone(String bossMobilPhone) {
		this.bossMobilPhone = bossMobilPhone;
	}


	public String getBossWeChat() {
		return bossWeChat;
	}
	public void setBossWeChat(String bossWeChat) {
		this.bossWeChat = bossWeChat;
	}
	public String getMName() {
		return mName;
	}
	public void setMName(String mName) {
		this.mName = mName;
	}
	public String getMHeadIco() {
		return mHeadIco;
	}
	public void setMHeadIco(String mHeadIco) {
		this.mHeadIco = mHeadIco;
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
	public String getUserMobilPhone_isok() {
		return userMobilPhone_isok;
	}
	public void setUserMobilPhone_isok(String userMobilPhone_isok) {
		this.userMobilPhone_isok = userMobilPhone_isok;
	}
	public String getUserWorkYear() {
		return userWorkYear;
	}
	public void setUserWorkYear(String userWorkYear) {
		this.userWorkYear = userWorkYear;
	}
	public String getUserBrightPoint_isok() {
		return userBrightPoint_isok;
	}
	public void setUserBrightPoint_isok(String userBrightPoint_isok) {
		this.userBrightPoint_isok = userBrightPoint_isok;
	}
	public String getUserWorkCount() {
		return userWorkCount;
	}
	public void setUserWorkCount(String userWorkCount) {
		this.userWorkCount = userWorkCount;
	}
	
	
}
