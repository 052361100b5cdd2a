/*
 * Holds one person's job expectations: a position, a salary range, a list of city beans and a
 * status.
 */
package com.elsanix.beauty.beans;

import java.util.List;

public class MemberExpectBean {
	private String userExpectPosition;
	/**
	 * The salary bounds are unparsed strings, so their order and numeric form are not checked.
	 */
	private String userExpectSalaryBegin;
	private String userExpectSalaryEnd;
	/**
	 * The cities here are a List of CityBean, whereas EngageBean keeps expected provinces as one
	 * string. Moving data between the two needs an explicit conversion.
	 */
	private List<CityBean> userExpectWorkCityList;
	/**
	 * The status is a string, so its allowed values are defined only by the code that sets it.
	 */
	private String userExpectJobStatus;
	public String getUserExpectPosition() {
		return userExpectPosition;
	}
	public void setUserExpectPosition(String userExpectPosition) {
		this.userExpectPosition = userExpectPosition;
	}
	public String getUserExpectSalaryBegin() {
		return userExpectSalaryBegin;
	}
	public void setUserExpectSalaryBegin(String userExpectSalaryBegin) {
		this.userExpectSalaryBegin = userExpectSalaryBegin;
	}
	public String getUserExpectSalaryEnd() {
		return userExpectSalaryEnd;
	}
	public void setUserExpectSalaryEnd(String userExpectSalaryEnd) {
		this.userExpectSalaryEnd = userExpectSalaryEnd;
	}
	public List<CityBean> getUserExpectWorkCityList() {
		return userExpectWorkCityList;
	}
	public void setUserExpectWorkCityList(List<CityBean> userExpectWorkCityList) {
		this.userExpectWorkCityList = userExpectWorkCityList;
	}
	public String getUserExpectJobStatus() {
		return userExpectJobStatus;
	}
	public void setUserExpectJobStatus(String userExpectJobStatus) {
		this.userExpectJobStatus = userExpectJobStatus;
	}
	
}
