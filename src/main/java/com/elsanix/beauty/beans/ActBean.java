/*
 * Holds one activity entry as plain fields with getters and setters and no logic of its own.
 */
package com.elsanix.beauty.beans;

/**
 * One activity of the list: its type (1 vote, 2 enrolment, 3 invite), title, remark, image, date
 * and origin.
 */
public class ActBean {
	private String actId;
	/**
	 * actType is an int while the other fields are strings, so callers compare it numerically with
	 * the type codes.
	 */
	private int actType;
	private String actTitle;
	private String actRemark;
	private String actImg;
	/**
	 * The creation date is kept as the text given and is never parsed here.
	 */
	private String actCreateDate;
	private String actOrigin;

	public String getActId() {
		return actId;
	}

	public void setActId(String actId) {
		this.actId = actId;
	}

	public int getActType() {
		return actType;
	}

	public void setActType(int actType) {
		this.actType = actType;
	}

	public String getActTitle() {
		return actTitle;
	}

	public void setActTitle(String actTitle) {
		this.actTitle = actTitle;
	}

	public String getActRemark() {
		return actRemark;
	}

	public void setActRemark(String actRemark) {
		this.actRemark = actRemark;
	}

	public String getActImg() {
		return actImg;
	}

	public void setActImg(String actImg) {
		this.actImg = actImg;
	}

	public String getActCreateDate() {
		return actCreateDate;
	}

	public void setActCreateDate(String actCreateDate) {
		this.actCreateDate = actCreateDate;
	}

	public String getActOrigin() {
		return actOrigin;
	}

	public void setActOrigin(String actOrigin) {
		this.actOrigin = actOrigin;
	}
}
