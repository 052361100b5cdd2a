/*
 * Lists work addresses as checkboxes that show province, city and address. After a click, only the
 * clicked row stays checked.
 */
package com.elsanix.beauty.adapter;

import android.content.Context;
import android.view.View;
import android.widget.CheckBox;

import com.lidroid.mutils.adapter.BaseListAdapter;
import com.lidroid.mutils.adapter.BaseViewHolder;
import com.lidroid.xutils.view.annotation.ViewInject;
import com.elsanix.beauty.R;
import com.elsanix.beauty.beans.AddressBean;

/** 选择工作地点 */

public class VipWorkAddressAdapter<T extends AddressBean> extends BaseListAdapter<T> {

	private class ViewHolder extends BaseViewHolder<T> {

		@ViewInject(R.id.cb_vip_work_address)
		private CheckBox cb_vip_work_address;

		public ViewHolder(Context context, int layoutID) {
			super(context, layoutID);
			bitmapInfo(R.drawable.def_img);
		}

		@Override
		protected void prepareData() {
			cb_vip_work_address.setText(bean.getProvince() + "  " + bean.getCity() + "  " + bean.getAddress());
			cb_vip_work_address.setChecked(bean.isCheck());

			// 单选：只保留点击的这一项
			cb_vip_work_address.setOnClickListener(new View.OnClickListener() {

				@Override
				public void onClick(View v) {
					// Example: with four rows and row 2 clicked, rows 0, 1 and 3 are set false and
					// row 2 true. notifyDataSetChanged then rebinds every row so each box shows
					// its bean's new state.
					for (int i = 0; i < list.size(); i++) {
						if (i == position) {
							list.get(i).setCheck(true);
						} else {
							list.get(i).setCheck(false);
						}
					}
					notifyDataSetChanged();
				}
			});

		}

	}

	@Override
	protected BaseViewHolder<T> loadView(Context context, T bean, int position) {
		return new ViewHolder(context, getViewId(bean, position));
	}

	@Override
	protected int getViewId(T bean, int position) {
		return R.layout.vip_work_address_item;
	}

	@Override
	public int getCount() {
		// A null list gives zero rows instead of failing.
		return list != null ? list.size() : 0;
	}

}
