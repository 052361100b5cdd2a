/*
 * Lists the user's orders for one status and carries out the per-order actions offered by each
 * row. The list is built lazily: lazyLoad does its work only once the view is inflated and the
 * page is visible, and getOrder marks the page loaded on success. Delete, cancel and cancel-refund
 * go through a shared confirmation popup, which holds the order id and an action code until its
 * button is pressed. Receipt confirmation is posted at once. Every successful server action
 * reloads the whole list through getOrder, and the remaining actions open other screens with the
 * order id as an extra.
 */
package com.elsanix.beauty.ui.mall.myvip.fragment;

import android.annotation.SuppressLint;
import android.content.Intent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.ListView;

import com.alibaba.fastjson.JSONArray;
import com.lidroid.mutils.utils.Utils;
import com.lidroid.xutils.http.RequestParams;
import com.lidroid.xutils.view.annotation.ViewInject;
import com.elsanix.beauty.R;
import com.elsanix.beauty.beans.BaseBean;
import com.elsanix.beauty.network.NetUtils;
import com.elsanix.beauty.pop.PopOrderUtils;
import com.elsanix.beauty.ui.mall.BaseFragment;
import com.elsanix.beauty.ui.mall.adapter.OrderFragmentAdapter;
import com.elsanix.beauty.ui.mall.bean.OrderInfoBean;
import com.elsanix.beauty.ui.mall.myvip.EvaluateUI;
import com.elsanix.beauty.ui.mall.myvip.LogisticsDetialUI;
import com.elsanix.beauty.ui.mall.myvip.OrderDetialUI;
import com.elsanix.beauty.ui.mall.myvip.RefundUI;
import com.elsanix.beauty.ui.mall.utils.Url;

import java.util.List;

/**
 * 订单
 */
@SuppressLint("ValidFragment")
public class OrderFragment extends BaseFragment implements OrderFragmentAdapter.FunctionKeyPress,View.OnClickListener,AdapterView.OnItemClickListener {

	
	private OrderFragmentAdapter<OrderInfoBean> orderFragmentAdapter;
	@ViewInject(R.id.lv_order_fragment)
	private ListView lv_order_fragment;

	/**
	 * One popup is reused for every confirmation; its stored order id and type code are the only
	 * link between the row that asked and onClick.
	 */
	private PopOrderUtils popOrderUtils;

	/**
	 * Status filter given at construction; "-1" means all orders, and then no status parameter is
	 * sent.
	 */
	private String type;

	public OrderFragment(String type) {
		this.type = type;
	}
	
	
	@Override
	protected void loadViewLayout(LayoutInflater inflater, ViewGroup container) {
		 
		// Set before lazyLoad can pass its guard, so the list view is already inflated when
		// lazyLoad uses it.
		isPrepared = true;
		view = inflater.inflate(R.layout.order_fragment, null);
	}

	@Override
	protected void lazyLoad() {
		// Skips the work until both flags hold, and skips repeat calls after a successful load; a
		// failed load leaves mHasLoadedOnce false, so a later call tries again.
		if (!isPrepared || !isVisible || mHasLoadedOnce) {
			return;
		}
		
		popOrderUtils = new PopOrderUtils(lv_order_fragment,getActivity(),R.layout.pop__order);
		popOrderUtils.setOnClickListener(this);
		orderFragmentAdapter = new OrderFragmentAdapter<OrderInfoBean>();
	    orderFragmentAdapter.setOnFunctionKeyPress(this);
	    lv_order_fragment.setOnItemClickListener(this);
		lv_order_fragment.setAdapter(orderFragmentAdapter);
		getOrder();
	}
	
	@Override
	public void onResume() {
		super.onResume();
	}
	
	
	/**
	 * 请求订单数据
	 */
	private void getOrder() {
		Utils.getUtils().showProgressDialog(getActivity(), null);
		RequestParams params = new RequestParams();
		params.addQueryStringParameter("userid", application.getMallUserBean().getUserid());
		// Example: type "3" sends userid and status=3, while type "-1" sends userid only.
		if (!"-1".equals(type)) {//全部不传
			params.addQueryStringParameter("status", type);
		}
		NetUtils.getNetUtils().send(Url.ORDER_ORDER, params, new NetUtils.NetBack() {
			
			@Override
			public void onSuccess(BaseBean baseBean) {
				Utils.getUtils().dismissDialog();
				// Set only on success, which is why a failed request leaves lazyLoad free to run
				// again.
				mHasLoadedOnce = true;
				List<OrderInfoBean> list = JSONArray.parseArray(baseBean.getData(), OrderInfoBean.class);
				orderFragmentAdapter.setList(list);
			}
			
			@Override
			public void onFailure(String msg) {
				makeText(msg);
				Utils.getUtils().dismissDialog();
			}
		});
	}


	@Override
	public void deleteOrder(String orderId) {
		popOrderUtils.setNotice("确定删除订单吗？");
		popOrderUtils.setOrderId(orderId);
		// Codes 1, 2 and 3 select delete, cancel and cancel refund in onClick; each caller sets
		// both the id and the code before showing the popup.
		popOrderUtils.setType(1);
		popOrderUtils.showAtLocation();
	}


