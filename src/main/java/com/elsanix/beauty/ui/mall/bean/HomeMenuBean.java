/*
 * Holds the image and name strings of one home menu entry, with plain getters and setters and no
 * checks.
 */
package com.elsanix.beauty.ui.mall.bean;

public class HomeMenuBean {

	private String home_menu_img;
	private String home_menu_name;

	public String getHome_menu_img() {
		return home_menu_img;
	}

	public void setHome_menu_img(String home_menu_img) {
		this.home_menu_img = home_menu_img;
	}

	public String getHome_menu_name() {
		return home_menu_name;
	}

	public void setHome_menu_name(String home_menu_name) {
		this.home_menu_name = home_menu_name;
	}

}
