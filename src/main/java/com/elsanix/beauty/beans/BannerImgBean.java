/*
 * Supplies an image path to the banner base class and keeps a jump URL beside it. The base-class
 * ID and title come back null.
 */
package com.elsanix.beauty.beans;

import com.lidroid.mutils.banner.BaseBannerBean;

public class BannerImgBean extends BaseBannerBean {
	private String bImg;
	private String Url;//跳转的url
	
	public String getBImg() {
		return bImg;
	}
	public void setBImg(String bImg) {
		this.bImg = bImg;
	}
	
	public String getUrl() {
		return Url;
	}
	public void setUrl(String url) {
		// Field and parameter differ only in case, so this writes the field. Renaming the
		// parameter to Url would turn it into a self-assignment.
		Url = url;
	}
	@Override
	public String toString() {
		return "BannerImgBean [bImg=" + bImg + "]";
	}
	@Override
	public String getBannerBeanID() {
		return null;
	}
	@Override
	public String getBannerBeanImage() {
		return bImg;
	}
	@Override
	public String getBannerBeanTitle() {
		return null;
	}

}
