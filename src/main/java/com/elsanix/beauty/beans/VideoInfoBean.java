/*
 * Holds a video's details, including title, type id and content, origin, description, remark, id,
 * image and VIP, collection and view-limit markers, and can be passed through Java serialization.
 * All accessors read or write their field directly except getVContent, which falls back to the
 * remark.
 */
package com.elsanix.beauty.beans;

import android.text.TextUtils;

import java.io.Serializable;

/**
 * 视频信息实体类
 */
public class VideoInfoBean implements Serializable {
    /**
     * Java serialization compares this value when reading an instance back; changing it makes
     * previously serialized data fail with InvalidClassException.
     */
    private static final long serialVersionUID = 7627535960442022423L;

    private String vTitle;
    private String vtID;
    private String vTypeContent;
    private String vorigin;
    private String vContent;
    private String isVip;
    private String isCollect;
    private String vRemark;
    private String videoid;
    private String vimg;
    private String isviewlimit;

    public String getVideoid() {
        return videoid;
    }

    public void setVideoid(String videoid) {
        this.videoid = videoid;
    }

    public String getIsviewlimit() {
        return isviewlimit;
    }

    public void setIsviewlimit(String isviewlimit) {
        this.isviewlimit = isviewlimit;
    }

    public String getVTitle() {
        return vTitle;
    }

    public void setVTitle(String vTitle) {
        this.vTitle = vTitle;
    }

    public String getVtID() {
        return vtID;
    }

    public void setVtID(String vtID) {
        this.vtID = vtID;
    }

    public String getVTypeContent() {
        return vTypeContent;
    }

    public void setVTypeContent(String vTypeContent) {
        this.vTypeContent = vTypeContent;
    }

    public String getVorigin() {
        return vorigin;
    }

    public void setVorigin(String vorigin) {
        this.vorigin = vorigin;
    }

    /**
     * TextUtils.isEmpty covers null and "", so vContent null with vRemark "short note" returns
     * "short note", while a non-empty vContent is returned as is; getvRemark still returns the
     * remark alone.
     */
    public String getVContent() {
        return TextUtils.isEmpty(vContent) ? vRemark : vContent;
    }

    public void setVContent(String vContent) {
        this.vContent = vContent;
    }

    public String getIsVip() {
        return isVip;
    }

    public void setIsVip(String isVip) {
        this.isVip = isVip;
    }

    public String getIsCollect() {
        return isCollect;
    }

    public void setIsCollect(String isCollect) {
        this.isCollect = isCollect;
    }

    public String getvRemark() {
        return vRemark;
    }

    public void setVRemark(String vRemark) {
        this.vRemark = vRemark;
    }

    public String getVimg() {
        return vimg;
    }

    public void setVimg(String vimg) {
        this.vimg = vimg;
    }
}
