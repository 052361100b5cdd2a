/*
 * Shows one order's details for the buyer. It reads the order passed in the launching Intent under
 * "data", shows it as a one-row list, and sets labels and visibility from the order's status code
 * before it loads the full details from the server. The phone, order-confirm and delay popups all
 * use this screen as their click listener, and onClick tells their confirm buttons apart by view
 * id. The buttons pick their action by comparing their current text, which initState writes, so
 * labels and handlers must stay in step. Each write request shows a progress dialog and closes the
 * screen on success.
 */
package com.elsanix.beauty.ui.mall.myvip;

import android.content.Intent;
import android.net.Uri;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.alibaba.fastjson.JSONObject;
import com.lidroid.mutils.utils.Utils;
import com.lidroid.mutils.views.MyListView;
import com.lidroid.xutils.http.RequestParams;
import com.lidroid.xutils.view.annotation.ContentView;
import com.lidroid.xutils.view.annotation.ViewInject;
import com.lidroid.xutils.view.annotation.event.OnClick;
import com.elsanix.beauty.R;
import com.elsanix.beauty.beans.BaseBean;
import com.elsanix.beauty.network.NetUtils;
import com.elsanix.beauty.pop.PopDelayUtils;
import com.elsanix.beauty.pop.PopOrderUtils;
import com.elsanix.beauty.pop.PopPhoneUtils;
import com.elsanix.beauty.ui.BaseUI;
import com.elsanix.beauty.ui.mall.adapter.OrderFragmentAdapter;
import com.elsanix.beauty.ui.mall.bean.OrderDetialBean;
import com.elsanix.beauty.ui.mall.bean.OrderInfoBean;
import com.elsanix.beauty.ui.mall.utils.Url;

import java.util.ArrayList;

/**
 * 功能描述: 订单详情界面
 */
@ContentView(R.layout.order_detial)
public class OrderDetialUI extends BaseUI implements View.OnClickListener{
	// 全部订单的订单信息
	private OrderInfoBean orderInfoBean;
	
	//订单状态信息的布局
	@ViewInject(R.id.ll_order_detial_logistics)
	private LinearLayout ll_order_detial_logistics;
	
	//订单状态显示
	@ViewInject(R.id.tv_order_detial_state)
	private TextView tv_order_detial_state;
	//订单号
	@ViewInject(R.id.tv_order_detial_orderno)
	private TextView tv_order_detial_orderno;
	//收货人姓名
	@ViewInject(R.id.tv_order_detial_address_name)
	private TextView tv_order_detial_address_name;
	//收货人电话
	@ViewInject(R.id.tv_order_detial_address_phone)
	private TextView tv_order_detial_address_phone;
	//收货人地址
	@ViewInject(R.id.tv_order_detial_address_address)
	private TextView tv_order_detial_address_address;
	
	// 占位视图
	@ViewInject(R.id.v_order_detial_zhanwei)
	private View v_order_detial_zhanwei;
	
	// 商品列表
	@ViewInject(R.id.mlv_order_detial)
	private MyListView mlv_order_detial;
	private OrderFragmentAdapter<OrderInfoBean> orderFragmentAdapter;
	/**
	 * Holds only the single order passed in, so the adapter renders exactly one row.
	 */
	private ArrayList<OrderInfoBean> list=new ArrayList<>();
	
	// 提示信息和底部按钮菜单
	@ViewInject(R.id.tv_order_detial_notice)
	private TextView tv_order_detial_notice;
	@ViewInject(R.id.ll_order_detial_bottom_menu)
	private LinearLayout ll_order_detial_bottom_menu;
	//一号按钮，换货、延长收货
	@ViewInject(R.id.tv_order_detial_bottom_1)
	private TextView tv_order_detial_bottom_1;
	//二号按钮
	@ViewInject(R.id.tv_order_detial_bottom_2)
	private TextView tv_order_detial_bottom_2;
	//三号按钮
	@ViewInject(R.id.tv_order_detial_bottom_3)
	private TextView tv_order_detial_bottom_3;
	
	//联系卖家电话popup
	private PopPhoneUtils popPhoneUtils;
	//联系卖家
	@ViewInject(R.id.tv_order_detial_1)
	private TextView tv_order_detial_1;
	//二号按钮
	@ViewInject(R.id.tv_order_detial_2)
	private TextView tv_order_detial_2;
	//删除,取消 订单popup
	private PopOrderUtils popOrderUtils;
	/**
	 * Confirmation popup for extending the receipt period, opened by bottom1 and confirmed through
	 * onClick.
	 */
	private PopDelayUtils popDelayUtils;
	
