package com.elsanix.beauty.ui.mall.bean;

/**
 * A goods of the "today's sale" grid.
 */
public class HomeMenuSellBean extends GcategoryDetialBean {
}
