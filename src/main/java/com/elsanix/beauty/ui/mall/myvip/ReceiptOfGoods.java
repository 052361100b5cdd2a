/*
 * Shows the seller's orders that the business-status request returns for status "30", under the
 * title 待收货. The list is requested once, while the controls are set up. The response data is
 * parsed into OrderInfoBean items and handed to the adapter. A phone action in a row goes through
 * ToBeShipped.getPhone, which looks up that order's buyer and dials them.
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

/***
 * 待收货
 */
@ContentView(R.layout.mymerchants_receiptofgoods)
public class ReceiptOfGoods extends BaseUI {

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

	}

	@Override
	protected void setControlBasis() {
		setTitle("待收货");
		toBeShippedAdapter = new ToBeShippedAdapter<OrderInfoBean>();
		mlv_merchants_tobeShipped.setAdapter(toBeShippedAdapter);
		// The adapter reports only an order id; the static helper on ToBeShipped does the lookup
		// and uses this screen as the context for its dialog and dial intent.
		toBeShippedAdapter.setTakePhone(orderId -> ToBeShipped.getPhone(this, orderId));
		getList();
	}

	private void getList() {
		Utils.getUtils().showProgressDialog(getActivity(), null);
		RequestParams params = new RequestParams();
		params.addQueryStringParameter("sellerid", application.getMallUserBean().getUserid());
		// The status value is the only request difference between this list and the refund and
		// to-be-shipped lists.
		params.addQueryStringParameter("status", "30");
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
}
