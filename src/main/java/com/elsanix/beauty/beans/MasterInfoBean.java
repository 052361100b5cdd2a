/*
 * Holds the text fields for one profile page: names, a head icon, a title, a banner image and
 * remark text with an image. Every accessor passes its string through unchanged.
 */
package com.elsanix.beauty.beans;

public class MasterInfoBean {
	private String enname;
	private String headIco;
	private String name;
	private String title;
	/**
	 * ImgBanner and Remark start with a capital letter, so their setters assign them without this.
	 * Renaming a parameter to the same spelling would shadow the field and turn the assignment
	 * into a no-op.
	 */
	private String ImgBanner;
	private String Remark;
	private String remarkimg;
	public String getEnname() {
		return enname;
	}
	public void setEnname(String enname) {
		this.enname = enname;
	}
	public String getHeadIco() {
		return headIco;
	}
	public void setHeadIco(String headIco) {
		this.headIco = headIco;
	}
	public String getName() {
		return name;
	}
	public void setName(String name) {
		this.name = name;
	}
	public String getTitle() {
		return title;
	}
	public void setTitle(String title) {
		this.title = title;
	}
	public String getImgBanner() {
		return ImgBanner;
	}
	public void setImgBanner(String imgBanner) {
		ImgBanner = imgBanner;
	}
	public String getRemark() {
		return Remark;
	}
	public void setRemark(String remark) {
		Remark = remark;
	}
	public String getRemarkimg() {
		return remarkimg;
	}
	public void setRemarkimg(String remarkimg) {
		this.remarkimg = remarkimg;
	}
	
	
}
