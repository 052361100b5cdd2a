/*
 * Holds a company home-page summary: logo path, two liveness values and a share flag, all as
 * strings.
 */
package com.elsanix.beauty.beans;

/** 
 * 获取公司首页信息
 * 
 */
public class CompanyInfoBean {
	private String mHeadIco;	//商家logo图片	
	private String bossLiveness;	//活跃值(>=0)	
	private String bossLivenessCount;	//活跃度值(>=0)
	/**
	 * Separate from the isshare field of CompanyRankBean; setting one leaves the other unchanged.
	 */
	private String isshare;
	
	public String getIsshare() {
		return isshare;
	}
	public void setIsshare(String isshare) {
		this.isshare = isshare;
	}
	public String getMHeadIco() {
		return mHeadIco;
	}
	public void setMHeadIco(String mHeadIco) {
		this.mHeadIco = mHeadIco;
	}
	public String getBossLiveness() {
		return bossLiveness;
	}
	public void setBossLiveness(String bossLiveness) {
		this.bossLiveness = bossLiveness;
	}
	/**
	 * A second accessor pair for the same logo field as getMHeadIco and setMHeadIco. Either
	 * spelling reads and writes the same value.
	 */
	public String getmHeadIco() {
		return mHeadIco;
	}
	public void setmHeadIco(String mHeadIco) {
		this.mHeadIco = mHeadIco;
	}
	public String getBossLivenessCount() {
		return bossLivenessCount;
	}
	public void setBossLivenessCount(String bossLivenessCount) {
		this.bossLivenessCount = bossLivenessCount;
	}
	
	
	
}
