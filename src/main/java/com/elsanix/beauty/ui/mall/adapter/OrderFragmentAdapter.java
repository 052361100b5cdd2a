/*
 * Lists orders, one row per order. Each row shows the shop name, a nested list of the order's
 * goods, the order total split across two text views, the shipping fee, and up to two action
 * buttons chosen from the order status. prepareData fills a row. The two buttons' click handlers
 * read back the label they were given and call the matching FunctionKeyPress method with the order
 * id. The host must register that callback with setOnFunctionKeyPress before any row is tapped,
 * and it may call setType to hide the status area before rows are bound.
 */
package com.elsanix.beauty.ui.mall.adapter;

import android.content.Context;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.lidroid.mutils.adapter.BaseListAdapter;
import com.lidroid.mutils.adapter.BaseViewHolder;
import com.lidroid.mutils.views.MyListView;
import com.lidroid.xutils.view.annotation.ViewInject;
import com.elsanix.beauty.R;
import com.elsanix.beauty.beans.ShopChildBean;
import com.elsanix.beauty.ui.mall.bean.OrderInfoBean;

/**
 * 订单管理的fragment的adapter
 *
 */
public class OrderFragmentAdapter<T extends OrderInfoBean> extends BaseListAdapter<T>{

	/**
	 * The value is read in prepareData on each bind. Any value other than 1 hides the goods list
	 * container, its divider view and the status text.
	 */
	public void setType(int type) {
		this.type=type;
	}
	/**
	 * Defaults to 1, which leaves those views as the layout declares them.
	 */
	private int type=1;
	@Override
	protected BaseViewHolder<T> loadView(Context context, T bean,int layoutID) {
		return new ViewHolder(context, getViewId(bean, layoutID));
	}

	@Override
	protected int getViewId(T bean,int layoutID) {
		return R.layout.order_fragment_item;
	}

	private class ViewHolder extends BaseViewHolder<T> {

		@ViewInject(R.id.vip_merchants_tuceng)			//VIP的图层
		private ImageView vip_merchants_tuceng;
		
		@ViewInject(R.id.mlv_cmerchants_tobeshipped_item)
		private MyListView mlv_cmerchants_tobeshipped_item;

		@ViewInject(R.id.tv_order_fragment_item_name)		//商家名字
		private TextView tv_order_fragment_item_name;

		@ViewInject(R.id.tv_order_fragment_item_total_num)			//共几件商品
		private TextView tv_order_fragment_item_total_num;

		@ViewInject(R.id.tv_order_fragment_item_price_1)			//价格
		private TextView tv_order_fragment_item_price_1;
		
		@ViewInject(R.id.tv_order_fragment_item_price_2)		//订单价格
		private TextView tv_order_fragment_item_price_2;

		@ViewInject(R.id.tv_order_fragment_item_yunfei)		//运费
		private TextView tv_order_fragment_item_yunfei;
		
		@ViewInject(R.id.tv_order_fragment_item_status)			//交易状态
		private TextView tv_order_fragment_item_status;
		
		@ViewInject(R.id.tv_order_fragment_item_1)			//按钮1
		private TextView tv_order_fragment_item_1;
		
		@ViewInject(R.id.tv_order_fragment_item_2)			//按钮2
		private TextView tv_order_fragment_item_2;
		
		@ViewInject(R.id.v_order_fragment_item_list)
		private View v_order_fragment_item_list;
		
		@ViewInject(R.id.ll_order_fragment_item_list)
		private LinearLayout ll_order_fragment_item_list;

		public ViewHolder(Context context, int layoutID) {
			super(context, layoutID);
			bitmapInfo(R.drawable.def_img);
		}

