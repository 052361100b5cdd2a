/*
 * Holds one pushed-message entry as plain text fields: a person's identifiers, display name and
 * head icon, expectations for position, salary range and work cities, sex, birth year, work years,
 * the push date, a type, a collection flag, and two account names plus a password. Every getter
 * returns its field unchanged except getHxUname, which substitutes hxbossUname when hxUname is
 * empty, so code reading getHxUname gets whichever account name was filled in. Setters only store
 * their argument; nothing is parsed, trimmed or checked, and no call order is needed.
 */
package com.elsanix.beauty.beans;

import android.text.TextUtils;

public class MsgPushBossBean {
    private String uId;
    private String mHeadIco;
    private String mName;
    private String userno;
    private String userExpectPosition;
    private String userSex;
    private String userBirthdayYear;
    /**
     * The salary bounds are separate strings with no check that begin is at or below end, so a
     * caller comparing them must parse both first.
     */
    private String userExpectSalaryBegin;
    private String userExpectSalaryEnd;
    private String userExpectWorkCityList;
    private String userWorkYear;
    private String pushDate;
    private String hxUname;
    private String hxPwd;
    private String hxbossUname;
    private String mtype;
    private String iscollection;

    public String getuId() {
        return uId;
    }

    public void setUId(String uId) {
        this.uId = uId;
    }

    public String getmHeadIco() {
        return mHeadIco;
    }

    public void setMHeadIco(String mHeadIco) {
        this.mHeadIco = mHeadIco;
    }

    public String getmName() {
        return mName;
    }

    public void setMName(String mName) {
        this.mName = mName;
    }

    public String getUserno() {
        return userno;
    }

    public void setUserno(String userno) {
        this.userno = userno;
    }

    public String getUserExpectPosition() {
        return userExpectPosition;
    }

    public void setUserExpectPosition(String userExpectPosition) {
        this.userExpectPosition = userExpectPosition;
    }

    public String getUserSex() {
        return userSex;
    }

    public void setUserSex(String userSex) {
        this.userSex = userSex;
    }

    public String getUserBirthdayYear() {
        return userBirthdayYear;
    }

    public void setUserBirthdayYear(String userBirthdayYear) {
        this.userBirthdayYear = userBirthdayYear;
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

    public String getUserExpectWorkCityList() {
        return userExpectWorkCityList;
    }

    public void setUserExpectWorkCityList(String userExpectWorkCityList) {
        this.userExpectWorkCityList = userExpectWorkCityList;
    }

    public String getUserWorkYear() {
        return userWorkYear;
    }

    public void setUserWorkYear(String userWorkYear) {
        this.userWorkYear = userWorkYear;
    }

    public String getPushDate() {
        return pushDate;
    }

    public void setPushDate(String pushDate) {
        this.pushDate = pushDate;
    }

    /**
     * TextUtils.isEmpty is true for null and for a zero-length string, so hxUname of null or ""
     * with hxbossUname "b7" returns "b7", while hxUname "a1" returns "a1" whatever hxbossUname
     * holds; when both are empty the result is hxbossUname as stored, which may be null.
     */
    public String getHxUname() {
        return TextUtils.isEmpty(hxUname) ? hxbossUname : hxUname;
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

    public String getIscollection() {
        return iscollection;
    }

    public void setIscollection(String iscollection) {
        this.iscollection = iscollection;
    }

    /**
     * Returns the raw field with no fallback, so it can differ from getHxUname whenever hxUname is
     * set.
     */
    public String getHxbossUname() {
        return hxbossUname;
    }

    public void setHxbossUname(String hxbossUname) {
        this.hxbossUname = hxbossUname;
    }
}
