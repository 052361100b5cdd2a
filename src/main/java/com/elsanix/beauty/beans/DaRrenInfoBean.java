/*
 * Holds one ranking entry for display: avatar path, user name, liveness value and rank, and a
 * share flag. All are strings, and no setter checks them.
 */
package com.elsanix.beauty.beans;

/**
 * 
 * 获取生活馆排行信息
 *
 */
public class DaRrenInfoBean {
	private String mHeadIco;//	用戶头像图片	
	private String mUName;//	用户名称	
	private String userLiveness;//	活跃度值(>=0)	
	private String userLiveRank;//	活跃度排名(>0)	
	private String isshare;
	public String getIsshare() {
		return isshare;
	}
	public void setIsshare(String isshare) {
		this.isshare = isshare;
	}
	/**
	 * Getter and setter spell the prefix differently, getmUName and setMUName, so callers must use
	 * each exact name. The avatar pair below follows the same pattern.
	 */
	public String getmUName() {
		return mUName;
	}
	public void setMUName(String mUName) {
		this.mUName = mUName;
	}
	public String getmHeadIco() {
		return mHeadIco;
	}
	public void setMHeadIco(String mHeadIco) {
		this.mHeadIco = mHeadIco;
	}
	public String getUserLiveness() {
		return userLiveness;
	}
	public void setUserLiveness(String userLiveness) {
		this.userLiveness = userLiveness;
	}
	public String getUserLiveRank() {
		return userLiveRank;
	}
	public void setUserLiveRank(String userLiveRank) {
		this.userLiveRank = userLiveRank;
	}
	
	
	
}
