/*
 * Describes one job posting in serializable form. It holds IDs, a comma-joined address list, work
 * type, a commission range, duty text and a show flag, all as strings. Setters store values
 * without checks, so the limits noted in the field comments are left to callers.
 */
package com.elsanix.beauty.beans;

import java.io.Serializable;

public class BossPositionBean implements Serializable {

	/**
	 * Serialization version identifier. Changing it stops postings serialized earlier from being
	 * read back.
	 */
	private static final long serialVersionUID = 5127950056877441833L;
	private String bossOperateID;// 岗位ID
	private String bossOperateAddrList;// 填写后逗号拼接
	private String bossOperateTypeID;// 工作类型ID(1,2,3)
	private String bossOperateTypeName;// 工作类型(美容,理疗,形象设计)
	/**
	 * Begin and end form a range, but nothing here requires begin to be at most end, or either
	 * value to be numeric.
	 */
	private String bossOperateExpectSalaryBegin;// 佣金范围
	private String bossOperateExpectSalaryEnd;
	private String bossOperateWork;// 工作职责描述(控制8个汉字,16个字符)
	private String isShow;// 是否删除

	public String getBossOperateAddrList() {
		return bossOperateAddrList;
	}

	public void setBossOperateAddrList(String bossOperateAddrList) {
		this.bossOperateAddrList = bossOperateAddrList;
	}

	public String getBossOperateID() {
		return bossOperateID;
	}

	public void setBossOperateID(String bossOperateID) {
		this.bossOperateID = bossOperateID;
	}

	public String getBossOperateTypeID() {
		return bossOperateTypeID;
	}

	public void setBossOperateTypeID(String bossOperateTypeID) {
		this.bossOperateTypeID = bossOperateTypeID;
	}

	public String getBossOperateTypeName() {
		return bossOperateTypeName;
	}

	public void setBossOperateTypeName(String bossOperateTypeName) {
		this.bossOperateTypeName = bossOperateTypeName;
	}

	public String getBossOperateExpectSalaryBegin() {
		return bossOperateExpectSalaryBegin;
	}

	public void setBossOperateExpectSalaryBegin(
			String bossOperateExpectSalaryBegin) {
		this.bossOperateExpectSalaryBegin = bossOperateExpectSalaryBegin;
	}

	public String getBossOperateExpectSalaryEnd() {
		return bossOperateExpectSalaryEnd;
	}

	public void setBossOperateExpectSalaryEnd(String bossOperateExpectSalaryEnd) {
		this.bossOperateExpectSalaryEnd = bossOperateExpectSalaryEnd;
	}

	public String getBossOperateWork() {
		return bossOperateWork;
	}

	public void setBossOperateWork(String bossOperateWork) {
		this.bossOperateWork = bossOperateWork;
	}

	/**
	 * Returns the flag's text, not a boolean, so callers compare the value themselves.
	 */
	public String isShow() {
		return isShow;
	}

	/**
	 * This method and setIsShow both write the same field, so whichever runs last decides the
	 * value.
	 */
	public void setShow(String isShow) {
		this.isShow = isShow;
	}

	public void setIsShow(String isShow) {
		this.isShow = isShow;
	}

}
