/*
 * Holds two company-type values, a scale count and an operating type, as strings. Nothing checks
 * them, so the non-negative rule for the scale is left to whoever fills the bean.
 */
package com.elsanix.beauty.beans;

/**
 * 
 * 类型信息类
 *
 */
public class BossCompanyTypeProBean {
	private String bossCompanyScale;//	到场数（>=0）	
	private String bossCompanyOperate;//	公司经营类型	
	public String getBossCompanyScale() {
		return bossCompanyScale;
	}
	public void setBossCompanyScale(String bossCompanyScale) {
		this.bossCompanyScale = bossCompanyScale;
	}
	public String getBossCompanyOperate() {
		return bossCompanyOperate;
	}
	public void setBossCompanyOperate(String bossCompanyOperate) {
		this.bossCompanyOperate = bossCompanyOperate;
	}
	
	
}
