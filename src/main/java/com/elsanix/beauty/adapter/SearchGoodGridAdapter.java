/*
 * Binds goods beans into a grid whose column count is passed to the constructor. Each bean gets
 * one search_good_gv_item cell showing its image, title and price.
 */
package com.elsanix.beauty.adapter;

import android.content.Context;
import android.widget.ImageView;
import android.widget.TextView;

import com.lidroid.mutils.adapter.BaseGridAdapter;
import com.lidroid.mutils.adapter.BaseViewHolder;
import com.lidroid.xutils.view.annotation.ViewInject;
import com.elsanix.beauty.R;
import com.elsanix.beauty.ui.mall.bean.GcategoryDetialBean;

public class SearchGoodGridAdapter<T extends GcategoryDetialBean> extends BaseGridAdapter<T> {

	public SearchGoodGridAdapter(int numColumns) {
		super(numColumns);
	}

	@Override
	protected BaseViewHolder<T> loadView(Context context) {
		return new ViewHolder(context, R.layout.search_good_gv_item);
	}

	private class ViewHolder extends BaseViewHolder<T> {

		@ViewInject(R.id.iv_search_good_gv_item)
		private ImageView iv_search_good_gv_item;

		@ViewInject(R.id.tv_search_good_gv_item_title)
		private TextView tv_search_good_gv_item_title;

		@ViewInject(R.id.tv_search_good_gv_item_money)
		private TextView tv_search_good_gv_item_money;

		public ViewHolder(Context context, int layoutID) {
			super(context, layoutID);
			// Runs once per holder, in the constructor, before any prepareData call displays an
			// image through bitmapUtils.
			bitmapInfo(R.drawable.home_menu_sell);
		}

		@Override
		protected void prepareData() {
			bitmapUtils.display(iv_search_good_gv_item, bean.getDefault_image());
			// The brand goes in square brackets before the name, so brand "A" and name "Lipstick"
			// give "[A]Lipstick".
			tv_search_good_gv_item_title.setText("[" + bean.getBrand() + "]" + bean.getGoods_name());
			// The price follows ￥ with no space, e.g. "￥99".
			tv_search_good_gv_item_money.setText("￥" + bean.getPrice());
		}

	}
}
