/*
 * Lists the seller's orders that the business-status request returns for status "20", under the
 * title 待发货. It also holds the buyer-phone lookup that the sibling order lists share.
 * setControlBasis creates the adapter and registers this activity as its TakePhone callback. The
 * success callback of the list request fills that adapter, so the adapter must exist before the
 * response is handled. Each row's phone action arrives in item, which passes the order id to
 * getPhone.
 */
package com.elsanix.beauty.ui.mall.myvip;

import android.content.Intent;
import android.net.Uri;
import android.widget.ImageView;
import android.widget.ListView;

import com.alibaba.fastjson.JSONArray;
import com.alibaba.fastjson.JSONObject;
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

/***
 * 待发货
 */
@ContentView(R.layout.mymerchants_tobeshipped)
public class ToBeShipped extends BaseUI implements com.elsanix.beauty.ui.mall.adapter.ToBeShippedAdapter.TakePhone {

	@ViewInject(R.id.back)
	private ImageView back;
	@ViewInject(R.id.mlv_merchants_tobeShipped)
	private ListView mlv_merchants_tobeShipped;
	private ToBeShippedAdapter<OrderInfoBean> toBeShippedAdapter;

	@Override
	protected void back() {
		finish();
	}

	@Override
	protected void prepareData() {
		getList();
	}

	@Override
	protected void setControlBasis() {
		setTitle("待发货");
		toBeShippedAdapter = new ToBeShippedAdapter<OrderInfoBean>();
		mlv_merchants_tobeShipped.setAdapter(toBeShippedAdapter);
		// The other lists pass a lambda here; this screen implements TakePhone itself.
		toBeShippedAdapter.setTakePhone(this);
	}

	private void getList() {
		Utils.getUtils().showProgressDialog(getActivity(), null);
		RequestParams params = new RequestParams();
		params.addQueryStringParameter("sellerid", application.getMallUserBean().getUserid());
		params.addQueryStringParameter("status", "20");
		NetUtils.getNetUtils().send(Url.BUSINESS_STATUS, params, new NetUtils.NetBack() {

			@Override
			public void onSuccess(BaseBean baseBean) {
				Utils.getUtils().dismissDialog();
				List<OrderInfoBean> list = JSONArray.parseArray(baseBean.getData(), OrderInfoBean.class);
				toBeShippedAdapter.setList(list);
			}

			@Override
			public void onFailure(String msg) {
				makeText(msg);
				Utils.getUtils().dismissDialog();
			}
		});
	}

	/**
	 * This looks up the buyer for one order and opens the dialler with the buyer's phone. The
	 * other merchant order lists use it too.
	 */
	static void getPhone(final BaseUI ui, String order_id) {
		// The dialog is attached to the BaseUI passed in rather than to ToBeShipped, so any screen
		// can call this helper.
		Utils.getUtils().showProgressDialog(ui, null);
		RequestParams params = new RequestParams();
		params.addQueryStringParameter("orderId", order_id);
		NetUtils.getNetUtils().send(Url.BUSINESS_BUYER, params, new NetUtils.NetBack() {

			@Override
			public void onSuccess(BaseBean baseBean) {
				Utils.getUtils().dismissDialog();
				// The response data is parsed as a JSON object, and its phone_mob field is
				// appended to tel:. ACTION_DIAL only opens the dialler with the number filled in
				// and places no call. If phone_mob is absent, getString yields null and the URI
				// becomes tel:null.
				ui.startActivity(new Intent(Intent.ACTION_DIAL, Uri.parse("tel:" + JSONObject.parseObject(baseBean.getData()).getString("phone_mob"))));
			}

			@Override
			public void onFailure(String msg) {
				ui.makeText(msg);
				Utils.getUtils().dismissDialog();
			}
		});
	}

	@Override
	public void item(String order_id) {
		getPhone(this, order_id);
	}
}
