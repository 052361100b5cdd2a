/*
 * Lists the orders waiting for payment where the current user is the seller. setControlBasis binds
 * the adapter and at once requests orders with status "11" for that seller id, then the parsed
 * JSON array fills the adapter. The adapter's phone action passes this activity and the order id
 * to ToBeShipped.getPhone.
 */
package com.elsanix.beauty.ui.mall.myvip;

import android.widget.ImageView;
import android.widget.ListView;

import com.alibaba.fastjson.JSONArray;
import com.lidroid.mutils.utils.Utils;
import com.lidroid.xutils.http.RequestParams;
import com.lidroid.xutils.view.annotation.ContentView;
import com.lidroid.xutils.view.annotation.ViewInject;
import com.elsanix.beauty.R;
import com.elsanix.beauty.beans.BaseBean;
import com.elsanix.beauty.network.NetUtils;
import com.elsanix.beauty.ui.BaseUI;
import com.elsanix.beauty.ui.mall.adapter.ToBeShippedAdapter;
import com.elsanix.beauty.ui.mall.bean.OrderInfoBean;
import com.elsanix.beauty.ui.mall.utils.Url;

import java.util.List;

/**
 * 功能描述:商家，待付款界面
 */
@ContentView(R.layout.mymerchants_pendingpayment)
public class PendingPayment extends BaseUI {
	
	@ViewInject(R.id.mlv_merchants_tobeShipped)
	private ListView mlv_merchants_tobeShipped;
	private ToBeShippedAdapter<OrderInfoBean> toBeShippedAdapter;
	
	@ViewInject(R.id.back)
	private ImageView back;
	
	@Override
	protected void back() {
		finish();
	}

	@Override
	protected void setControlBasis() {
		setTitle("待付款");
		toBeShippedAdapter = new ToBeShippedAdapter<OrderInfoBean>();
		mlv_merchants_tobeShipped.setAdapter(toBeShippedAdapter);
		// When a row asks for a phone, the handler passes this activity and the row's order id to
		// ToBeShipped.getPhone.
		toBeShippedAdapter.setTakePhone(orderId -> ToBeShipped.getPhone(this, orderId));
		// The list is loaded here rather than in prepareData, which stays empty.
		getList();
	}

	@Override
	protected void prepareData() {
	}
	
	/**
	 * 功能描述：获取待付款列表
	 */
	private void getList() {
		Utils.getUtils().showProgressDialog(getActivity(), null);
		
		RequestParams params=new RequestParams();
		params.addQueryStringParameter("sellerid",application.getMallUserBean().getUserid());
		// "11" is the same awaiting-payment status code that OrderDetialUI uses.
		params.addQueryStringParameter("status", "11");
		NetUtils.getNetUtils().send(Url.BUSINESS_STATUS, params, new NetUtils.NetBack() {
			@Override
			public void onSuccess(BaseBean baseBean) {
				Utils.getUtils().dismissDialog();
				// The parsed list replaces the adapter's contents in one call, so each load
				// replaces the rows instead of adding to them.
				List<OrderInfoBean> list=JSONArray.parseArray(baseBean.getData(), OrderInfoBean.class);
				toBeShippedAdapter.setList(list);
			}

			@Override
			public void onFailure(String msg) {
				makeText(msg);
				Utils.getUtils().dismissDialog();
			}
		});
	}

}
