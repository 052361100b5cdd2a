/*
 * Holds a ranking entry: a name and head icon plus liveness and rank values kept separately for
 * the user side and the boss side.
 */
package com.elsanix.beauty.beans;

public class VipBean {
    private String mName;
    private String mHeadIco;
    /**
     * Liveness and rank are strings, and nothing here keeps the rank in step with the liveness, so
     * sorting or comparing needs the caller to parse both.
     */
    private String userLiveness;
    private String userLiveRank;
    private String bossLiveness;
    private String bossLiveRank;

    public String getmName() {
        return mName;
    }

    public void setMName(String mName) {
        this.mName = mName;
    }

    public String getmHeadIco() {
        return mHeadIco;
    }

    public void setMHeadIco(String mHeadIco) {
        this.mHeadIco = mHeadIco;
    }

    public String getUserLiveness() {
        return userLiveness;
    }

    public void setUserLiveness(String userLiveness) {
        this.userLiveness = userLiveness;
    }

    public String getUserLiveRank() {
        return userLiveRank;
    }

    public void setUserLiveRank(String userLiveRank) {
        this.userLiveRank = userLiveRank;
    }

    public String getBossLiveness() {
        return bossLiveness;
    }

    public void setBossLiveness(String bossLiveness) {
        this.bossLiveness = bossLiveness;
    }

    public String getBossLiveRank() {
        return bossLiveRank;
    }

    public void setBossLiveRank(String bossLiveRank) {
        this.bossLiveRank = bossLiveRank;
    }
}