	@Override
	public void evaluateOrder(String orderId) {
		Intent intent = new Intent(getActivity(), EvaluateUI.class);//评论
		startActivity(intent);
	}

	@Override
	public void cancleOrder(String orderId) {
		popOrderUtils.setNotice("确定取消订单吗？");
		popOrderUtils.setOrderId(orderId);
		popOrderUtils.setType(2);
		popOrderUtils.showAtLocation();
		
	}


	@Override
	public void confirmOrder(String orderId) {//确认收货
		// No confirmation popup here; the request is sent straight away.
		confirm(orderId);
	}


	@Override
	public void payOrder(String orderId) {//去支付
	}


	@Override
	public void refundOrder(String orderId) {
		Intent intent = new Intent(getActivity(), RefundUI.class);//申请退款
		intent.putExtra("orderId",orderId);
		startActivity(intent);
	}

	@Override
	public void lookLogistics(String orderId) {
		Intent intent = new Intent(getActivity(), LogisticsDetialUI.class);//查看物流
		intent.putExtra("orderId",orderId);
		startActivity(intent);
		
	}
	
	@Override
	public void cancleTuiKuan(String orderId) {
		popOrderUtils.setNotice("确定取消退款吗？");
		popOrderUtils.setOrderId(orderId);
		popOrderUtils.setType(3);
		popOrderUtils.showAtLocation();
		
	}


	@Override
	public void onClick(View v) {
		// Reads back the id and code left by the last deleteOrder, cancleOrder or cancleTuiKuan
		// call; any other code does nothing.
		int type = popOrderUtils.getType();
		String orderId = popOrderUtils.getOrderId();
		switch (type) {
		case 1://删除订单
			delete(orderId);
			break;
		case 2://取消订单
			cancle(orderId);
			break;
		case 3://取消退款
			cancleTui(orderId);
			break;
		default:
			break;
		}
	}
	
	
	
	/**
	 * 删除订单
	 */
	private void delete(String orderid) {
		Utils.getUtils().showProgressDialog(getActivity(), null);
		RequestParams params = new RequestParams();
		params.addQueryStringParameter("orderid", orderid);
		NetUtils.getNetUtils().send(Url.ORDER_DELETE, params, new NetUtils.NetBack() {
			
			@Override
			public void onSuccess(BaseBean baseBean) {
				// The progress dialog from this request stays up; getOrder shows it again and
				// dismisses it in either callback. The same holds for cancle, confirm and
				// cancleTui.
				getOrder();
			}
			
			@Override
			public void onFailure(String msg) {
				makeText(msg);
				Utils.getUtils().dismissDialog();
			}
		});
	}

	

	/**
	 * 取消订单
	 */
	private void cancle(String orderid) {
		Utils.getUtils().showProgressDialog(getActivity(), null);
		RequestParams params = new RequestParams();
		params.addQueryStringParameter("orderid", orderid);
		// Unlike delete and confirm, cancel and cancel refund also send the user id.
		params.addQueryStringParameter("userid", application.getMallUserBean().getUserid());
		NetUtils.getNetUtils().send(Url.ORDER_QUXIAO, params, new NetUtils.NetBack() {
			
			@Override
			public void onSuccess(BaseBean baseBean) {
				getOrder();
			}
			
			@Override
			public void onFailure(String msg) {
				makeText(msg);
				Utils.getUtils().dismissDialog();
			}
		});
	}

	
	/**
	 * 确认订单
	 */
	private void confirm(String orderid) {
		Utils.getUtils().showProgressDialog(getActivity(), null);
		RequestParams params = new RequestParams();
		params.addQueryStringParameter("orderid", orderid);
		NetUtils.getNetUtils().send(Url.ORDER_CONFIRM, params, new NetUtils.NetBack() {
			@Override
			public void onSuccess(BaseBean baseBean) {
				getOrder();
			}
			@Override
			public void onFailure(String msg) {
				makeText(msg);
				Utils.getUtils().dismissDialog();
			}
		});
		
	}

	
	/**
	 * 取消退款
	 */
	private void cancleTui(String orderid) {
		Utils.getUtils().showProgressDialog(getActivity(), null);
		RequestParams params = new RequestParams();
		params.addQueryStringParameter("orderid", orderid);
		params.addQueryStringParameter("userid", application.getMallUserBean().getUserid());
		NetUtils.getNetUtils().send(Url.ORDER_NOREFUND, params, new NetUtils.NetBack() {
			@Override
			public void onSuccess(BaseBean baseBean) {
				getOrder();
			}
			@Override
			public void onFailure(String msg) {
				makeText(msg);
				Utils.getUtils().dismissDialog();
			}
		});
	}


	@Override
	public void onItemClick(AdapterView<?> arg0, View arg1, int position, long arg3) {
		Intent intent = new Intent(getActivity(), OrderDetialUI.class);
		// position indexes the adapter's current list; the whole OrderInfoBean goes into the
		// intent under "data", so it must be Serializable or Parcelable.
		OrderInfoBean orderInfoBean = orderFragmentAdapter.getList().get(position);
		intent.putExtra("data", orderInfoBean);
		startActivity(intent);
		// Clearing the flag lets the next lazyLoad pass its guard, which builds a new popup and
		// adapter and fetches the orders again.
		mHasLoadedOnce = false;
	}


}
