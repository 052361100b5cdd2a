/*
 * Holds one merchant's display data, auction prices and invite-code details, all as strings. It is
 * serializable, so an instance can be written out and read back whole. Callers fill it through the
 * setters and read it through the getters; no field is derived from another. Prices are kept as
 * text, so anything that parses them has to handle values that are not numbers.
 */
package com.elsanix.beauty.beans;

import java.io.Serializable;

/**
 * 
 * 厂家所属人Bean
 *
 */
public class ActUserBean implements Serializable {
	private String uImg;//	商家头像图片相对路径	
	private String uName;//	商家名称	
	private String mMaxPrice;//	拍卖最高价	
	private String mCurrentPrice;//	拍卖起拍价	
	private String uInviteCount;//	通过邀请码活动，邀请的少女数
	private String actInviteInt;//	邀请码
	private String actInviteMemo;//	邀请码说明
	/**
	 * Prints every field. A field that was never set prints as the text "null", so a partly filled
	 * bean can still be logged.
	 */
	@Override
	public String toString() {
		return "ActUserBean [uImg=" + uImg + ", uName=" + uName + ", mMaxPrice="
				+ mMaxPrice + ", mCurrentPrice=" + mCurrentPrice
				+ ", uInviteCount=" + uInviteCount + ", actInviteInt="
				+ actInviteInt + ", actInviteMemo=" + actInviteMemo + "]";
	}
	
	
	/**
	 * Each getter here has a lowercase letter after get while its setter capitalizes it, for
	 * example getuImg and setUImg. Callers bind to these exact names.
	 */
	public String getuImg() {
		return uImg;
	}
	public void setUImg(String uImg) {
		this.uImg = uImg;
	}
	public String getuName() {
		return uName;
	}
	public void setUName(String uName) {
		this.uName = uName;
	}
	public String getmMaxPrice() {
		return mMaxPrice;
	}
	public void setMMaxPrice(String mMaxPrice) {
		this.mMaxPrice = mMaxPrice;
	}
	public String getmCurrentPrice() {
		return mCurrentPrice;
	}
	public void setMCurrentPrice(String mCurrentPrice) {
		this.mCurrentPrice = mCurrentPrice;
	}
	public String getuInviteCount() {
		return uInviteCount;
	}
	public void setUInviteCount(String uInviteCount) {
		this.uInviteCount = uInviteCount;
	}
	public String getActInviteInt() {
		return actInviteInt;
	}
	public void setActInviteInt(String actInviteInt) {
		this.actInviteInt = actInviteInt;
	}
	public String getActInviteMemo() {
		return actInviteMemo;
	}
	public void setActInviteMemo(String actInviteMemo) {
		this.actInviteMemo = actInviteMemo;
	}
	/**
	 * Serialization version identifier. Changing it makes instances serialized earlier fail to
	 * deserialize with InvalidClassException.
	 */
	private static final long serialVersionUID = -8622548672753249602L;

}
