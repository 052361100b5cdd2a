/*
 * Groups highlight data for a company and for a user. Each side has two BrightBean lists and a
 * remark string, and the two sides share no state. The setters store the list reference passed in,
 * so later changes to that list show through the getters. Each list is null until its setter runs.
 */
package com.elsanix.beauty.beans;

import java.util.List;

/**
 * 
 * 厂家所属Bean
 * 
 */
public class BrightPointBean {

	private List<BrightBean> bossBrightPoint;// 公司所属亮点
	/**
	 * A second company list, held apart from bossBrightPoint; nothing here keeps the two in step.
	 */
	private List<BrightBean> bossBrightPointMy;
	private String bossBrightPointRemark;// 公司所属亮点备注
	private List<BrightBean> userBrightPoint;// 用户所属亮点
	/**
	 * A second user list, likewise independent of userBrightPoint.
	 */
	private List<BrightBean> userBrightPointMy;
	private String userBrightPointRemark;// 用户所属亮点备注
	public String getUserBrightPointRemark() {
		return userBrightPointRemark;
	}

	public void setUserBrightPointRemark(String userBrightPointRemark) {
		this.userBrightPointRemark = userBrightPointRemark;
	}

	public List<BrightBean> getUserBrightPoint() {
		return userBrightPoint;
	}

	public void setUserBrightPoint(List<BrightBean> userBrightPoint) {
		this.userBrightPoint = userBrightPoint;
	}

	public List<BrightBean> getUserBrightPointMy() {
		return userBrightPointMy;
	}

	public void setUserBrightPointMy(List<BrightBean> userBrightPointMy) {
		this.userBrightPointMy = userBrightPointMy;
	}

	public String getBossBrightPointRemark() {
		return bossBrightPointRemark;
	}

	public void setBossBrightPointRemark(String bossBrightPointRemark) {
		this.bossBrightPointRemark = bossBrightPointRemark;
	}

	public List<BrightBean> getBossBrightPoint() {
		return bossBrightPoint;
	}

	public void setBossBrightPoint(List<BrightBean> bossBrightPoint) {
		this.bossBrightPoint = bossBrightPoint;
	}

	public List<BrightBean> getBossBrightPointMy() {
		return bossBrightPointMy;
	}

	public void setBossBrightPointMy(List<BrightBean> bossBrightPointMy) {
		this.bossBrightPointMy = bossBrightPointMy;
	}

}
