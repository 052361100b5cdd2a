/*
 * Serves a fixed list of fragments as pager pages, position i being fragments.get(i).
 */
package com.elsanix.beauty.ui.mall.adapter;

import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentPagerAdapter;

import java.util.ArrayList;

/**
 * 订单页面的ViewPager适配: one page per fragment, in list order.
 */
public class OrderPagerAdapter extends FragmentPagerAdapter {

	/**
	 * Kept as passed, not copied; getItem and getCount read it directly, so its size is the page
	 * count.
	 */
	private ArrayList<Fragment> fragments;

	public OrderPagerAdapter(FragmentManager fm, ArrayList<Fragment> fragments) {
		super(fm);
		this.fragments = fragments;
	}

	@Override
	public Fragment getItem(int position) {
		// position must be below fragments.size().
		return fragments.get(position);
	}

	@Override
	public int getCount() {
		return fragments.size();
	}
}
