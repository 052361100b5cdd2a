/*
 * Lists the seller's orders that the business-status request returns for status "1", under the
 * title 退款审核. The adapter is created and bound before the request is sent, because the success
 * callback writes the parsed OrderInfoBean list into it. Phone taps in a row are forwarded to
 * ToBeShipped.getPhone, which looks up the buyer and dials them.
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
 * 退款审核
 */
@ContentView(R.layout.mymerchants_refundaudit)
public class RefundAudit extends BaseUI {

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
		setTitle("退款审核");
		toBeShippedAdapter = new ToBeShippedAdapter<OrderInfoBean>();
		mlv_merchants_tobeShipped.setAdapter(toBeShippedAdapter);
		// Passing this as the BaseUI makes the shared helper show its dialog and start the dial
		// intent from this screen.
		toBeShippedAdapter.setTakePhone(orderId -> ToBeShipped.getPhone(this, orderId));
		getList();
	}

	private void getList() {
		Utils.getUtils().showProgressDialog(getActivity(), null);
		RequestParams params = new RequestParams();
		params.addQueryStringParameter("sellerid", application.getMallUserBean().getUserid());
		// Only this status value differs from the sibling order lists; everything else in the
		// request is the same.
		params.addQueryStringParameter("status", "1");
		NetUtils.getNetUtils().send(Url.BUSINESS_STATUS, params, new NetUtils.NetBack() {

			@Override
			public void onSuccess(BaseBean baseBean) {
				Utils.getUtils().dismissDialog();
				// On failure the adapter keeps whatever it already held, which is nothing on first
				// load.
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
