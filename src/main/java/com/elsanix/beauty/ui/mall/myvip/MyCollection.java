/*
 * Two-page collection screen: a ViewPager holds the shop and item collection fragments, and a
 * cursor image under the two tab labels slides to follow the selected page. initImageView must run
 * before initViewPager because the page listener reads offset and bmpW when it is constructed.
 * Tapping a label only sets the pager's current item, and the pager's page-selected event then
 * moves the cursor.
 */
package com.elsanix.beauty.ui.mall.myvip;

import android.graphics.BitmapFactory;
import android.graphics.Matrix;
import android.support.v4.app.Fragment;
import android.support.v4.view.ViewPager;
import android.util.DisplayMetrics;
import android.view.View;
import android.view.animation.Animation;
import android.view.animation.TranslateAnimation;
import android.widget.ImageView;
import android.widget.TextView;

import com.lidroid.xutils.view.annotation.ContentView;
import com.lidroid.xutils.view.annotation.ViewInject;
import com.elsanix.beauty.R;
import com.elsanix.beauty.ui.BaseUI;
import com.elsanix.beauty.ui.mall.adapter.CollectPageAdapter;
import com.elsanix.beauty.ui.mall.myvip.fragment.BabyCollectFragment;
import com.elsanix.beauty.ui.mall.myvip.fragment.ShopCollectFragment;

import java.util.ArrayList;

/**
 * 我的收藏
 * 
 */

@ContentView(R.layout.vip_mycollection)
public class MyCollection extends BaseUI implements View.OnClickListener {

	@ViewInject(R.id.back)
	private ImageView back; // 返回
	@ViewInject(R.id.tv_vip_mycollection_shop)
	private TextView tv_vip_mycollection_shop;
	@ViewInject(R.id.tv_vip_mycollection_baby)
	private TextView tv_vip_mycollection_baby;
	private ImageView imageView;// 动画图片
	/**
	 * Left gap that centres the cursor bitmap inside its half of the screen.
	 */
	private int offset = 0;// 动画图片偏移量
	/**
	 * The page the cursor currently sits under; each animation starts from this page's x position.
	 */
	private int currIndex = 0;// 当前页卡编号
	private int bmpW;// 动画图片宽度
	private ViewPager viewPager;
	private ArrayList<Fragment> fragments;

	@Override
	protected void back() {
		finish();
	}

	@Override
	protected void setControlBasis() {
		setTitle("我的收藏");
		tv_vip_mycollection_shop.setOnClickListener(this);
		tv_vip_mycollection_baby.setOnClickListener(this);
	}

	@Override
	protected void prepareData() {
		initImageView();
		initViewPager();
	}

	/**
	 * 初始化Viewpager
	 */
	private void initViewPager() {
		viewPager = (ViewPager) findViewById(R.id.vPager);
		fragments = new ArrayList<Fragment>();
		fragments.add(new ShopCollectFragment());
		fragments.add(new BabyCollectFragment());

		viewPager.setAdapter(new CollectPageAdapter(getSupportFragmentManager(), fragments));
		viewPager.setCurrentItem(0);
		viewPager.setOnPageChangeListener(new MyOnPageChangeListener());
	}

	/**
	 * 初始化动画
	 */
	private void initImageView() {
		imageView = (ImageView) findViewById(R.id.cursors);
		// The cursor's width is taken from the drawable's decoded bitmap, not from the laid-out
		// view.
		bmpW = BitmapFactory.decodeResource(getResources(), R.drawable.huadongtiao).getWidth();
		DisplayMetrics dm = new DisplayMetrics();
		getWindowManager().getDefaultDisplay().getMetrics(dm);
		int screenW = dm.widthPixels;// 获取分辨率宽度

		// Each tab is half the screen wide, and the cursor is centred in it: with a 1080 px screen
		// and a 100 px bitmap, (540 - 100) / 2 = 220.
		offset = (screenW / 2 - bmpW) / 2;
		Matrix matrix = new Matrix();
		matrix.postTranslate(offset, 0);
		// The matrix puts the cursor at offset before any animation has run.
		imageView.setImageMatrix(matrix);// 设置动画初始位置
	}

	/**
	 * ViewPager切换监听
	 * 
	 */
	public class MyOnPageChangeListener implements ViewPager.OnPageChangeListener {
		/**
		 * Distance between two tab centres, a gap on each side plus the bitmap: 220 * 2 + 100 =
		 * 540, exactly half the screen. It is computed when the listener is built, so offset and
		 * bmpW must already be set.
		 */
		int one = offset * 2 + bmpW;// 页卡1 -> 页卡2 偏移量

		@Override
		public void onPageScrollStateChanged(int arg0) {

		}

		@Override
		public void onPageScrolled(int arg0, float arg1, int arg2) {

		}

		@Override
		public void onPageSelected(int arg0) {
			// Moves from the old page's x to the new one, e.g. 0 to 540 going from page 0 to 1.
			// currIndex is updated right after, so the next move starts where this one ends.
			Animation animation = new TranslateAnimation(one * currIndex, one * arg0, 0, 0);
			currIndex = arg0;
			// Without fill-after the view would jump back to its matrix position once the 300 ms
			// animation finished.
			animation.setFillAfter(true);
			animation.setDuration(300);
			imageView.startAnimation(animation);

		}
	}

	@Override
	public void onClick(View v) {
		int vId = v.getId();
		if (vId == R.id.tv_vip_mycollection_shop) {
			// Setting the item fires onPageSelected, which animates the cursor, so no cursor code
			// is needed here.
			viewPager.setCurrentItem(0);
		} else if (vId == R.id.tv_vip_mycollection_baby) {
			viewPager.setCurrentItem(1);
		}
	}
}
