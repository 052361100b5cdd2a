/*
 * Lists CityBean regions as checkboxes. A click does not change the bean. It reports the row
 * position and the type given to setType to the FreshData listener. The checked state on screen
 * comes only from bean.isCheck each time prepareData runs.
 */
package com.elsanix.beauty.adapter;

import android.content.Context;
import android.view.View;
import android.widget.CheckBox;

import com.lidroid.mutils.adapter.BaseListAdapter;
import com.lidroid.mutils.adapter.BaseViewHolder;
import com.lidroid.xutils.view.annotation.ViewInject;
import com.elsanix.beauty.R;
import com.elsanix.beauty.ui.mall.bean.CityBean;

public class SearchGoodSaixuanUpAdapter<T extends CityBean> extends BaseListAdapter<T> {

	/**
	 * The rows never read this value. It is passed unchanged with every click, and it stays 0
	 * until setType is called.
	 */
	private int type;

	public void setType(int type) {
		this.type = type;
	}

	@Override
	protected BaseViewHolder<T> loadView(Context context, T bean, int position) {
		return new ViewHolder(context, getViewId(bean, position));
	}

	@Override
	protected int getViewId(T bean, int position) {
		return R.layout.search_good_up_saixuan_item;
	}

	private class ViewHolder extends BaseViewHolder<T> {

		@ViewInject(R.id.cb_search_good_up_saixuan)
		private CheckBox cb_search_good_up_saixuan;

		public ViewHolder(Context context, int layoutID) {
			super(context, layoutID);
			bitmapInfo(R.drawable.def_img);
		}

		@Override
		protected void prepareData() {
			cb_search_good_up_saixuan.setText(bean.getRegion_name());
			cb_search_good_up_saixuan.setChecked(bean.isCheck());
			cb_search_good_up_saixuan.setOnClickListener(new View.OnClickListener() {

				@Override
				public void onClick(View v) {
					// freshData is used without a null check, so setFreshData must be called
					// before the first click.
					freshData.fresh(position, type);
				}
			});
		}
	}

	private FreshData freshData;

	public void setFreshData(FreshData freshData) {
		this.freshData = freshData;
	}

	public interface FreshData {
		public void fresh(int position, int type);
	}
}
