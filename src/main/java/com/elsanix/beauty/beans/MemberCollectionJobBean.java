/*
 * Describes one saved job entry: the posting side's identity and company, the job's own fields,
 * two lists of benefit beans, and a collection flag. Everything is stored and returned as given;
 * no accessor derives, checks or copies a value.
 */
package com.elsanix.beauty.beans;

import java.util.List;

public class MemberCollectionJobBean {
	/**
	 * bossno and jobid are separate keys. Nothing here ties a jobid to a bossno, so callers must
	 * keep them consistent.
	 */
	private String bossno;
	private String mHeadIco;
	private String mUName;
	/**
	 * hxUname and hxPwd are independent fields, and their accessors appear far below the other
	 * members.
	 */
	private String hxUname;
	private String hxPwd;
	private String bossCompanyTitle;
	private String bossCompanyName;
	private String bossCompanyType;
	private String jobid;
	private String jobTitle;
	/**
	 * The job's price range is two unparsed strings, so ordering and number format are not
	 * enforced.
	 */
	private String jobPriceBegin;
	private String jobPriceEnd;
	/**
	 * The creation time is plain text; no date parsing or format check happens here.
	 */
	private String jobCreateTime;
	private String jobYear;
	private String jobProvince;
	private String jobRemark;
	/**
	 * jobBrightPoint is a single string, while the two benefit fields below are lists of
	 * BrightBean. The two forms are never synchronized.
	 */
	private String jobBrightPoint;
	//职位福利
	private List<BrightBean> bossBrightPoint;
	//公司福利
	private List<BrightBean> bossBrightPointMy;
	private String jobBrightPointRemark;
	
	/**
	 * The collection flag is a string rather than a boolean, so its accepted values are whatever
	 * the code setting it uses.
	 */
	private String iscollection;
	
	private String userDate;
	
	public String getBossno() {
		return bossno;
	}
	public void setBossno(String bossno) {
		this.bossno = bossno;
	}
	public String getJobBrightPoint() {
		return jobBrightPoint;
	}
	public void setJobBrightPoint(String jobBrightPoint) {
		this.jobBrightPoint = jobBrightPoint;
	}
	public String getJobid() {
		return jobid;
	}
	public void setJobid(String jobid) {
		this.jobid = jobid;
	}
	public String getJobTitle() {
		return jobTitle;
	}
	public void setJobTitle(String jobTitle) {
		this.jobTitle = jobTitle;
	}
	public String getJobPriceBegin() {
		return jobPriceBegin;
	}
	public void setJobPriceBegin(String jobPriceBegin) {
		this.jobPriceBegin = jobPriceBegin;
	}
	public String getJobPriceEnd() {
		return jobPriceEnd;
	}
	public void setJobPriceEnd(String jobPriceEnd) {
		this.jobPriceEnd = jobPriceEnd;
	}
	public String getJobProvince() {
		return jobProvince;
	}
	public void setJobProvince(String jobProvince) {
		this.jobProvince = jobProvince;
	}
	public String getJobYear() {
		return jobYear;
	}
	public void setJobYear(String jobYear) {
		this.jobYear = jobYear;
	}
	/**
	 * getmHeadIco/setMHeadIco and getmUName/setMUName differ in the case of the letter after get
	 * or set.
	 */
	public String getmHeadIco() {
		return mHeadIco;
	}
	public void setMHeadIco(String mHeadIco) {
		this.mHeadIco = mHeadIco;
	}
	public String getmUName() {
		return mUName;
	}
	public void setMUName(String mUName) {
		this.mUName = mUName;
	}
	public String getBossCompanyTitle() {
		return bossCompanyTitle;
	}
	public void setBossCompanyTitle(String bossCompanyTitle) {
		this.bossCompanyTitle = bossCompanyTitle;
	}
	public String getBossCompanyName() {
		return bossCompanyName;
	}
	public void setBossCompanyName(String bossCompanyName) {
		this.bossCompanyName = bossCompanyName;
	}
	public String getBossCompanyType() {
		return bossCompanyType;
	}
	public void setBossCompanyType(String bossCompanyType) {
		this.bossCompanyType = bossCompanyType;
	}
	public String getJobBrightPointRemark() {
		return jobBrightPointRemark;
	}
	public void setJobBrightPointRemark(String jobBrightPointRemark) {
		this.jobBrightPointRemark = jobBrightPointRemark;
	}
	public String getJobRemark() {
		return jobRemark;
	}
	public void setJobRemark(String jobRemark) {
		this.jobRemark = jobRemark;
	}
	public String getJobCreateTime() {
		return jobCreateTime;
	}
	public void setJobCreateTime(String jobCreateTime) {
		this.jobCreateTime = jobCreateTime;
	}
	public List<BrightBean> getBossBrightPoint() {
		return bossBrightPoint;
	}
	/**
	 * Stores the given list reference without copying it, and the getter hands back that same
	 * object.
	 */
	public void setBossBrightPoint(List<BrightBean> bossBrightPoint) {
		this.bossBrightPoint = bossBrightPoint;
	}
	public List<BrightBean> getBossBrightPointMy() {
		return bossBrightPointMy;
	}
	public void setBossBrightPointMy(List<BrightBean> bossBrightPointMy) {
		this.bossBrightPointMy = bossBrightPointMy;
	}
	public String getHxUname() {
		return hxUname;
	}
	public String getIscollection() {
		return iscollection;
	}
	public void setIscollection(String iscollection) {
		this.iscollection = iscollection;
	}
	public void setHxUname(String hxUname) {
		this.hxUname = hxUname;
	}
	public String getHxPwd() {
		return hxPwd;
	}
	public void setHxPwd(String hxPwd) {
		this.hxPwd = hxPwd;
	}
	public String getUserDate() {
		return userDate;
	}
	public void setUserDate(String userDate) {
		this.userDate = userDate;
	}
	
	
}
