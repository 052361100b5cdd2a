/*
 * Holds a user's profile as strings: name, head icon, number and id, company name, title and job,
 * expected position, a VIP marker, five completion flags for the user and boss sides, and two
 * account name and password pairs, one for the user and one for the boss. Each getter returns its
 * field as set, with no defaults and no fallback between the pairs, so a caller wanting the boss
 * account must ask for it by its own getter.
 */
package com.elsanix.beauty.beans;

public class UserBean {
    private String mName;
    private String mHeadIco;
    private String userno;
    private String bossCompanyName;
    private String bossCompanyTitle;
    private String bossCompanyJob;
    private String userExpectPosition;
    private String userId;
    /**
     * The _Isok fields are independent text flags, one per profile section; none is computed from
     * the others, so each must be set from its own source.
     */
    private String userInfo_Isok;
    private String userWork_Isok;
    private String userWorkExp_Isok;
    private String bossInfo_Isok;
    private String bossWork_Isok;
    /**
     * mVIP is a string rather than a boolean, so callers compare its text to decide VIP status.
     */
    private String mVIP;
    /**
     * This pair and the boss pair below are kept apart; unlike MsgPushBossBean, no getter here
     * falls back from one name to the other, so an empty hxUname stays empty.
     */
    private String hxUname;
    private String hxPwd;
    //老板环信
    private String hxbossUname;
    private String hxbossPwd;


    public String getBossCompanyName() {
        return bossCompanyName;
    }

    public void setBossCompanyName(String bossCompanyName) {
        this.bossCompanyName = bossCompanyName;
    }

    public String getBossCompanyTitle() {
        return bossCompanyTitle;
    }

    public void setBossCompanyTitle(String bossCompanyTitle) {
        this.bossCompanyTitle = bossCompanyTitle;
    }

    public String getBossCompanyJob() {
        return bossCompanyJob;
    }

    public void setBossCompanyJob(String bossCompanyJob) {
        this.bossCompanyJob = bossCompanyJob;
    }

    public String getUserExpectPosition() {
        return userExpectPosition;
    }

    public void setUserExpectPosition(String userExpectPosition) {
        this.userExpectPosition = userExpectPosition;
    }

    public String getUserId() {
        return userId;
    }

    public void setUserId(String userId) {
        this.userId = userId;
    }

    public String getUserno() {
        return userno;
    }

    public void setUserno(String userno) {
        this.userno = userno;
    }

    public String getUserInfo_Isok() {
        return userInfo_Isok;
    }

    public void setUserInfo_Isok(String userInfo_Isok) {
        this.userInfo_Isok = userInfo_Isok;
    }

    public String getUserWork_Isok() {
        return userWork_Isok;
    }

    public void setUserWork_Isok(String userWork_Isok) {
        this.userWork_Isok = userWork_Isok;
    }

    public String getUserWorkExp_Isok() {
        return userWorkExp_Isok;
    }

    public void setUserWorkExp_Isok(String userWorkExp_Isok) {
        this.userWorkExp_Isok = userWorkExp_Isok;
    }

    public String getBossInfo_Isok() {
        return bossInfo_Isok;
    }

    public void setBossInfo_Isok(String bossInfo_Isok) {
        this.bossInfo_Isok = bossInfo_Isok;
    }

    public String getBossWork_Isok() {
        return bossWork_Isok;
    }

    public void setBossWork_Isok(String bossWork_Isok) {
        this.bossWork_Isok = bossWork_Isok;
    }

    public String getmVIP() {
        return mVIP;
    }

    public void setMVIP(String mVIP) {
        this.mVIP = mVIP;
    }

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

    public String getHxbossUname() {
        return hxbossUname;
    }

    public void setHxbossUname(String hxbossUname) {
        this.hxbossUname = hxbossUname;
    }

    public String getHxbossPwd() {
        return hxbossPwd;
    }

    public void setHxbossPwd(String hxbossPwd) {
        this.hxbossPwd = hxbossPwd;
    }

    public String getmName() {
        return mName;
    }

    public void setMName(String mName) {
        this.mName = mName;
    }

    public String getmHeadIco() {
        return mHeadIco;
    }

    /**
     * This setter has a lowercase m after set, unlike setMName and the other m-prefixed setters in
     * these beans, so calls must use this exact spelling.
     */
    public void setmHeadIco(String mHeadIco) {
        this.mHeadIco = mHeadIco;
    }
}
