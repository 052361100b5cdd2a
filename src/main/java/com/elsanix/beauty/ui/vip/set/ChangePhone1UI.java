/*
 * First step of changing the phone number. It shows the stored phone, asks for the account
 * password, and confirms both by posting them to the login endpoint. Only a successful login opens
 * ChangePhone2UI, and this screen then finishes. A checkbox switches the password field between
 * two input types.
 */
package com.elsanix.beauty.ui.vip.set;

import android.content.Intent;
import android.text.Editable;
import android.text.InputType;
import android.text.Selection;
import android.text.TextUtils;
import android.view.View;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.TextView;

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
@ContentView(R.layout.change_phone1)
public class ChangePhone1UI extends BaseUI {
	@ViewInject(R.id.tv_change_phone1_phone)
	private TextView tv_change_phone1_phone;
	@ViewInject(R.id.tv_change_phone1_pwd)
	private EditText tv_change_phone1_pwd;
	@ViewInject(R.id.cb_see)
	private CheckBox cb_see;

	/**
	 * Phone read from shared storage under the key "phone", which ChangePhone2UI rewrites after a
	 * successful change.
	 */
	private String phone;

	@Override
	protected void back() {
		finish();
	}

	@Override
	protected void setControlBasis() {
		setTitle("修改手机号");

		phone = MUtils.getMUtils().getShared("phone");

		// With no stored phone the label shows "****", and that label text is what submit later
		// validates and sends.
		if (TextUtils.isEmpty(phone)) {
			tv_change_phone1_phone.setText("****");
		} else {
			tv_change_phone1_phone.setText(phone);
		}
	}

	@Override
	protected void prepareData() {
		cb_see.setChecked(false);
		// The checkbox starts unchecked, which picks the plain password variation; seeOnClick
		// repeats the same choice on each toggle.
		tv_change_phone1_pwd.setInputType(cb_see.isChecked() ? InputType.TYPE_CLASS_TEXT | InputType.TYPE_TEXT_VARIATION_PASSWORD
				: InputType.TYPE_TEXT_VARIATION_PASSWORD);
	}

	@OnClick(R.id.cb_see)
	private void seeOnClick(View v) {
		tv_change_phone1_pwd.setInputType(cb_see.isChecked() ? InputType.TYPE_CLASS_TEXT | InputType.TYPE_TEXT_VARIATION_PASSWORD
				: InputType.TYPE_TEXT_VARIATION_PASSWORD);
		Editable etext = tv_change_phone1_pwd.getText();
		// Changing the input type can move the cursor, so it is put back after the last character.
		Selection.setSelection(etext, etext.length());
	}

	@OnClick(R.id.btn_change_phone1_submit)
	private void submit(View v) {
		// The phone is checked before the password, so only the first failing check is reported.
		if (!LoginUtils.getLoginUtils().checkPhone(tv_change_phone1_phone.getText().toString())) {
			makeText("请输入正确的手机号");
		} else if (!LoginUtils.getLoginUtils().checkPwd(tv_change_phone1_pwd.getText().toString())) {
			makeText("请输入正确的密码");
		} else {
			Utils.getUtils().showProgressDialog(getActivity(), null);
			RequestParams requestParams = new RequestParams();
			requestParams.addBodyParameter("phone", tv_change_phone1_phone.getText().toString());
			requestParams.addBodyParameter("pwd", tv_change_phone1_pwd.getText().toString());
			// The request goes to the login path on the service host, with the phone and password
			// as body parameters.
			String url = getResources().getString(R.string.service_host_address).concat(getString(R.string.login));
			NetUtils.getNetUtils().send(false, url, requestParams, new NetUtils.NetBack() {

				@Override
				public void onSuccess(BaseBean baseBean) {
					Utils.getUtils().dismissDialog();
					Intent intent = new Intent(getActivity(), ChangePhone2UI.class);
					startActivity(intent);
					// Finishing here removes this screen from the back stack, so leaving step two
					// does not return to it.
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