	@Override
	protected void back() {
		finish();
	}

	@Override
	protected void setControlBasis() {
		setTitle("订单详情");
		popOrderUtils=new PopOrderUtils(tv_order_detial_1, getActivity(),R.layout.pop__order);
		popPhoneUtils=new PopPhoneUtils(tv_order_detial_1, getActivity(),R.layout.pop__phone);
		popDelayUtils=new PopDelayUtils(tv_order_detial_1, getActivity(),R.layout.pop__delay_order);

		// Each popup reports its confirm click here, and onClick dispatches on the clicked view's
		// id.
		popPhoneUtils.setOnClickListener(this);
		popDelayUtils.setOnClickListener(this);
		popOrderUtils.setOnClickListener(this);
		
		// The caller must put an OrderInfoBean under "data"; if it is missing, the getOrderInfo()
		// call below fails, and so do getOrderDetial and every button handler that reads it.
		orderInfoBean=(OrderInfoBean) getIntent().getSerializableExtra("data");
		
		list.add(orderInfoBean);
		orderFragmentAdapter=new OrderFragmentAdapter<OrderInfoBean>();
		orderFragmentAdapter.setType(0);
		mlv_order_detial.setAdapter(orderFragmentAdapter);
		orderFragmentAdapter.setList(list);
		
		// The layout is set from the passed-in status before any network reply arrives, so the
		// buttons are usable at once.
		initState(orderInfoBean.getOrderInfo().getStatus());
	}

	@Override
	protected void prepareData() {
		// Relies on orderInfoBean already being set by setControlBasis, because the request reads
		// its id and status.
		getOrderDetial();
	}

	/**
	 * 功能描述：初始化订单详情界面状态
	 * @param status 订单状态
	 */
	private void initState(String status) {
		// Handles the status codes "0", "1", "11", "30" and "40"; any other code leaves every view
		// as the layout defines it. Each branch changes only the views it names, and the labels it
		// writes are the exact strings key2, bottom2 and bottom3 match later. For example, "30"
		// sets tv_order_detial_2 to "退款", which key2 routes to RefundUI.
		if("0".equals(status)){//交易取消

			tv_order_detial_notice.setVisibility(View.GONE);
			v_order_detial_zhanwei.setVisibility(View.VISIBLE);
			ll_order_detial_logistics.setVisibility(View.VISIBLE);
			tv_order_detial_2.setText("删除订单");
			tv_order_detial_1.setVisibility(View.GONE);
			tv_order_detial_state.setText("交易已取消");
			
		}else if("1".equals(status)){
			//退款审核中
			
			tv_order_detial_state.setText("退款审核中");
			tv_order_detial_notice.setVisibility(View.GONE);
			v_order_detial_zhanwei.setVisibility(View.VISIBLE);
			ll_order_detial_logistics.setVisibility(View.VISIBLE);
			tv_order_detial_1.setText("联系卖家");
			tv_order_detial_2.setText("取消退款");
			
		}else if("11".equals(status)){//等待买家付款
			tv_order_detial_notice.setVisibility(View.VISIBLE);
			ll_order_detial_bottom_menu.setVisibility(View.VISIBLE);
			v_order_detial_zhanwei.setVisibility(View.GONE);
			ll_order_detial_logistics.setVisibility(View.GONE);
			tv_order_detial_1.setText("联系卖家");
			tv_order_detial_2.setVisibility(View.GONE);
			tv_order_detial_state.setText("等待买家付款");
			
			
			tv_order_detial_bottom_2.setText("取消订单");
			tv_order_detial_bottom_3.setText("付款");
		}else if("30".equals(status)){//等待买家收货
			tv_order_detial_notice.setVisibility(View.VISIBLE);
			v_order_detial_zhanwei.setVisibility(View.GONE);
			ll_order_detial_logistics.setVisibility(View.VISIBLE);
			tv_order_detial_1.setText("联系卖家");
			tv_order_detial_2.setText("退款");
			tv_order_detial_state.setText("等待买家收货");
			
			ll_order_detial_bottom_menu.setVisibility(View.VISIBLE);
			tv_order_detial_bottom_1.setVisibility(View.VISIBLE);
			// This label is never checked: bottom1 always opens the delay popup, whatever the text
			// says.
			tv_order_detial_bottom_1.setText("换货、延长收货");
			tv_order_detial_bottom_2.setText("查看物流");
			tv_order_detial_bottom_3.setText("确认收货");
			
		}else if("40".equals(status)){//交易成功
			ll_order_detial_bottom_menu.setVisibility(View.VISIBLE);

			tv_order_detial_notice.setVisibility(View.GONE);
			v_order_detial_zhanwei.setVisibility(View.VISIBLE);
			ll_order_detial_logistics.setVisibility(View.VISIBLE);
			tv_order_detial_1.setText("联系卖家");
			tv_order_detial_2.setText("删除订单");
			tv_order_detial_state.setText("交易成功");
			
			// With "40", both tv_order_detial_2 and this button read "删除订单", and both lead to the
			// same type-1 delete confirmation.
			tv_order_detial_bottom_2.setText("删除订单");
			tv_order_detial_bottom_3.setText("评价");
		}
	}
	
