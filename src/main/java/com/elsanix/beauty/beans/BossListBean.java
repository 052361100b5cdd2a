/*
 * Describes one row of the merchant ranking list: logo, names, intro, liveness rank and value, and
 * operating mode. Each is a string with a getter and setter and no checks.
 */
package com.elsanix.beauty.beans;

public class BossListBean {
	
	private String mHeadIco;//	商家logo图片	
	private String mName;//	商家名称	
	private String bossCompanyName;//	公司名称	
	private String bossCompanyTitle;//	简介	
	/**
	 * Rank and value are text, so ordering rows needs numeric parsing. Compared as strings, "10"
	 * sorts before "9".
	 */
	private String bossLivenessRank;//	活跃度排名(>0)	
	private String bossLivenessCount;//	活跃度值(>=0)
	/**
	 * The mode is kept as its code text, such as "1". The class does not limit it to the three
	 * listed codes.
	 */
	private String bossCompanyOperate;//	公司经营方式(1：连锁，2：独立店面，3：加盟)
	public String getBossLivenessRank() {
		return bossLivenessRank;
	}
	public void setBossLivenessRank(String bossLivenessRank) {
		this.bossLivenessRank = bossLivenessRank;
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
	
	public String getBossLivenessCount() {
		return bossLivenessCount;
	}
	public void setBossLivenessCount(String bossLivenessCount) {
		this.bossLivenessCount = bossLivenessCount;
	}
	public String getBossCompanyOperate() {
		return bossCompanyOperate;
	}
	public void setBossCompanyOperate(String bossCompanyOperate) {
		this.bossCompanyOperate = bossCompanyOperate;
	}
	
	
}
