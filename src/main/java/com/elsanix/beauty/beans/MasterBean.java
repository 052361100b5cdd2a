/*
 * Holds four display strings for one entry: an image, a title, a name and another title.
 */
package com.elsanix.beauty.beans;

public class MasterBean {
	private String mImg;
	private String mlTitle;
	private String mName;
	private String mTitle;
	/**
	 * The getters start with a lowercase m after get (getmImg, getmName, getmTitle), while the
	 * setters use an uppercase M.
	 */
	public String getmImg() {
		return mImg;
	}
	public void setMImg(String mImg) {
		this.mImg = mImg;
	}
	public String getMlTitle() {
		return mlTitle;
	}
	public void setMlTitle(String mlTitle) {
		this.mlTitle = mlTitle;
	}
	public String getmName() {
		return mName;
	}
	public void setMName(String mName) {
		this.mName = mName;
	}
	public String getmTitle() {
		return mTitle;
	}
	public void setMTitle(String mTitle) {
		this.mTitle = mTitle;
	}
	
}