		@Override
		protected void prepareData() {
			if(type!=1){
				ll_order_fragment_item_list.setVisibility(View.GONE);
				v_order_fragment_item_list.setVisibility(View.GONE);
				tv_order_fragment_item_status.setVisibility(View.GONE);
			}
			// A new child adapter is created on every bind, so a recycled row shows only the goods
			// of the order now bound to it. The nested list is made unclickable and disabled so
			// that its items don't react to taps.
			OrderChildAdapter<ShopChildBean> adapter = new OrderChildAdapter<ShopChildBean>();
			mlv_cmerchants_tobeshipped_item.setAdapter(adapter);	
			mlv_cmerchants_tobeshipped_item.setClickable(false);
			mlv_cmerchants_tobeshipped_item.setPressed(false);
			mlv_cmerchants_tobeshipped_item.setEnabled(false);
			adapter.setList(bean.getOrderInfo().getGoodslist());
			
			tv_order_fragment_item_name.setText(bean.getOrderInfo().getSeller_name());
			// Counts goods entries, not units: two entries with quantity 3 each still show 共2件商品.
			tv_order_fragment_item_total_num.setText("共"+bean.getOrderInfo().getGoodslist().size()+"件商品");		
			
			// The amount string is split so that its last two characters go to the second view:
			// "128.50" shows as "128." and "50". A null amount shows "0." and "00". A non-null
			// amount must have at least two characters, or substring throws.
			if(bean.getOrderInfo().getGoods_amount()==null){
				tv_order_fragment_item_price_1.setText("0.");
				tv_order_fragment_item_price_2.setText("00");
			}else{
				tv_order_fragment_item_price_1.setText(bean.getOrderInfo().getGoods_amount().substring(0,bean.getOrderInfo().getGoods_amount().length()-2));
				tv_order_fragment_item_price_2.setText(bean.getOrderInfo().getGoods_amount().substring(bean.getOrderInfo().getGoods_amount().length()-2));
				
			}
			
			tv_order_fragment_item_yunfei.setText("（含运费￥"+bean.getOrderInfo().getShipping_fee()+"）");
			
			/**
					0 ：用户废除了交易	删除订单	交易已取消	
					1：申请退款（退货）	取消退款（退货）	退款审核中	
					11 ：交易开始，待付款	取消订单	付款	等待买家付款
					20 ：已付款，待发货	 	退款	等待卖家发货
					30 ：等待收货	查看物流	确定收货	等待买家收货
					40 ：交易成功	删除订单	评价	————
			 */
			String status=bean.getOrderInfo().getStatus();
			
			// Resets the VIP layer and both buttons before the status branches, because a recycled
			// row may still carry the visibility set for an earlier order.
			vip_merchants_tuceng.setVisibility(View.GONE);
			tv_order_fragment_item_1.setVisibility(View.VISIBLE);
			tv_order_fragment_item_2.setVisibility(View.VISIBLE);
			// Statuses 0, 1 and 20 show only the first button, and 11 and 30 show both. Status 40
			// shows both buttons plus the VIP layer, with an empty status text. Any other status
			// matches no branch, so both buttons stay visible with whatever labels they last had.
			if("0".equals(status)){
				tv_order_fragment_item_1.setVisibility(View.VISIBLE);
				tv_order_fragment_item_2.setVisibility(View.GONE);
				tv_order_fragment_item_1.setText("删除订单");
				tv_order_fragment_item_status.setText("交易已取消");
			}else if("1".equals(status)){
				tv_order_fragment_item_1.setVisibility(View.VISIBLE);
				tv_order_fragment_item_2.setVisibility(View.GONE);
				tv_order_fragment_item_1.setText("取消退款");
				tv_order_fragment_item_status.setText("退款审核中");
			}else if("11".equals(status)){
				tv_order_fragment_item_1.setText("取消订单");
				tv_order_fragment_item_2.setText("付款");
				tv_order_fragment_item_status.setText("等待买家付款");
			}else if("20".equals(status)){
				tv_order_fragment_item_1.setVisibility(View.VISIBLE);
				tv_order_fragment_item_2.setVisibility(View.GONE);
				tv_order_fragment_item_1.setText("退款");
				tv_order_fragment_item_status.setText("等待卖家发货");
			}else if("30".equals(status)){
				tv_order_fragment_item_1.setText("查看物流");
				tv_order_fragment_item_2.setText("确定收货");
				tv_order_fragment_item_status.setText("等待买家收货");
			}else if("40".equals(status)){
				vip_merchants_tuceng.setVisibility(View.VISIBLE);
				tv_order_fragment_item_status.setText("");
				tv_order_fragment_item_1.setText("删除订单");
				tv_order_fragment_item_2.setText("评价");
			}
			// Dispatches on the button's current trimmed text, so these strings must match the
			// labels set above exactly. If a label changes there without changing here, the tap
			// does nothing. onFunctionKeyPress must already be set, or the tap throws
			// NullPointerException.
			tv_order_fragment_item_1.setOnClickListener(new View.OnClickListener() {
				public void onClick(View v) {
					TextView textView=(TextView) v;
					if("删除订单".equals(textView.getText().toString().trim())){
						onFunctionKeyPress.deleteOrder(bean.getOrderInfo().getOrder_id());
					}else if("取消退款".equals(textView.getText().toString().trim())){
						onFunctionKeyPress.cancleTuiKuan(bean.getOrderInfo().getOrder_id());
					}else if("取消订单".equals(textView.getText().toString().trim())){
						onFunctionKeyPress.cancleOrder(bean.getOrderInfo().getOrder_id());
					}else if("查看物流".equals(textView.getText().toString().trim())){
						onFunctionKeyPress.lookLogistics(bean.getOrderInfo().getOrder_id());
					}else if("退款".equals(textView.getText().toString().trim())){
						onFunctionKeyPress.refundOrder(bean.getOrderInfo().getOrder_id());
					}
				}
			});
			// The second button uses the same text-based dispatch, covering the 付款, 评价 and 确定收货
			// labels.
			tv_order_fragment_item_2.setOnClickListener(new View.OnClickListener() {
				public void onClick(View v) {
					TextView textView=(TextView) v;
					if("付款".equals(textView.getText().toString().trim())){
						onFunctionKeyPress.payOrder(bean.getOrderInfo().getOrder_id());
					}else if("评价".equals(textView.getText().toString().trim())){
						onFunctionKeyPress.evaluateOrder(bean.getOrderInfo().getOrder_id());
					}else if("确定收货".equals(textView.getText().toString().trim())){
						onFunctionKeyPress.confirmOrder(bean.getOrderInfo().getOrder_id());
					}
				}
			});
		}
	}
	
	/***********************************商品内触发-------按键出发事件*****************************/
	private FunctionKeyPress onFunctionKeyPress;
	
	/**
	 * Stores the single receiver for all button taps; a later call replaces the earlier one.
	 */
	public void setOnFunctionKeyPress(FunctionKeyPress onFunctionKeyPress){
		this.onFunctionKeyPress=onFunctionKeyPress;
	}
	
	/**
	 * 这个接口是给Adapter使用的，需要具体实现
	 */
	public interface FunctionKeyPress {
		/**删除订单*/
		void deleteOrder(String id);
		
		/**取消退款*/
		void cancleTuiKuan(String id);
		
		/**取消订单*/
		void cancleOrder(String id);
		
		/**查看物流*/
		void lookLogistics(String id);
		
		/**退款*/
		void refundOrder(String id);
		
		/**付款*/
		void payOrder(String id);
		
		/**评价*/
		void evaluateOrder(String id);
		
		/**确定收货*/
		void confirmOrder(String id);
	}
	/***************************************************************************************/
}
