/*
 * Pairs a list of image beans with a list of video beans, storing and returning each list
 * reference as given.
 */
package com.elsanix.beauty.beans;

import java.util.List;

public class MasterAboutBean {
	private List<ImgBean> Img;
	private List<VideoBean> Video;
	public List<ImgBean> getImg() {
		return Img;
	}
	public void setImg(List<ImgBean> img) {
		Img = img;
	}
	public List<VideoBean> getVideo() {
		return Video;
	}
	public void setVideo(List<VideoBean> video) {
		Video = video;
	}
	
}
