/*
 * Groups two lists for the mall home page: home_theme_one holds HortLvBean items and
 * home_theme_two holds HortThemeBean items. Both stay null until set, and the getters return the
 * stored lists themselves.
 */
package com.elsanix.beauty.ui.mall.bean;

import java.util.ArrayList;

/**
 * 
 * 商城首页 综合的bean
 *
 */
public class HomeThemeBean {

	private ArrayList<HortLvBean> home_theme_one;
	private ArrayList<HortThemeBean> home_theme_two;

	public ArrayList<HortLvBean> getHome_theme_one() {
		return home_theme_one;
	}

	public void setHome_theme_one(ArrayList<HortLvBean> home_theme_one) {
		this.home_theme_one = home_theme_one;
	}

	public ArrayList<HortThemeBean> getHome_theme_two() {
		return home_theme_two;
	}

	public void setHome_theme_two(ArrayList<HortThemeBean> home_theme_two) {
		this.home_theme_two = home_theme_two;
	}

}
