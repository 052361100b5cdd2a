/*
 * Adds nothing to OrderPagerAdapter, so the collection pager shows its fragments one per page in
 * list order.
 */
package com.elsanix.beauty.ui.mall.adapter;

import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;

import java.util.ArrayList;

/**
 * 我的收藏的ViewPager适配, the same as the order pager.
 */
public class CollectPageAdapter extends OrderPagerAdapter {

	public CollectPageAdapter(FragmentManager fm, ArrayList<Fragment> fragments) {
		super(fm, fragments);
	}
}
