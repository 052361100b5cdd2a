/*
 * Pairs a VideoBean list with one MasterBean; getters return the stored references, so edits to
 * the returned list change this object.
 */
package com.elsanix.beauty.beans;

import java.util.List;

/**
 * vip
 */
public class VipMasterVideoBean {
    private List<VideoBean> Video;
    private MasterBean Master;

    public List<VideoBean> getVideo() {
        return Video;
    }

    public void setVideo(List<VideoBean> video) {
        Video = video;
    }

    public MasterBean getMaster() {
        return Master;
    }

    public void setMaster(MasterBean master) {
        Master = master;
    }
}