	/**
	 * 功能描述：获取详情界面数据
	 */
	private void getOrderDetial() {
		Utils.getUtils().showProgressDialog(getActivity(), null);
		RequestParams params=new RequestParams();
		// Sends the id and status of the passed-in order, not values taken from any earlier
		// response.
		params.addQueryStringParameter("orderid", orderInfoBean.getOrderInfo().getOrder_id());
		params.addQueryStringParameter("status", orderInfoBean.getOrderInfo().getStatus());
		NetUtils.getNetUtils().send(Url.ORDER_DETAILS, params, new NetUtils.NetBack() {
			@Override
			public void onSuccess(BaseBean baseBean) {
				Utils.getUtils().dismissDialog();
				OrderDetialBean orderDetialBean=JSONObject.parseObject(baseBean.getData(), OrderDetialBean.class);
				
				//设置popphone
				popPhoneUtils.setPhone(orderDetialBean.getOrder().getTel());
				
				//订单号
				tv_order_detial_orderno.setText("订单编号："+orderDetialBean.getOrder().getOrder_sn());
				//地址的信息
				tv_order_detial_address_name.setText("收件人："+orderDetialBean.getAddress().getConsignee());
				tv_order_detial_address_phone.setText(orderDetialBean.getAddress().getPhone_mob());
				tv_order_detial_address_address.setText("收货地址："+orderDetialBean.getAddress().getRegion_name()+"   "+orderDetialBean.getAddress().getAddress());

				// The notice text is filled only for "11" and "30", the two states in which
				// initState makes the notice visible.
				String status = orderInfoBean.getOrderInfo().getStatus();
				if("11".equals(status)){//等待买家付款
					tv_order_detial_notice.setText("您于"+orderDetialBean.getAdd_time()+"下的订单\n请在"+orderDetialBean.getCount_down()+"内付款，超时订单将自动取消");
				}else if("30".equals(status)){//等待买家收货
					tv_order_detial_notice.setText("您于"+orderDetialBean.getAdd_time()+"下的订单 \n请在"+orderDetialBean.getCount_down()+"内收货，超时订单将自动收货");
				}
			}
			
			@Override
			public void onFailure(String msg) {
				// On failure the order number, address and phone views keep their layout defaults.
				makeText(msg);
				Utils.getUtils().dismissDialog();
			}
		});
	}
	
	

	/**
	 * 功能描述：联系卖家
	 */
	@OnClick(value=R.id.tv_order_detial_1)
	private void callMall(View v){
		popPhoneUtils.showAtLocation();
	}
	
	/**
	 * 功能描述：二号按钮，删除，退款，取消退款
	 */
	@OnClick(value=R.id.tv_order_detial_2)
	private void key2(View v){
		// Dispatches on the trimmed label set by initState; a label that matches no branch does
		// nothing.
		TextView tv=(TextView) v;
		if("删除订单".equals(tv.getText().toString().trim())){
			if(orderInfoBean!=null){
				popOrderUtils.setNotice("确定删除订单吗？");
				popOrderUtils.setOrderId(orderInfoBean.getOrderInfo().getOrder_id());
				// Type codes stored in the popup are 1 for delete, 2 for cancel and 3 for cancel
				// refund; onClick reads them back to choose the request.
				popOrderUtils.setType(1);
				popOrderUtils.showAtLocation();
			}
		}else if("退款".equals(tv.getText().toString().trim())){
			Intent intent=new Intent(getActivity(),RefundUI.class);
			intent.putExtra("orderId", orderInfoBean.getOrderInfo().getOrder_id());
			startActivity(intent);
		}else if("取消退款".equals(tv.getText().toString().trim())){
			if(orderInfoBean!=null){
				popOrderUtils.setNotice("确定取消退款吗？");
				popOrderUtils.setOrderId(orderInfoBean.getOrderInfo().getOrder_id());
				popOrderUtils.setType(3);
				popOrderUtils.showAtLocation();
			}
		}
	}
	
