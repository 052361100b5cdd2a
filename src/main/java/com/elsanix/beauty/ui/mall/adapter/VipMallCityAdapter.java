/*
 * Shows each CityBean's region_name in a vip_mall_address_item cell for the region lists of the
 * address picker.
 */
package com.elsanix.beauty.ui.mall.adapter;

import android.content.Context;
import android.widget.TextView;

import com.lidroid.mutils.adapter.BaseListAdapter;
import com.lidroid.mutils.adapter.BaseViewHolder;
import com.lidroid.xutils.view.annotation.ViewInject;
import com.elsanix.beauty.R;
import com.elsanix.beauty.ui.mall.bean.CityBean;

/**
 * 收货地址选择省市区的适配: one region name per cell.
 */
public class VipMallCityAdapter<T extends CityBean> extends BaseListAdapter<T> {

	private class ViewHolder extends BaseViewHolder<T> {

		@ViewInject(R.id.tv_vip_mall_address_item)
		private TextView tv_vip_mall_address_item;

		public ViewHolder(Context context, int layoutID) {
			super(context, layoutID);
		}

		@Override
		protected void prepareData() {
			// Binds only the name; region_id and check are left to the code that uses the adapter.
			tv_vip_mall_address_item.setText(bean.getRegion_name());
		}
	}

	@Override
	protected BaseViewHolder<T> loadView(Context context, T bean, int position) {
		return new ViewHolder(context, getViewId(bean, position));
	}

	@Override
	protected int getViewId(T bean, int position) {
		return R.layout.vip_mall_address_item;
	}
}
