/*
 * Holds one row of per-user figures: a name, a portrait, the day's income and orders, an adoption
 * flag and a rejection reason. All are strings that are stored and returned as given.
 */
package com.elsanix.beauty.beans;

public class MerchantsBean {
	/**
	 * 用户名称
	 */
	private String user_name;
	/**
	 * 用户头像
	 */
	private String portrait;
	/**
	 * 佣金
	 */
	private String incomeday;
	
	/**
	 * 订单号
	 */
	private String orderday;
	/**
	 * 是否通过
	 */
	private String is_adopt;
	
	/**
	 * 驳回理由
	 */
	private String reason;
	public String getUser_name() {
		return user_name;
	}
	public void setUser_name(String user_name) {
		this.user_name = user_name;
	}
	public String getPortrait() {
		return portrait;
	}
	public void setPortrait(String portrait) {
		this.portrait = portrait;
	}
	public String getIncomeday() {
		return incomeday;
	}
	public void setIncomeday(String incomeday) {
		this.incomeday = incomeday;
	}
	public String getOrderday() {
		return orderday;
	}
	public void setOrderday(String orderday) {
		this.orderday = orderday;
	}
	/**
	 * is_adopt is a string rather than a boolean. Nothing here makes reason depend on its value,
	 * so both can be set in any combination.
	 */
	public String getIs_adopt() {
		return is_adopt;
	}
	public void setIs_adopt(String is_adopt) {
		this.is_adopt = is_adopt;
	}
	public String getReason() {
		return reason;
	}
	public void setReason(String reason) {
		this.reason = reason;
	}
	
}
