/*
 * Second step of changing the phone number. The user enters a new phone, requests a verification
 * code for it, then submits the phone and code together with application.getC(). A successful
 * change writes the new number to shared storage under "phone", where ChangePhone1UI reads it, and
 * closes the screen. Both actions first check the phone format and show a progress dialog that
 * each callback dismisses.
 */
package com.elsanix.beauty.ui.vip.set;

import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;

import com.lidroid.mutils.MUtils;
import com.lidroid.mutils.utils.LoginUtils;
import com.lidroid.mutils.utils.Utils;
import com.lidroid.xutils.http.RequestParams;
import com.lidroid.xutils.view.annotation.ContentView;
import com.lidroid.xutils.view.annotation.ViewInject;
import com.lidroid.xutils.view.annotation.event.OnClick;
import com.elsanix.beauty.R;
import com.elsanix.beauty.beans.BaseBean;
import com.elsanix.beauty.network.NetUtils;
import com.elsanix.beauty.ui.BaseUI;

/**
 * 修改手机号
 */
@ContentView(R.layout.change_phone2)
public class ChangePhone2UI extends BaseUI {
	/**
	 * The fields carry forget-password names but are bound to the change-phone layout ids.
	 */
	@ViewInject(R.id.et_change_phone_phone)
	private EditText et_forget_pwd_phone;
	@ViewInject(R.id.et_change_phone_code)
	private EditText et_forget_pwd_code;

	@ViewInject(R.id.btn_change_phone_code)
	private Button btn_forget_pwd_code;
	@ViewInject(R.id.back)
	private ImageView back;

	@Override
	protected void back() {
		finish();
	}

	@Override
	protected void setControlBasis() {
		setTitle("修改手机号");
	}

	@Override
	protected void prepareData() {
	}

	@OnClick(R.id.btn_change_phone_code)
	private void codeOnClick(View v) {
		if (!LoginUtils.getLoginUtils().checkPhone(et_forget_pwd_phone.getText().toString())) {
			makeText("请输入正确的手机号");
		} else {
			Utils.getUtils().showProgressDialog(getActivity(), null);
			RequestParams requestParams = new RequestParams();
			requestParams.addBodyParameter("phone", et_forget_pwd_phone.getText().toString());
			requestParams.addBodyParameter("type", "2");
			String url = getResources().getString(R.string.service_host_address).concat(getString(R.string.sendCode));
			NetUtils.getNetUtils().send(false, url, requestParams, new NetUtils.NetBack() {

				@Override
				public void onSuccess(BaseBean baseBean) {
					// The button countdown starts only after the server accepts the code request,
					// so a failed send does not start it.
					new Utils().handleCode(btn_forget_pwd_code, 60, 0, 0, -7434610, -7434610);
					makeText("获取验证码成功");
					Utils.getUtils().dismissDialog();
				}

				@Override
				public void onFailure(String msg) {
					makeText(msg);
					Utils.getUtils().dismissDialog();
				}
			});
		}
	}

	@OnClick(R.id.btn_change_phone_submit)
	private void forgetOnClick(View v) {
		// Only the phone format is checked; the code field is sent as typed, even when empty.
		if (!LoginUtils.getLoginUtils().checkPhone(et_forget_pwd_phone.getText().toString())) {
			makeText("请输入正确的手机号");
		} else {
			Utils.getUtils().showProgressDialog(getActivity(), null);
			RequestParams requestParams = new RequestParams();
			// The new number goes out as "tel" here, while the code request sent it as "phone";
			// each endpoint reads its own key.
			requestParams.addBodyParameter("tel", et_forget_pwd_phone.getText().toString());
			requestParams.addBodyParameter("c", application.getC());
			requestParams.addBodyParameter("code", et_forget_pwd_code.getText().toString());
			String url = getResources().getString(R.string.service_host_address).concat(getString(R.string.modifyTel));
			NetUtils.getNetUtils().send(false, url, requestParams, new NetUtils.NetBack() {

				@Override
				public void onSuccess(BaseBean baseBean) {
					makeText("修改手机号成功");
					// Stored before back(), so the first step shows the new number the next time
					// it opens.
					MUtils.getMUtils().setShared("phone", et_forget_pwd_phone.getText().toString());
					Utils.getUtils().dismissDialog();
					back();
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
