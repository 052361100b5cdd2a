/*
 * Holds one pushed-message entry built around a job posting: the poster's number, company name and
 * title, the job's id, title, price range, province and years, a head icon and name, the push
 * date, a type, a collection flag and an account name with its password. Every accessor reads or
 * writes its own field directly, and nothing is converted from text.
 */
package com.elsanix.beauty.beans;

public class MsgPushUserBean {
    private String bossno;
    private String jobid;
    private String jobTitle;
    /**
     * The job price range is stored as two independent strings; nothing here ensures both are set
     * or that begin does not exceed end.
     */
    private String jobPriceBegin;
    private String jobPriceEnd;
    private String jobProvince;
    private String jobYear;
    private String mHeadIco;
    private String mUName;
    private String bossCompanyTitle;
    private String bossCompanyName;
    private String pushDate;
    /**
     * The account name is used as set; it is not derived from bossno or any other field.
     */
    private String hxUname;//环信账号
    private String hxPwd;//环信密码
    private String mtype;
    private String iscollection;

    public String getBossno() {
        return bossno;
    }

    public void setBossno(String bossno) {
        this.bossno = bossno;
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

    public String getPushDate() {
        return pushDate;
    }

    public void setPushDate(String pushDate) {
        this.pushDate = pushDate;
    }

    /**
     * Unlike getHxUname in MsgPushBossBean, this one has no fallback field, so it returns null
     * when setHxUname was never called.
     */
    public String getHxUname() {
        return hxUname;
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

    public String getMtype() {
        return mtype;
    }

    public void setMtype(String mtype) {
        this.mtype = mtype;
    }

    /**
     * The collection flag stays as text; callers decide which values mean collected.
     */
    public String getIscollection() {
        return iscollection;
    }

    public void setIscollection(String iscollection) {
        this.iscollection = iscollection;
    }
}
