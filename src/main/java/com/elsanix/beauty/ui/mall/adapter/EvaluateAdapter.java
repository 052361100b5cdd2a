/*
 * Shows one row with the evaluate_item layout, whatever its list holds.
 */
package com.elsanix.beauty.ui.mall.adapter;

import android.content.Context;

import com.lidroid.mutils.adapter.BaseListAdapter;
import com.lidroid.mutils.adapter.BaseViewHolder;
import com.elsanix.beauty.R;

/**
 * 发表评价: one review form, a star rating.
 */
public class EvaluateAdapter extends BaseListAdapter<Object> {

	/**
	 * Fixed at one, so the adapter draws a single form even when its list is empty.
	 */
	@Override
	public int getCount() {
		return 1;
	}

	private class ViewHolder extends BaseViewHolder<Object> {

		public ViewHolder(Context context, int layoutID) {
			super(context, layoutID);
		}

		/**
		 * Nothing is bound; the row shows only what evaluate_item lays out.
		 */
		@Override
		protected void prepareData() {
		}
	}

	@Override
	protected BaseViewHolder<Object> loadView(Context context, Object bean, int position) {
		return new ViewHolder(context, getViewId(bean, position));
	}

	@Override
	protected int getViewId(Object bean, int position) {
		return R.layout.evaluate_item;
	}
}
