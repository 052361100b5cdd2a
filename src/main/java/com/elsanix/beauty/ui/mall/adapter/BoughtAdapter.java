/*
 * Binds purchased orders to list rows, one order per row. Each row shows the seller, a nested list
 * of the order's goods, the item count, the goods amount split across two text views and the
 * shipping fee. loadView builds a new ViewHolder from the layout chosen by getViewId, and
 * prepareData fills it from the holder's bean. The delete-order button in each row passes that
 * order's order_id to the Delete callback registered through setDelete.
 */
package com.elsanix.beauty.ui.mall.adapter;

import android.content.Context;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.lidroid.mutils.adapter.BaseListAdapter;
import com.lidroid.mutils.adapter.BaseViewHolder;
import com.lidroid.mutils.views.MyListView;
import com.lidroid.xutils.view.annotation.ViewInject;
import com.elsanix.beauty.R;
import com.elsanix.beauty.beans.ShopChildBean;
import com.elsanix.beauty.ui.mall.bean.OrderInfoBean;

/**
 * 已购买
 * 
 */
public class BoughtAdapter<T extends OrderInfoBean> extends BaseListAdapter<T> {
	/**
	 * Receives the order id when a delete button is tapped; while it is null, those taps do
	 * nothing.
	 */
	private Delete delete;

	public void setDelete(Delete delete) {
		this.delete = delete;
	}

	/**
	 * Implemented by the screen that owns the list; item receives the order_id of the row whose
	 * delete button was tapped.
	 */
	public interface Delete {
		public void item(String orid);
	}

	private class ViewHolder extends BaseViewHolder<T> {

		@ViewInject(R.id.vip_merchants_tuceng)
		private ImageView vip_merchants_tuceng;
		@ViewInject(R.id.tv_order_fragment_item_name)
		private TextView tv_order_fragment_item_name;
		@ViewInject(R.id.tv_order_fragment_item_status)
		private TextView tv_order_fragment_item_status;
		@ViewInject(R.id.mlv_cmerchants_tobeshipped_item)
		private MyListView mlv_cmerchants_tobeshipped_item;
		@ViewInject(R.id.tv_order_fragment_item_total_num)
		private TextView tv_order_fragment_item_total_num;
		// 共计价格
		@ViewInject(R.id.tv_order_fragment_item_price_1)
		private TextView tv_order_fragment_item_price_1;
		@ViewInject(R.id.tv_order_fragment_item_price_2)
		private TextView tv_order_fragment_item_price_2;
		@ViewInject(R.id.tv_order_fragment_item_yunfei)
		private TextView tv_order_fragment_item_yunfei;
		@ViewInject(R.id.tv_order_fragment_item_1)
		private TextView tv_order_fragment_item_1;
		@ViewInject(R.id.tv_order_fragment_item_2)
		private TextView tv_order_fragment_item_2;

		public ViewHolder(Context context, int layoutID) {
			super(context, layoutID);
			bitmapInfo(R.drawable.def_img);
		}

		@Override
		protected void prepareData() {
			// This fixed state is reapplied on every bind: the layer image is shown, the status
			// text is cleared, the first button gets the delete-order label and the second button
			// is hidden.
			vip_merchants_tuceng.setVisibility(View.VISIBLE);
			tv_order_fragment_item_status.setText("");
			tv_order_fragment_item_1.setText("删除订单");
			tv_order_fragment_item_2.setVisibility(View.GONE);

			// A new child adapter is created on each bind, so the nested list always shows this
			// row's goodslist.
			OrderChildAdapter<ShopChildBean> orderChildAdapter = new OrderChildAdapter<ShopChildBean>();
			mlv_cmerchants_tobeshipped_item.setAdapter(orderChildAdapter);
			mlv_cmerchants_tobeshipped_item.setAdapter(orderChildAdapter);

			// Disabling the nested list keeps it from reacting to presses of its own.
			mlv_cmerchants_tobeshipped_item.setClickable(false);
			mlv_cmerchants_tobeshipped_item.setPressed(false);
			mlv_cmerchants_tobeshipped_item.setEnabled(false);
			orderChildAdapter.setList(bean.getOrderInfo().getGoodslist());
			tv_order_fragment_item_name.setText(bean.getOrderInfo()
					.getSeller_name());
			tv_order_fragment_item_total_num.setText("共"
					+ bean.getOrderInfo().getGoodslist().size() + "件商品");
			// 共计价格
			tv_order_fragment_item_price_1
					.setText(bean.getOrderInfo()
							.getGoods_amount()
							.substring(
									0,
									bean.getOrderInfo().getGoods_amount()
											.length() - 2));
			// The amount string is split two characters from its end: the previous view gets
			// everything except the last two characters and this view gets the last two, so
			// "128.00" shows as "128." and "00". The amount must have at least two characters, or
			// substring throws.
			tv_order_fragment_item_price_2.setText(bean.getOrderInfo()
					.getGoods_amount()
					.substring(
							bean.getOrderInfo().getGoods_amount().length() - 2));
			tv_order_fragment_item_yunfei.setText("（含运费￥"
					+ bean.getOrderInfo().getShipping_fee() + "）");

			// The listener is replaced on every bind, so a reused row reports the order it
			// currently shows.
			tv_order_fragment_item_1.setOnClickListener(new View.OnClickListener() {

				@Override
				public void onClick(View v) {
					// This check lets rows be bound and tapped before setDelete has been called.
					if (delete != null) {
						delete.item(bean.getOrderInfo().getOrder_id());
					}
				}
			});
		}
	}

	@Override
	protected BaseViewHolder<T> loadView(Context context, T bean, int position) {
		return new ViewHolder(context, getViewId(bean, position));
	}

	/**
	 * Every order uses the same row layout, whatever the bean or position.
	 */
	@Override
	protected int getViewId(T bean, int position) {
		return R.layout.order_fragment_item;
	}

}
