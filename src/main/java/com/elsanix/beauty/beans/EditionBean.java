/*
 * Carries version-update data as strings: environment code, download URL, forced-update flag and
 * version number.
 */
package com.elsanix.beauty.beans;

/**
 * 版本更新bean
 */
public class EditionBean {

	// D (deveopment=测试) T1(pretest=预发布) T2(test=测试) O(online=线上)
	private String Environment;
	
	private String DownLoadUrl;
	private String IsForced;
	private String no;
	public String getIsForced() {
		return IsForced;
	}
	public void setIsForced(String isForced) {
		// Field and parameter differ only in case, so this assignment writes the field. The
		// setters for Environment and DownLoadUrl work the same way.
		IsForced = isForced;
	}
	public String getEnvironment() {
		return Environment;
	}
	public void setEnvironment(String environment) {
		Environment = environment;
	}
	
	public String getNo() {
		return no;
	}
	public void setNo(String no) {
		this.no = no;
	}
	public String getDownLoadUrl() {
		return DownLoadUrl;
	}
	public void setDownLoadUrl(String downLoadUrl) {
		DownLoadUrl = downLoadUrl;
	}
	
	
	
	}
