/*
 * Collects a merchant application (company name, address, phone, Alipay account and one optional
 * extra field) and submits it. The submit handler checks the required fields in a fixed order. It
 * then sends them as query parameters, together with the current mall user's id. When the server
 * accepts the request the screen closes; on failure it stays open with the entered text so the
 * user can retry.
 */
package com.elsanix.beauty.ui.mall.myvip;

import android.text.TextUtils;
import android.view.View;
import android.widget.EditText;

import com.lidroid.mutils.utils.Utils;
import com.lidroid.xutils.http.RequestParams;
import com.lidroid.xutils.view.annotation.ContentView;
import com.lidroid.xutils.view.annotation.ViewInject;
import com.lidroid.xutils.view.annotation.event.OnClick;
import com.elsanix.beauty.R;
import com.elsanix.beauty.beans.BaseBean;
import com.elsanix.beauty.network.NetUtils;
import com.elsanix.beauty.ui.BaseUI;
import com.elsanix.beauty.ui.mall.utils.Url;

@ContentView(R.layout.review_two)
public class ReViewTwoUI extends BaseUI {

	@ViewInject(R.id.et_review_two_address)
	private EditText et_review_two_address;
	@ViewInject(R.id.et_review_two_alipay)
	private EditText et_review_two_alipay;
	@ViewInject(R.id.et_review_two_name)
	private EditText et_review_two_name;
	@ViewInject(R.id.et_review_two_phone)
	private EditText et_review_two_phone;
	@ViewInject(R.id.et_review_two_web)
	private EditText et_review_two_web;

	@Override
	protected void back() {
		finish();
	}

	@Override
	protected void prepareData() {

	}

	@Override
	protected void setControlBasis() {
		setTitle("申请入驻");
	}

	@OnClick(R.id.bt_review_two_submit)
	private void submit(View v) {
		String address = et_review_two_address.getText().toString();
		String alipay = et_review_two_alipay.getText().toString();
		String name = et_review_two_name.getText().toString();
		String phone = et_review_two_phone.getText().toString();
		String web = et_review_two_web.getText().toString();

		// The checks run address, Alipay, name, phone, and only the first empty field is reported;
		// nothing is sent until all four are filled. For example, with an address but no Alipay
		// account the user sees only the Alipay prompt. isEmpty counts whitespace-only text as
		// filled.
		if (TextUtils.isEmpty(address)) {
			makeText("请填写公司地址");
		} else if (TextUtils.isEmpty(alipay)) {
			makeText("请填写支付宝账号");
		} else if (TextUtils.isEmpty(name)) {
			makeText("请填写公司名称");
		} else if (TextUtils.isEmpty(phone)) {
			makeText("请填写电话号码");
		} else {
			// The progress dialog shown here is dismissed in both callbacks, so each path out of
			// the request clears it.
			Utils.getUtils().showProgressDialog(getActivity(), null);
			RequestParams params = new RequestParams();
			params.addQueryStringParameter("userid", application.getMallUserBean().getUserid());
			params.addQueryStringParameter("company", name);
			params.addQueryStringParameter("address", address);
			params.addQueryStringParameter("phonemob", phone);
			params.addQueryStringParameter("alipay", alipay);
			// The web field is optional, so the imww parameter is left out entirely when it is
			// blank rather than sent empty.
			if (!TextUtils.isEmpty(web)) {
				params.addQueryStringParameter("imww", web);
			}
			NetUtils.getNetUtils().send(Url.MY_APPLY, params, new NetUtils.NetBack() {

				@Override
				public void onSuccess(BaseBean baseBean) {
					Utils.getUtils().dismissDialog();
					makeText("提交成功，请等待审核~");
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
}