	/**
	 * 功能描述：延迟收货
	 */
	@OnClick(value=R.id.tv_order_detial_bottom_1)
	private void bottom1(View v){
		popDelayUtils.showAtLocation();
	}
	/**
	 * 功能描述：物流状态
	 */
	@OnClick(value=R.id.ll_order_detial_logistics)
	private void toLogistics(View v){
		// The logistics row and the "查看物流" bottom button open the same screen with the same
		// orderId extra.
		Intent intent=new Intent(getActivity(),LogisticsDetialUI.class);
		intent.putExtra("orderId", orderInfoBean.getOrderInfo().getOrder_id());

		startActivity(intent);
	}
	
	/**
	 * 功能描述：2号按钮，取消订单，查看物流，删除
	 */
	@OnClick(value=R.id.tv_order_detial_bottom_2)
	private void bottom2(View v){
		TextView tv=(TextView) v;
		if("查看物流".equals(tv.getText().toString().trim())){
			Intent intent=new Intent(getActivity(),LogisticsDetialUI.class);
			intent.putExtra("orderId", orderInfoBean.getOrderInfo().getOrder_id());
			startActivity(intent);
		}else if("取消订单".equals(tv.getText().toString().trim())){
			if(orderInfoBean!=null){
				popOrderUtils.setNotice("确定取消订单吗？");
				popOrderUtils.setOrderId(orderInfoBean.getOrderInfo().getOrder_id());
				popOrderUtils.setType(2);
				popOrderUtils.showAtLocation();
			}
		}else if("删除订单".equals(tv.getText().toString().trim())){
			if(orderInfoBean!=null){
				popOrderUtils.setNotice("确定删除订单吗？");
				popOrderUtils.setOrderId(orderInfoBean.getOrderInfo().getOrder_id());
				popOrderUtils.setType(1);
				popOrderUtils.showAtLocation();
			}
		}
	}
	
	/**
	 * 功能描述：3号按钮，付款，确认收货，评价
	 */
	@OnClick(value=R.id.tv_order_detial_bottom_3)
	private void bottom3(View v){
		TextView tv=(TextView) v;
		if("付款".equals(tv.getText().toString().trim())){
		}else if("确认收货".equals(tv.getText().toString().trim())){
			if(orderInfoBean!=null){
				// Confirming receipt sends the request right away, with no confirmation popup in
				// between.
				confirm(orderInfoBean.getOrderInfo().getOrder_id());
			}
		}else if("评价".equals(tv.getText().toString().trim())){
			// Starts the review screen without passing the order id or any other extra.
			Intent intent=new Intent(getActivity(),EvaluateUI.class);
			startActivity(intent);
		}
	}
	
	
	
	
	
