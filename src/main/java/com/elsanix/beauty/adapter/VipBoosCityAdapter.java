/*
 * Shows AddressBean addresses in vip_boos_city_item rows, each with a delete button. The button
 * reports the row position through the OnChildDeleteClick listener. The adapter itself removes
 * nothing from its list.
 */
package com.elsanix.beauty.adapter;

import android.content.Context;
import android.view.View;
import android.widget.TextView;

import com.lidroid.mutils.adapter.BaseListAdapter;
import com.lidroid.mutils.adapter.BaseViewHolder;
import com.lidroid.xutils.view.annotation.ViewInject;
import com.elsanix.beauty.R;
import com.elsanix.beauty.beans.AddressBean;

public class VipBoosCityAdapter<T extends AddressBean> extends BaseListAdapter<T> {
	/**
	 * Optional; while it is null, delete taps do nothing.
	 */
	public OnChildDeleteClick childDeleteClick;

	public void setChildDeleteClick(OnChildDeleteClick childDeleteClick) {
		this.childDeleteClick = childDeleteClick;
	}

	@Override
	public int getCount() {
		// A null list counts as empty rather than failing.
		return list != null ? list.size() : 0;
	}

	@Override
	protected BaseViewHolder<T> loadView(Context context, T t, int position) {
		return new ViewHolder(context, getViewId(t, position));
	}

	@Override
	protected int getViewId(T t, int position) {
		return R.layout.vip_boos_city_item;
	}

	public interface OnChildDeleteClick {
		/**
		 * Gets the position of the row whose delete button was tapped.
		 */
		void onClick(int postion);
	}

	private class ViewHolder extends BaseViewHolder<T> {
		@ViewInject(R.id.tv_vip_boss_city_item_address)
		private TextView tv_vip_boss_city_item_address;
		@ViewInject(R.id.tv_vip_boss_city_item_delete)
		private TextView tv_vip_boss_city_item_delete;

		public ViewHolder(Context context, int layoutID) {
			super(context, layoutID);
			bitmapInfo(R.drawable.def_img);
		}

		@Override
		protected void prepareData() {
			// Province, city and address are joined with no separator between them.
			tv_vip_boss_city_item_address.setText(bean.getProvince() + bean.getCity() + bean.getAddress());
			tv_vip_boss_city_item_delete.setOnClickListener(new View.OnClickListener() {
				@Override
				public void onClick(View v) {
					// position is read when the tap happens, so a reused row reports the row it
					// currently shows.
					if (childDeleteClick != null) {
						childDeleteClick.onClick(position);
					}
				}
			});
		}
	}
}
