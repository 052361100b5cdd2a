package com.elsanix.beauty.ui.mall.adapter;

import com.elsanix.beauty.ui.mall.bean.HortLvBean;

/**
 * 首页新品推荐的水平条目: the goods image, as the home's other strip shows it.
 */
public class HortLvAdapter<T extends HortLvBean> extends HortThemeAdapter<T> {
}