	@Override
	public void onClick(View v) {
		switch (v.getId()) {
		case R.id.tv_pop_phone_confirm://拨打电话
			// ACTION_DIAL opens the dialer with the number filled in; the user still has to place
			// the call.
			Intent intent=new Intent(Intent.ACTION_DIAL);
			Uri data=Uri.parse("tel:"+popPhoneUtils.getPhone());
			intent.setData(data);
			startActivity(intent);
			break;

		case R.id.tv_pop_order_confirm://确认删除订单，取消订单，取消退款
			// Type and id are the values key2 or bottom2 stored before showing the popup; a type
			// other than 1 to 3 sends nothing.
			int type = popOrderUtils.getType();
			String orderid = popOrderUtils.getOrderId();
			
			switch (type) {
			case 1://删除
				delete(orderid);
				break;
			case 2://取消
				cancle(orderid);
				break;
			case 3://取消退款
				cancleTui(orderid);
				break;
			}
			
			break;
		case R.id.tv_pop_delay_confirm://确定延迟收货
			if(orderInfoBean!=null){
				delay(orderInfoBean.getOrderInfo().getOrder_id());
			}
			break;

		}
	}
	/**
	 * 功能描述：取消订单
	 * @param orderid 订单id
	 */
	private void cancle(String orderid) {
		// Unlike delete and confirm, cancelling also sends the logged-in mall user's id.
		Utils.getUtils().showProgressDialog(getActivity(), null);
		RequestParams params=new RequestParams();
		params.addQueryStringParameter("orderid", orderid);//订单id
		params.addQueryStringParameter("userid", application.getMallUserBean().getUserid());
		NetUtils.getNetUtils().send(Url.ORDER_QUXIAO, params, new NetUtils.NetBack() {
			@Override
			public void onSuccess(BaseBean baseBean) {
				makeText("取消订单成功");
				Utils.getUtils().dismissDialog();
				// The screen closes as soon as the request succeeds, and the detail views are not
				// reloaded first.
				finish();
			}
			
			@Override
			public void onFailure(String msg) {
				makeText(msg);
				Utils.getUtils().dismissDialog();
			}
		});
	}
	
	/**
	 * 功能描述：确定收货
	 * @param orderid 订单id
	 */
	private void confirm(String orderid) {
		// Needs only the order id; no user id is sent.
		Utils.getUtils().showProgressDialog(getActivity(), null);
		RequestParams params=new RequestParams();
		params.addQueryStringParameter("orderid", orderid);//订单id
		NetUtils.getNetUtils().send(Url.ORDER_CONFIRM, params, new NetUtils.NetBack() {
			@Override
			public void onSuccess(BaseBean baseBean) {
				makeText("确定收货成功");
				Utils.getUtils().dismissDialog();
				finish();
			}
			
			@Override
			public void onFailure(String msg) {
				makeText(msg);
				Utils.getUtils().dismissDialog();
			}
		});
	}
	
	/**
	 * 功能描述：删除订单
	 * @param orderid 订单id
	 */
	private void delete(String orderid) {
		Utils.getUtils().showProgressDialog(getActivity(), null);
		RequestParams params=new RequestParams();
		params.addQueryStringParameter("orderid", orderid);//订单id
		NetUtils.getNetUtils().send(Url.ORDER_DELETE, params, new NetUtils.NetBack() {
			@Override
			public void onSuccess(BaseBean baseBean) {
				makeText("删除成功");
				Utils.getUtils().dismissDialog();
				finish();
			}
			
			@Override
			public void onFailure(String msg) {
				makeText(msg);
				Utils.getUtils().dismissDialog();
			}
		});
	}
	
	/**
	 * 功能描述：延长收货
	 * @param orderid 订单id
	 */
	private void delay(String orderid) {
		// Reached only from the delay popup's confirm button, always with the order passed into
		// this screen.
		Utils.getUtils().showProgressDialog(getActivity(), null);
		RequestParams params=new RequestParams();
		params.addQueryStringParameter("orderid", orderid);//订单id
		NetUtils.getNetUtils().send(Url.ORDER_EXPAND, params, new NetUtils.NetBack() {
			@Override
			public void onSuccess(BaseBean baseBean) {
				makeText("延迟成功");
				Utils.getUtils().dismissDialog();
				finish();
			}
			
			@Override
			public void onFailure(String msg) {
				makeText(msg);
				Utils.getUtils().dismissDialog();
			}
		});
	}
	
	
	
	
	/**
	 * 功能描述：取消退款
	 * @param orderid 订单id
	 */
	private void cancleTui(String orderid) {
		Utils.getUtils().showProgressDialog(getActivity(), null);
		RequestParams params=new RequestParams();
		params.addQueryStringParameter("orderid", orderid);//订单id
		// Like cancle, this sends the mall user's id together with the order id.
		params.addQueryStringParameter("userid", application.getMallUserBean().getUserid());
		NetUtils.getNetUtils().send(Url.ORDER_NOREFUND, params, new NetUtils.NetBack() {
			@Override
			public void onSuccess(BaseBean baseBean) {
				makeText("取消退款成功");
				Utils.getUtils().dismissDialog();
				finish();
			}
			
			@Override
			public void onFailure(String msg) {
				makeText(msg);
				Utils.getUtils().dismissDialog();
			}
		});
	}
	
	
	
	
	
	
	
}
