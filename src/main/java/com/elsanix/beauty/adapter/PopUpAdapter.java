/*
 * Shows JobTypeBean names in a dropdown and highlights one row. setPosition stores the chosen
 * index and refreshes the list. Each holder's prepareData then colours its row orange-red if it is
 * the chosen one and black if not.
 */
package com.elsanix.beauty.adapter;

import android.content.Context;
import android.graphics.Color;
import android.widget.TextView;

import com.lidroid.mutils.adapter.BaseListAdapter;
import com.lidroid.mutils.adapter.BaseViewHolder;
import com.lidroid.xutils.view.annotation.ViewInject;
import com.elsanix.beauty.R;
import com.elsanix.beauty.beans.JobTypeBean;

/**
 * Rows of a title dropdown: each name, the selected one highlighted.
 */
public class PopUpAdapter<T extends JobTypeBean> extends BaseListAdapter<T> {

	/**
	 * Index of the highlighted row. It is 0 until setPosition is called, so the first row starts
	 * highlighted.
	 */
	private int position;

	public void setPosition(int position) {
		this.position = position;
		notifyDataSetChanged();
	}

	@Override
	protected BaseViewHolder<T> loadView(Context context, T t, int position) {
		return new ViewHolder(context, getViewId(t, position));
	}

	@Override
	protected int getViewId(T t, int position) {
		return R.layout.pop_up_item;
	}

	private class ViewHolder extends BaseViewHolder<T> {

		@ViewInject(R.id.tv_pop_up_item)
		private TextView tv_pop_up_item;

		public ViewHolder(Context context, int layoutID) {
			super(context, layoutID);
		}

		@Override
		protected void prepareData() {
			tv_pop_up_item.setText(bean.getName());
			// PopUpAdapter.this reaches the adapter's selected index. A match gives rgb(248, 72,
			// 32); for example, after setPosition(2) that colour marks the third row.
			tv_pop_up_item.setTextColor(position == PopUpAdapter.this.position ? Color.rgb(248, 72, 32) : Color.BLACK);
		}
	}
}
