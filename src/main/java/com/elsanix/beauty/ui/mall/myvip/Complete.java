/*
 * Lists the current seller's orders that have status "40" and lets the list delete them.
 * setControlBasis creates the adapter and registers this screen as its Delete callback.
 * prepareData then loads the orders. A successful delete reloads the list, so the rows shown
 * follow the server. A progress dialog covers every request.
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
import com.elsanix.beauty.ui.mall.adapter.CompleteAdapter;
import com.elsanix.beauty.ui.mall.bean.OrderInfoBean;
import com.elsanix.beauty.ui.mall.utils.Url;

import java.util.List;

/**
 * (商家中心)已完成
 */
@ContentView(R.layout.mymerchants_complete)
public class Complete extends BaseUI implements CompleteAdapter.Delete {

	@ViewInject(R.id.back)
	private ImageView back;
	@ViewInject(R.id.mlv_merchants_tobeShipped)
	private ListView mlv_merchants_tobeShipped;
	private CompleteAdapter<OrderInfoBean> completeAdapter;

	@Override
	protected void back() {
		finish();
	}

	@Override
	protected void setControlBasis() {
		setTitle("已完成");
		completeAdapter = new CompleteAdapter<OrderInfoBean>();
		// Registers this screen so the adapter's row actions reach item() with an order id.
		completeAdapter.setDelete(this);
		mlv_merchants_tobeShipped.setAdapter(completeAdapter);
	}

	@Override
	protected void prepareData() {
		getList();
	}

	private void getList() {
		Utils.getUtils().showProgressDialog(getActivity(), null);
		RequestParams params = new RequestParams();
		// The seller id is read from application state, so a mall user must be present when the
		// list loads.
		String userId = application.getMallUserBean().getUserid();
		params.addQueryStringParameter("sellerid", userId);
		params.addQueryStringParameter("status", "40");
		NetUtils.getNetUtils().send(Url.BUSINESS_STATUS, params,
				new NetUtils.NetBack() {

					@Override
					public void onSuccess(BaseBean baseBean) {
						Utils.getUtils().dismissDialog();
						// The data string is parsed as a JSON array of OrderInfoBean, and the
						// result replaces the adapter's whole list.
						List<OrderInfoBean> list = JSONArray.parseArray(
								baseBean.getData(), OrderInfoBean.class);
						completeAdapter.setList(list);
					}

					@Override
					public void onFailure(String msg) {
						Complete.this.makeText(msg);
						Utils.getUtils().dismissDialog();
					}
				});
	}

	private void delete(String orderId) {
		Utils.getUtils().showProgressDialog(getActivity(), null);
		RequestParams params = new RequestParams();
		params.addQueryStringParameter("orderId", orderId);
		NetUtils.getNetUtils().send(Url.BUSINESS_DELETE, params,
				new NetUtils.NetBack() {

					@Override
					public void onSuccess(BaseBean baseBean) {
						// The dialog is not closed here, because the reload shows its own dialog
						// and its callbacks close it.
						getList();
					}

					@Override
					public void onFailure(String msg) {
						Complete.this.makeText(msg);
						Utils.getUtils().dismissDialog();
					}
				});
	}

	@Override
	public void item(String orderId) {
		delete(orderId);
	}
}
