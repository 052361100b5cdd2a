/*
 * Lists CityBean entries as single-text rows of vip_boos_city_sel_item. The same bean type is used
 * for both provinces and cities, and prepareData picks which name to show.
 */
package com.elsanix.beauty.adapter;

import android.content.Context;
import android.text.TextUtils;
import android.widget.TextView;

import com.lidroid.mutils.adapter.BaseListAdapter;
import com.lidroid.mutils.adapter.BaseViewHolder;
import com.lidroid.xutils.view.annotation.ViewInject;
import com.elsanix.beauty.R;
import com.elsanix.beauty.beans.CityBean;

public class VipBoosCitySelAdapter<T extends CityBean> extends BaseListAdapter<T> {
	@Override
	protected BaseViewHolder<T> loadView(Context context, T t, int position) {
		return new ViewHolder(context, getViewId(t, position));
	}

	@Override
	protected int getViewId(T t, int position) {
		return R.layout.vip_boos_city_sel_item;
	}

	private class ViewHolder extends BaseViewHolder<T> {
		@ViewInject(R.id.tv_vip_boos_city_sel_item)
		private TextView tv_vip_boos_city_sel_item;

		public ViewHolder(Context context, int layoutID) {
			super(context, layoutID);
			bitmapInfo(R.drawable.def_img);
		}

		@Override
		protected void prepareData() {
			// A non-empty province name is shown when present; when it is null or empty, the city
			// name is shown instead.
			if (!TextUtils.isEmpty(bean.getPName())) {
				tv_vip_boos_city_sel_item.setText(bean.getPName());
			} else {
				tv_vip_boos_city_sel_item.setText(bean.getCName());
			}
		}
	}
}
