/*
 * Describes one job offering: a type id and name, a salary range, work text, an address list and
 * expectations. Each value is a string passed through unchanged.
 */
package com.elsanix.beauty.beans;

public class JobInfoBean {
	/**
	 * The type id and type name are stored separately. Setting one never updates the other, so
	 * callers must keep the pair matching.
	 */
	private String bossOperateTypeID;
	private String bossOperateTypeName;
	/**
	 * The salary begin and end are unparsed strings. Nothing here checks that begin is at most end
	 * or that either is numeric.
	 */
	private String bossOperateExpectSalaryBegin;
	private String bossOperateExpectSalaryEnd;
	private String bossOperateWork;
	/**
	 * The address list is a single string rather than a collection, so splitting it is left to the
	 * reader.
	 */
	private String operateAddressList;
	private String bossOperateExpect;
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
	public String getOperateAddressList() {
		return operateAddressList;
	}
	public void setOperateAddressList(String operateAddressList) {
		this.operateAddressList = operateAddressList;
	}
	public String getBossOperateExpect() {
		return bossOperateExpect;
	}
	public void setBossOperateExpect(String bossOperateExpect) {
		this.bossOperateExpect = bossOperateExpect;
	}
	
}
