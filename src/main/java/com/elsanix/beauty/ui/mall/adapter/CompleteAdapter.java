/*
 * Binds completed orders to list rows. Each row shows the seller name, a nested
 * ToBeShippedChildAdapter list of the order's goods, the total amount with a currency prefix, the
 * shipping fee and the item count. getViewId picks merchants_complete_item for every row, and
 * loadView wraps it in a new ViewHolder whose prepareData fills it from the bean. The delete view
 * in each row passes that order's order_id to the Delete callback.
 */
package com.elsanix.beauty.ui.mall.adapter;

import android.content.Context;
import android.view.View;
import android.widget.TextView;

import com.lidroid.mutils.adapter.BaseListAdapter;
import com.lidroid.mutils.adapter.BaseViewHolder;
import com.lidroid.mutils.views.MyListView;
import com.lidroid.xutils.view.annotation.ViewInject;
import com.elsanix.beauty.R;
import com.elsanix.beauty.beans.ShopChildBean;
import com.elsanix.beauty.ui.mall.bean.OrderInfoBean;

/**
 * 已完成界面的Adapter
 * 
 */
public class CompleteAdapter<T extends OrderInfoBean> extends BaseListAdapter<T> {
	/**
	 * setDelete must be called before any delete view is tapped, because the click handler calls
	 * this callback directly.
	 */
	private Delete delete;

	public void setDelete(Delete delete) {
		this.delete = delete;
	}

	public interface Delete {
		public void item(String orid);
	}

	@Override
	protected int getViewId(T bean, int position) {
		return R.layout.merchants_complete_item;
	}

	@Override
	protected BaseViewHolder<T> loadView(Context context, T bean, int position) {
		return new ViewHolder(context, getViewId(bean, position));
	}

	private class ViewHolder extends BaseViewHolder<T> {
		@ViewInject(R.id.tv_merchants_complete_item_name)
		private TextView tv_merchants_complete_item_name;
		@ViewInject(R.id.tv_merchants_tobeship_item_ship)
		private TextView tv_merchants_tobeship_item_ship;
		@ViewInject(R.id.tv_merchants_tobeship_item_price)
		private TextView tv_merchants_tobeship_item_price;
		@ViewInject(R.id.tv_merchants_tobeship_item_num)
		private TextView tv_merchants_tobeship_item_num;
		@ViewInject(R.id.tv_merchants_complete_item_delete)
		private TextView tv_merchants_complete_item_delete;
		@ViewInject(R.id.mlv_cmerchants_tobeshipped_item)
		private MyListView mlv_cmerchants_tobeshipped_item;

		protected ViewHolder(Context context, int layoutID) {
			super(context, layoutID);
		}

		@Override
		protected void prepareData() {
			// A new child adapter on each bind ties the nested list to this row's goodslist.
			ToBeShippedChildAdapter<ShopChildBean> toBeShippedChildAdapter = new ToBeShippedChildAdapter<ShopChildBean>();
			mlv_cmerchants_tobeshipped_item.setAdapter(toBeShippedChildAdapter);
			toBeShippedChildAdapter.setList(bean.getOrderInfo().getGoodslist());
			tv_merchants_complete_item_name.setText(bean.getOrderInfo()
					.getSeller_name());
			// The amount is shown whole after the prefix, so "128.00" reads "合计：￥128.00".
			tv_merchants_tobeship_item_price.setText("合计：￥"
					+ bean.getOrderInfo().getGoods_amount());
			tv_merchants_tobeship_item_ship.setText("（含运费￥"
					+ bean.getOrderInfo().getShipping_fee() + "）");
			// The count is the size of goodslist, so an order with 3 goods reads "共3件商品".
			tv_merchants_tobeship_item_num.setText("共"
					+ bean.getOrderInfo().getGoodslist().size() + "件商品");
			// The listener is set on each bind, so a reused row deletes the order it currently
			// shows.
			tv_merchants_complete_item_delete
					.setOnClickListener(new View.OnClickListener() {

						@Override
						public void onClick(View v) {
							delete.item(bean.getOrderInfo().getOrder_id());
						}
					});
		}
	}

}
