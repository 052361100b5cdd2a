/*
 * Fills the home menu with eight fixed entries. Each entry's label and icon come from two parallel
 * arrays indexed by row position, not from the bean. getCount returns the label array's length, so
 * the menu always has eight rows whatever list is set.
 */
package com.elsanix.beauty.ui.mall.adapter;

import android.content.Context;
import android.widget.ImageView;
import android.widget.TextView;

import com.lidroid.mutils.adapter.BaseListAdapter;
import com.lidroid.mutils.adapter.BaseViewHolder;
import com.lidroid.xutils.view.annotation.ViewInject;
import com.elsanix.beauty.R;
import com.elsanix.beauty.ui.mall.bean.HomeMenuBean;

/**
 * 首页菜单适配器
 * 
 */
public class HomeMenuAdapter<T extends HomeMenuBean> extends
		BaseListAdapter<T> {

	/**
	 * Must stay the same length and order as textStrings, because both arrays are indexed by the
	 * same position; index 0 pairs mall_home_tab_1 with the first label.
	 */
	private int[] images = { R.drawable.mall_home_tab_1,R.drawable.mall_home_tab_2,R.drawable.mall_home_tab_3,R.drawable.mall_home_tab_4,R.drawable.mall_home_tab_5,R.drawable.mall_home_tab_6,R.drawable.mall_home_tab_7,R.drawable.mall_home_tab_8};
	private String[] textStrings = {"美发设备", "美发产品", "美容设备", "美容产品",
			"美甲美睫", "纹      绣", "足疗泡浴", "懒人开业" };

	/**
	 * The count ignores the adapter's list and depends only on the label array.
	 */
	@Override
	public int getCount() {
		return this.textStrings.length;
	}

	@Override
	protected BaseViewHolder<T> loadView(Context context, T bean, int position) {
		return new ViewHolder(context, getViewId(bean, position));
	}

	private class ViewHolder extends BaseViewHolder<T> {

		@ViewInject(R.id.home_name_tv)
		private TextView home_name_tv;

		@ViewInject(R.id.home_meifa_iv)
		private ImageView home_meifa_iv;

		public ViewHolder(Context context, int layoutID) {
			super(context, layoutID);
			bitmapInfo(R.drawable.home_meifa_shebei);
		}

		@Override
		protected void prepareData() {

			// position runs from 0 to 7 here because getCount limits the rows to the number of
			// labels.
			home_name_tv.setText(textStrings[position]);
			home_meifa_iv.setImageResource(images[position]);
		}
	}

	@Override
	protected int getViewId(T bean, int position) {
		return R.layout.home_menu_item;
	}

}
