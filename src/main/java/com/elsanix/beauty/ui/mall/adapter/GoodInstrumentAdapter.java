/*
 * Lists items with the good_instrument_item layout and binds nothing from them.
 */
package com.elsanix.beauty.ui.mall.adapter;

import android.content.Context;

import com.lidroid.mutils.adapter.BaseListAdapter;
import com.lidroid.mutils.adapter.BaseViewHolder;
import com.elsanix.beauty.R;

/**
 * 商品详情的配套设备列表. The goods page sets it empty and never fills it.
 */
public class GoodInstrumentAdapter<T> extends BaseListAdapter<T> {

	private class ViewHolder extends BaseViewHolder<T> {

		public ViewHolder(Context context, int layoutID) {
			super(context, layoutID);
		}

		/**
		 * Binds no bean data, so each row shows the layout as inflated.
		 */
		@Override
		protected void prepareData() {
		}
	}

	@Override
	protected BaseViewHolder<T> loadView(Context context, T bean, int position) {
		return new ViewHolder(context, getViewId(bean, position));
	}

	@Override
	protected int getViewId(T bean, int position) {
		return R.layout.good_instrument_item;
	}
}
