/*
 * Carries one video entry: id, thumbnail, title, author, tag text and colour, remark, category and
 * a newness flag. Every field is a string with a plain getter and setter. There are no defaults or
 * checks, so each field is null until it is set.
 */
package com.elsanix.beauty.beans;

public class AllVideoBean {
	private String videoId;//当前视频ID
	private String videoImg;//视频缩略图
	private String videoTitle;//视频标题
	private String videoAuther;//作者名称
	private String videoTag;//标签
	private String videoRemark;//备注
	private String videoType;//视频分类
	/**
	 * No format is stated for the colour; the bean keeps whatever text the setter receives.
	 */
	private String videoTagColor;
	/**
	 * Kept as a string rather than a boolean, so callers compare its text themselves.
	 */
	private String videoNewTag;//视频是不是最新
	public String getVideoId() {
		return videoId;
	}
	public void setVideoId(String videoId) {
		this.videoId = videoId;
	}
	public String getVideoNewTag() {
		return videoNewTag;
	}
	public void setVideoNewTag(String videoNewTag) {
		this.videoNewTag = videoNewTag;
	}
	public String getVideoImg() {
		return videoImg;
	}
	public void setVideoImg(String videoImg) {
		this.videoImg = videoImg;
	}
	public String getVideoTitle() {
		return videoTitle;
	}
	public void setVideoTitle(String videoTitle) {
		this.videoTitle = videoTitle;
	}
	public String getVideoAuther() {
		return videoAuther;
	}
	public void setVideoAuther(String videoAuther) {
		this.videoAuther = videoAuther;
	}
	public String getVideoTag() {
		return videoTag;
	}
	public void setVideoTag(String videoTag) {
		this.videoTag = videoTag;
	}
	public String getVideoRemark() {
		return videoRemark;
	}
	public void setVideoRemark(String videoRemark) {
		this.videoRemark = videoRemark;
	}
	public String getVideoType() {
		return videoType;
	}
	public void setVideoType(String videoType) {
		this.videoType = videoType;
	}
	public String getVideoTagColor() {
		return videoTagColor;
	}
	public void setVideoTagColor(String videoTagColor) {
		this.videoTagColor = videoTagColor;
	}
	
	
}
