/*
 * Carries the display values for an activity enrollment: titles, a logo, an image, a memo and a
 * price. All are strings that are stored and returned unchanged, so no call order matters.
 */
package com.elsanix.beauty.beans;

public class EnrollInfoBean {
	private String actTitle;
	private String actEnrollLogo;
	private String actEnrollImg;
	private String actEnrollTitle;
	private String actEnrollMemo;
	/**
	 * The price is kept as text and is never parsed here, so its number format and currency
	 * handling belong to whoever reads it.
	 */
	private String actEnrollPrice;
	public String getActTitle() {
		return actTitle;
	}
	public void setActTitle(String actTitle) {
		this.actTitle = actTitle;
	}
	public String getActEnrollLogo() {
		return actEnrollLogo;
	}
	public void setActEnrollLogo(String actEnrollLogo) {
		this.actEnrollLogo = actEnrollLogo;
	}
	public String getActEnrollImg() {
		return actEnrollImg;
	}
	public void setActEnrollImg(String actEnrollImg) {
		this.actEnrollImg = actEnrollImg;
	}
	public String getActEnrollTitle() {
		return actEnrollTitle;
	}
	public void setActEnrollTitle(String actEnrollTitle) {
		this.actEnrollTitle = actEnrollTitle;
	}
	public String getActEnrollMemo() {
		return actEnrollMemo;
	}
	public void setActEnrollMemo(String actEnrollMemo) {
		this.actEnrollMemo = actEnrollMemo;
	}
	public String getActEnrollPrice() {
		return actEnrollPrice;
	}
	public void setActEnrollPrice(String actEnrollPrice) {
		this.actEnrollPrice = actEnrollPrice;
	}
	
}
