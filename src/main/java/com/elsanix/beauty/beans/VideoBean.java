/*
 * Holds a video list entry with two independent field sets: videoId, videoTitle, videoImg,
 * videoVip and isCollect, and the shorter vId, vName, vImg and vRemark.
 */
package com.elsanix.beauty.beans;

public class VideoBean {
    private String videoId;
    private String videoTitle;
    private String videoImg;
    private String videoVip;
    private String isCollect;

    /**
     * These v-prefixed fields are never copied from or to the video-prefixed ones, so getVideoId
     * and getvId can return different values and a caller must read the set that was filled.
     */
    private String vId;
    private String vName;
    private String vImg;
    private String vRemark;

    public String getVideoId() {
        return videoId;
    }

    public void setVideoId(String videoId) {
        this.videoId = videoId;
    }

    public String getVideoTitle() {
        return videoTitle;
    }

    public void setVideoTitle(String videoTitle) {
        this.videoTitle = videoTitle;
    }

    public String getVideoImg() {
        return videoImg;
    }

    public void setVideoImg(String videoImg) {
        this.videoImg = videoImg;
    }

    /**
     * videoVip is kept as text; comparing it to decide access is left to callers.
     */
    public String getVideoVip() {
        return videoVip;
    }

    public void setVideoVip(String videoVip) {
        this.videoVip = videoVip;
    }

    public String getIsCollect() {
        return isCollect;
    }

    public void setIsCollect(String isCollect) {
        this.isCollect = isCollect;
    }

    public String getvId() {
        return vId;
    }

    public void setVId(String vId) {
        this.vId = vId;
    }

    public String getvName() {
        return vName;
    }

    public void setVName(String vName) {
        this.vName = vName;
    }

    public String getvImg() {
        return vImg;
    }

    public void setVImg(String vImg) {
        this.vImg = vImg;
    }

    public String getvRemark() {
        return vRemark;
    }

    public void setVRemark(String vRemark) {
        this.vRemark = vRemark;
    }
}
