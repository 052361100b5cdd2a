/*
 * Holds a company's service-type answers: operating type, whether it is an independent store,
 * store count, store age and area. All are strings, and no field is checked against another.
 */
package com.elsanix.beauty.beans;

/**
 * 
 * 服务类型信息类
 *
 */
public class BossCompanyTypeSerBean {
	
	private String bossCompanyOperate;//	公司经营类型	
	private String bossCompanyIsStore;//	是否独立门店(1：是  2：否)	
	/**
	 * A new instance reports "2" until setBossCompanystores is called. Passing null to the setter
	 * stores null; it does not restore the default.
	 */
	private String bossCompanystores="2";//	独立门店的个数(当是否独立门店为1，而且店铺数为null的时候，后台默认给它存为2)
	
	
	/**
	 * Stored exactly as given; this class does not convert years into months.
	 */
	private String bossCompanyStoreYear;//	门店成立年限(当是否独立门店，给出1个年限的时候，后台默认为这个年限*12个月)	
	private String bossCompanyStoreArea;//	门店面积/m2	
	public String getBossCompanyIsStore() {
		return bossCompanyIsStore;
	}
	public void setBossCompanyIsStore(String bossCompanyIsStore) {
		this.bossCompanyIsStore = bossCompanyIsStore;
	}
	public String getBossCompanystores() {
		return bossCompanystores;
	}
	public void setBossCompanystores(String bossCompanystores) {
		this.bossCompanystores = bossCompanystores;
	}
	public String getBossCompanyStoreYear() {
		return bossCompanyStoreYear;
	}
	public void setBossCompanyStoreYear(String bossCompanyStoreYear) {
		this.bossCompanyStoreYear = bossCompanyStoreYear;
	}
	public String getBossCompanyStoreArea() {
		return bossCompanyStoreArea;
	}
	public void setBossCompanyStoreArea(String bossCompanyStoreArea) {
		this.bossCompanyStoreArea = bossCompanyStoreArea;
	}
	public String getBossCompanyOperate() {
		return bossCompanyOperate;
	}
	public void setBossCompanyOperate(String bossCompanyOperate) {
		this.bossCompanyOperate = bossCompanyOperate;
	}
	
	
	
	
}
