package com.elsanix.beauty.ui.mall.bean;

/**
 * A goods of the home's new-arrivals strip.
 */
public class HortLvBean extends HortThemeBean {
}
