/*
 * Lists orders, one row each. A row shows the seller name, a status label, the total, the shipping
 * fee, the goods count, and a nested goods list built with ToBeShippedChildAdapter. A text button
 * in each row sends the order id through the TakePhone callback, which the host must supply with
 * setTakePhone before any tap.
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
 * 待发货列表的Adapter
 *
 */
public class ToBeShippedAdapter<T extends OrderInfoBean> extends BaseListAdapter<T>{

	@Override
	protected int getViewId(T t, int layoutID) {
		return R.layout.merchants_tobeshipped_item;
	}

	@Override
	protected BaseViewHolder<T> loadView(Context context, T bean,int layoutID) {
		return new ViewHolder(context, getViewId(bean, layoutID));
	}

	private class ViewHolder extends BaseViewHolder<T> {

		@ViewInject(R.id.tv_merchants_tobeship_item_name)			//NAme
		private TextView tv_merchants_tobeship_item_name;

		@ViewInject(R.id.tv_merchants_tobeship_item_state)			//交易状态
		private TextView tv_merchants_tobeship_item_state;

		@ViewInject(R.id.tv_merchants_tobeship_item_price)			//合计
		private TextView tv_merchants_tobeship_item_price;

		@ViewInject(R.id.tv_merchants_tobeship_item_ship)			//运费
		private TextView tv_merchants_tobeship_item_ship;

		@ViewInject(R.id.tv_merchants_tobeship_item_num)			//数量
		private TextView tv_merchants_tobeship_item_num;

		@ViewInject(R.id.mlv_cmerchants_tobeshipped_item)
		private MyListView mlv_cmerchants_tobeshipped_item;
		
		@ViewInject(R.id.tv_merchants_tobe_take)
		private TextView tv_merchants_tobe_take;

		/**
		 * Unlike the other holders here, no default image is set, and this row binds no image view
		 * itself.
		 */
		protected ViewHolder(Context context, int layoutID) {
			super(context, layoutID);
		}

		@Override
		protected void prepareData() {
			tv_merchants_tobeship_item_name.setText(this.bean.getOrderInfo().getSeller_name());
			// Only statuses 20, 11, 30 and 1 get a label. Any other status, including 0 and 40,
			// clears the text, so a recycled row shows no earlier label.
			if("20".equals(bean.getOrderInfo().getStatus())){
				tv_merchants_tobeship_item_state.setText("待发货");
			}else if("11".equals(bean.getOrderInfo().getStatus())){
				tv_merchants_tobeship_item_state.setText("待付款");
			}else if("30".equals(bean.getOrderInfo().getStatus())){
				tv_merchants_tobeship_item_state.setText("等待对方收货");
			}else if("1".equals(bean.getOrderInfo().getStatus())){
				tv_merchants_tobeship_item_state.setText("退货审核");
			}else{
				tv_merchants_tobeship_item_state.setText("");
			}
			// Unlike the split display in OrderFragmentAdapter, the amount is shown whole after
			// the label, so "128.50" becomes 合计：￥128.50.
			tv_merchants_tobeship_item_price.setText("合计：￥"+bean.getOrderInfo().getGoods_amount());
			tv_merchants_tobeship_item_ship.setText("（含运费￥"+bean.getOrderInfo().getShipping_fee()+"）");
			// Counts goods entries, not units.
			tv_merchants_tobeship_item_num.setText("共"+bean.getOrderInfo().getGoodslist().size()+"件商品");
			// A new child adapter on each bind gives the nested list this order's goods only.
			ToBeShippedChildAdapter<ShopChildBean> toBeShippedChildAdapter=new ToBeShippedChildAdapter<ShopChildBean>();
			toBeShippedChildAdapter.setList(bean.getOrderInfo().getGoodslist());
			mlv_cmerchants_tobeshipped_item.setAdapter(toBeShippedChildAdapter);
			
			// takePhone must be set before a tap, or the click throws NullPointerException. The id
			// sent is this row's order id.
			tv_merchants_tobe_take.setOnClickListener(new View.OnClickListener() {
				
				@Override
				public void onClick(View v) {
					takePhone.item(bean.getOrderInfo().getOrder_id());
				}
			});
		}
	}
	
	/***********************************拨打电话*************************************************/
	private TakePhone takePhone;
	
	/**
	 * Replaces any previously set callback.
	 */
	public void setTakePhone(TakePhone takePhone){
		this.takePhone=takePhone;
	}
	
	/**
	 * 拨打电话的接口
	 */
	public interface TakePhone {
		/**
		 * Receives the order id of the row whose button was tapped.
		 */
		void item(String orderId);
	}
}
