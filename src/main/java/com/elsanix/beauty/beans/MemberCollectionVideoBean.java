/*
 * Describes one saved video entry: the save record's id, the video's id, type and category, the
 * title, tag text and color, and the related person's name and image. All values are strings
 * stored and returned unchanged.
 */
package com.elsanix.beauty.beans;

public class MemberCollectionVideoBean {
	//我的收藏的视频ID
		private String collectId;
		//视频ID
		private String videoId;
		//视频类型
		private String videoType;
		/**
		 * 视频相关 老师头图
		 */
		private String masterImg;
		/**
		 * 视频相关视频标题
		 */
		private String videoTitle;
		/**
		 * 视频相关老师名称
		 */
		private String masterName;
		/**
		 * 视频相关视频标签
		 */
		private String videoRemark;
		/**
		 * 视频相关视频类别
		 */
		private String videoCategory;
		/**
		 * The tag color is stored as free text next to videoRemark and videoCategory. No format is
		 * checked, and nothing keeps it in step with those fields.
		 */
		private String videotagcolor;
		public String getCollectId() {
			return collectId;
		}
		public void setCollectId(String collectId) {
			this.collectId = collectId;
		}
		public String getVideoId() {
			return videoId;
		}
		public void setVideoId(String videoId) {
			this.videoId = videoId;
		}
		public String getVideoType() {
			return videoType;
		}
		public void setVideoType(String videoType) {
			this.videoType = videoType;
		}
		public String getMasterImg() {
			return masterImg;
		}
		public void setMasterImg(String masterImg) {
			this.masterImg = masterImg;
		}
		public String getVideoTitle() {
			return videoTitle;
		}
		public void setVideoTitle(String videoTitle) {
			this.videoTitle = videoTitle;
		}
		public String getMasterName() {
			return masterName;
		}
		public void setMasterName(String masterName) {
			this.masterName = masterName;
		}
		public String getVideoRemark() {
			return videoRemark;
		}
		public void setVideoRemark(String videoRemark) {
			this.videoRemark = videoRemark;
		}
		public String getVideoCategory() {
			return videoCategory;
		}
		public void setVideoCategory(String videoCategory) {
			this.videoCategory = videoCategory;
		}
		public String getVideotagcolor() {
			return videotagcolor;
		}
		public void setVideotagcolor(String videotagcolor) {
			this.videotagcolor = videotagcolor;
		}
		
}
