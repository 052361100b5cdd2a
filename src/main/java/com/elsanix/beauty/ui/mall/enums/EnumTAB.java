package com.elsanix.beauty.ui.mall.enums;

/**
 * The mall's tabs: home, categories, cart and my mall.
 */
public enum EnumTAB {
	TAB1, TAB2, TAB3, TAB4
}
