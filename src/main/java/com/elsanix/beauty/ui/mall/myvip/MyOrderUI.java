/*
 * Order list screen with five pages in a ViewPager, kept in step with a row of five radio buttons
 * and a cursor view beneath them. The intent extra "index" picks both the starting page and the
 * cursor's starting position. Checking a button moves the pager, and dragging the pager slides the
 * cursor by changing its left margin. When the pager settles on a page, the matching button is
 * checked.
 */
package com.elsanix.beauty.ui.mall.myvip;

import android.support.v4.app.Fragment;
import android.support.v4.view.ViewPager;
import android.util.DisplayMetrics;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.RadioButton;
import android.widget.RadioGroup;

import com.lidroid.mutils.utils.Utils;
import com.lidroid.xutils.view.annotation.ContentView;
import com.lidroid.xutils.view.annotation.ViewInject;
import com.elsanix.beauty.R;
import com.elsanix.beauty.ui.BaseUI;
import com.elsanix.beauty.ui.mall.adapter.OrderPagerAdapter;
import com.elsanix.beauty.ui.mall.myvip.fragment.OrderFragment;

import java.util.ArrayList;

@ContentView(R.layout.mall_my_order)
public class MyOrderUI extends BaseUI implements RadioGroup.OnCheckedChangeListener, ViewPager.OnPageChangeListener {

	@ViewInject(R.id.rg_mall_my_order)
	private RadioGroup rg_mall_my_order;
	/**
	 * 游标
	 */
	@ViewInject(R.id.v_mall_my_order_curson)
	private View v_mall_my_order_curson;
	@ViewInject(R.id.vp_mall_my_order)
	private ViewPager vp_mall_my_order;

	private LinearLayout.LayoutParams params;

	/**
	 * Five pages, in the same order as the radio buttons in rg_mall_my_order.
	 */
	private ArrayList<Fragment> fragments = new ArrayList<Fragment>();

	@Override
	protected void back() {
		finish();
	}

	@Override
	protected void setControlBasis() {
		setTitle("我的订单");
	}

	@Override
	protected void prepareData() {
		initFragment();
		initViewPage();
	}

	private void initViewPage() {
		rg_mall_my_order.setOnCheckedChangeListener(this);
		params = (LinearLayout.LayoutParams) v_mall_my_order_curson.getLayoutParams();
		DisplayMetrics outMetrics = new DisplayMetrics();
		getWindowManager().getDefaultDisplay().getMetrics(outMetrics);
		// Centres the cursor in one fifth of the screen width: with a 1080 px screen and dm100 at
		// 100 px, (216 - 100) / 2 = 58.
		int margin = (outMetrics.widthPixels / 5 - (int) Utils.getUtils().getDimen(R.dimen.dm100)) / 2;
		// The start position is index fifths of the width plus that gap, e.g. index 2 gives 432 +
		// 58 = 490.
		params.setMargins(getIntent().getIntExtra("index", 0) * outMetrics.widthPixels / 5 + margin, 0, 0, 0);
		v_mall_my_order_curson.setLayoutParams(params);
		vp_mall_my_order.setOnPageChangeListener(this);
	}

	private void initFragment() {
		// Each page is an OrderFragment with its own argument string; the list order must match
		// the radio buttons' order.
		fragments.add(new OrderFragment("-1"));
		fragments.add(new OrderFragment("11"));
		fragments.add(new OrderFragment("30"));
		fragments.add(new OrderFragment("40"));
		fragments.add(new OrderFragment("0,1"));
		vp_mall_my_order.setAdapter(new OrderPagerAdapter(this.getSupportFragmentManager(), fragments));
		vp_mall_my_order.setCurrentItem(getIntent().getIntExtra("index", 0));
	}

	@Override
	public void onCheckedChanged(RadioGroup group, int checkedId) {
		// Maps the checked button to a page by id offset, so the five button ids must be
		// consecutive from rb_mall_my_all_order, in page order.
		vp_mall_my_order.setCurrentItem(checkedId - R.id.rb_mall_my_all_order);
	}

	@Override
	public void onPageScrollStateChanged(int state) {

	}

	@Override
	public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {
		// A zero offset means the pager rests exactly on position, so the matching button is
		// checked instead of moving the cursor.
		if (positionOffset == 0) {
			RadioButton radioButton = (RadioButton) rg_mall_my_order.getChildAt(position);
			radioButton.setChecked(true);

		} else {
			RadioButton rb = (RadioButton) rg_mall_my_order.getChildAt(position);
			int width = rb.getRight() - rb.getLeft();
			int margin = (width - (int) Utils.getUtils().getDimen(R.dimen.dm100)) / 2;
			// The cursor follows the drag: with width 216 and margin 58, position 1 at offset 0.5
			// gives 216 * 1.5 + 58 = 382.
			params.setMargins((int) (width * (position + positionOffset)) + margin, 0, 0, 0);
			v_mall_my_order_curson.setLayoutParams(params);
		}

	}

	@Override
	public void onPageSelected(int position) {
		// getChildAt assumes the group's children are exactly the five buttons, in page order.
		RadioButton radioButton = (RadioButton) rg_mall_my_order.getChildAt(position);
		radioButton.setChecked(true);

	}
}
