/*
 * Lists plain text rows for the title popup. loadView builds a holder on pop_title_item, and that
 * holder's prepareData writes the row's CharSequence into the injected text view.
 */
package com.elsanix.beauty.adapter;

import android.content.Context;
import android.widget.TextView;

import com.lidroid.mutils.adapter.BaseListAdapter;
import com.lidroid.mutils.adapter.BaseViewHolder;
import com.lidroid.xutils.view.annotation.ViewInject;
import com.elsanix.beauty.R;

/**
 * Rows of the title popup, one text each.
 */
public class PopTitleAdapter<T extends CharSequence> extends BaseListAdapter<T> {

	@Override
	protected BaseViewHolder<T> loadView(Context context, T t, int position) {
		// Every row uses the same layout, the one returned by getViewId.
		return new ViewHolder(context, getViewId(t, position));
	}

	@Override
	protected int getViewId(T t, int position) {
		return R.layout.pop_title_item;
	}

	private class ViewHolder extends BaseViewHolder<T> {

		@ViewInject(R.id.tv_pop_title_item)
		private TextView tv_pop_title_item;

		public ViewHolder(Context context, int layoutID) {
			super(context, layoutID);
		}

		@Override
		protected void prepareData() {
			tv_pop_title_item.setText(bean);
		}
	}
}
