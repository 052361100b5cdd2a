package com.elsanix.beauty.ui.mall.bean;

/**
 * A brand of a category page: its name and logo.
 */
public class BrandBean {

	private String brand_name;
	private String brand_logo;

	public String getBrand_name() {
		return brand_name;
	}

	public void setBrand_name(String brand_name) {
		this.brand_name = brand_name;
	}

	public String getBrand_logo() {
		return brand_logo;
	}

	public void setBrand_logo(String brand_logo) {
		this.brand_logo = brand_logo;
	}
}
