/*
 * Lists ShopBean stores on an order confirmation screen. Each row shows the store name and holds a
 * nested MyListView, whose ConfirmOrderChildAdapter lists that store's goods.
 */
package com.elsanix.beauty.adapter;

import android.content.Context;
import android.widget.TextView;

import com.lidroid.mutils.adapter.BaseListAdapter;
import com.lidroid.mutils.adapter.BaseViewHolder;
import com.lidroid.mutils.views.MyListView;
import com.lidroid.xutils.view.annotation.ViewInject;
import com.elsanix.beauty.R;
import com.elsanix.beauty.beans.ShopBean;
import com.elsanix.beauty.beans.ShopChildBean;

/**
 * 确认订单的界面
 * 
 */
public class ConfirmOrderAdapter<T extends ShopBean> extends BaseListAdapter<T> {

	@Override
	protected int getViewId(T arg0, int arg1) {
		return R.layout.confirm_order_item;
	}

	@Override
	protected BaseViewHolder<T> loadView(Context context, T t, int position) {

		return new ViewHolder(context, getViewId(t, position));
	}

	private class ViewHolder extends BaseViewHolder<T> {

		@ViewInject(R.id.tv_cofirm_order_item_name)
		private TextView tv_cofirm_order_item_name;
		@ViewInject(R.id.mlv_confirm_order_item)
		private MyListView mlv_confirm_order_item;

		protected ViewHolder(Context context, int layoutID) {
			// No bitmapInfo call is made, since this row shows no image.
			super(context, layoutID);
		}

		@Override
		protected void prepareData() {
			// A new child adapter is built on every bind, so the nested list reflects the goods of
			// the store currently bound.
			ConfirmOrderChildAdapter<ShopChildBean> confirmOrderChildAdapter = new ConfirmOrderChildAdapter<>();
			// The goods come from the adapter's list at the holder's position, while the store
			// name comes from bean.
			confirmOrderChildAdapter.setList(ConfirmOrderAdapter.this.list.get(position).getGoodslist());
			tv_cofirm_order_item_name.setText(bean.getStore().getStore_name());
			mlv_confirm_order_item.setAdapter(confirmOrderChildAdapter);
		}

	}

}
