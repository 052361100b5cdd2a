/*
 * Shows ShopChildBean goods inside one store row of the order confirmation list. prepareData
 * formats brand and name, quantity, price and both spec values into text views, and loads the
 * goods image through bitmapUtils.
 */
package com.elsanix.beauty.adapter;

import android.content.Context;
import android.widget.ImageView;
import android.widget.TextView;

import com.lidroid.mutils.adapter.BaseListAdapter;
import com.lidroid.mutils.adapter.BaseViewHolder;
import com.lidroid.xutils.view.annotation.ViewInject;
import com.elsanix.beauty.R;
import com.elsanix.beauty.beans.ShopChildBean;

/**
 * 确认订单的界面 LIST的内部的内容
 * 
 */
public class ConfirmOrderChildAdapter<T extends ShopChildBean> extends
		BaseListAdapter<T> {

	@Override
	protected BaseViewHolder<T> loadView(Context context, T t, int position) {

		return new ViewHolder(context, getViewId(t, position));
	}

	@Override
	protected int getViewId(T t, int position) {
		return R.layout.confirm_order_child_item;
	}

	private class ViewHolder extends BaseViewHolder<T> {

		@ViewInject(R.id.tv_confirm_order_child_item_name)
		private TextView tv_confirm_order_child_item_name;
		@ViewInject(R.id.tv_confirm_order_child_item_price)
		private TextView tv_confirm_order_child_item_price;
		@ViewInject(R.id.tv_confirm_order_child_item_num)
		private TextView tv_confirm_order_child_item_num;
		@ViewInject(R.id.tv_confirm_order_child_item_spec)
		private TextView tv_confirm_order_child_item_spec;
		@ViewInject(R.id.iv_confirm_order_child_item)
		private ImageView iv_confirm_order_child_item;

		public ViewHolder(Context context, int layoutID) {
			super(context, layoutID);
			// Set in the constructor, before prepareData calls bitmapUtils.display.
			bitmapInfo(R.drawable.ico_vip_img_item);
		}

		@Override
		protected void prepareData() {
			// Brand A and goods name Cream show as "[A]Cream".
			tv_confirm_order_child_item_name.setText("["+bean.getBrand()+"]"+bean.getGoods_name());
			// A quantity of 2 shows as "X2".
			tv_confirm_order_child_item_num.setText("X"+bean.getQuantity());
			// A price of 99 shows as "￥99".
			tv_confirm_order_child_item_price.setText("￥"+bean.getPrice());
			// Specs 50ml and red show as "规格：50ml/red". A null spec is concatenated as the text
			// null.
			tv_confirm_order_child_item_spec.setText("规格："+bean.getSpec_1()+"/"+bean.getSpec_2());
			bitmapUtils.display(iv_confirm_order_child_item, bean.getGoods_image());
		}

	}
}
