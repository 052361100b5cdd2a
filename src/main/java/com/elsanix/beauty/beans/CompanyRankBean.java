/*
 * Pairs a company home-page summary with the merchant ranking list and the bean's own share flag.
 */
package com.elsanix.beauty.beans;

import java.util.ArrayList;

public class CompanyRankBean {

	private CompanyInfoBean companyInfo;// 商家首页信息	
	private ArrayList<BossListBean> bossList;// 商家排行列表	

	private String isshare;
	public String getIsshare() {
		return isshare;
	}
	public void setIsshare(String isshare) {
		this.isshare = isshare;
	}
	public CompanyInfoBean getCompanyInfo() {
		return companyInfo;
	}
	public void setCompanyInfo(CompanyInfoBean companyInfo) {
		this.companyInfo = companyInfo;
	}
	public ArrayList<BossListBean> getBossList() {
		return bossList;
	}
	/**
	 * Stores the list reference it is given, so later edits by the caller show through
	 * getBossList.
	 */
	public void setBossList(ArrayList<BossListBean> bossList) {
		this.bossList = bossList;
	}
	
	
}
