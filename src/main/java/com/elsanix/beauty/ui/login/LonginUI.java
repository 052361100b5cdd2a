/*
 * Login screen. Once LoginUtils accepts the phone number and password, it posts them to the login
 * endpoint. On success it parses the response data into a UserBean, stores it on the application,
 * saves the phone in shared settings, opens HomeUI and finishes itself. A checkbox switches the
 * password field's input type, and an underlined link opens ForgetPwdUI.
 */
package com.elsanix.beauty.ui.login;

import android.content.Intent;
import android.graphics.Color;
import android.text.Editable;
import android.text.Html;
import android.text.InputType;
import android.text.Selection;
import android.view.View;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.alibaba.fastjson.JSONObject;
import com.lidroid.mutils.MUtils;
import com.lidroid.mutils.utils.LoginUtils;
import com.lidroid.mutils.utils.Utils;
import com.lidroid.xutils.http.RequestParams;
import com.lidroid.xutils.view.annotation.ContentView;
import com.lidroid.xutils.view.annotation.ViewInject;
import com.lidroid.xutils.view.annotation.event.OnClick;
import com.my.chat.ChatApplication;
import com.elsanix.beauty.R;
import com.elsanix.beauty.beans.BaseBean;
import com.elsanix.beauty.beans.UserBean;
import com.elsanix.beauty.network.NetUtils;
import com.elsanix.beauty.ui.BaseUI;
import com.elsanix.beauty.ui.home.HomeUI;

/**
 * 登录
 */
@ContentView(R.layout.login)
public class LonginUI extends BaseUI {

	@ViewInject(R.id.rl_title)
	private RelativeLayout rl_title;

	@ViewInject(R.id.tv_login_forget_pwd)
	private TextView tv_login_forget_pwd;

	@ViewInject(R.id.et_login_phone)
	private EditText et_login_phone;

	@ViewInject(R.id.et_login_pwd)
	private EditText et_login_pwd;

	@ViewInject(R.id.cb_see)
	private CheckBox cb_see;

	@Override
	protected void back() {
		finish();
	}

	@Override
	protected void setControlBasis() {
		setTitle("");
		// Starting checked makes the ternary below pick TYPE_CLASS_TEXT |
		// TYPE_TEXT_VARIATION_PASSWORD, the opposite starting state from RegistUI and ForgetPwdUI.
		cb_see.setChecked(true);
		et_login_pwd.setInputType(cb_see.isChecked() ? InputType.TYPE_CLASS_TEXT | InputType.TYPE_TEXT_VARIATION_PASSWORD : InputType.TYPE_TEXT_VARIATION_PASSWORD);

		rl_title.setBackgroundColor(Color.TRANSPARENT);
		// Html.fromHtml with a u tag renders the link text underlined without a separate text
		// style.
		tv_login_forget_pwd.setText(Html.fromHtml("<u>忘记密码</u>"));
	}

	@Override
	protected void prepareData() {
	}

	/**
	 * 切换显示密码
	 */
	@OnClick(R.id.cb_see)
	private void seeOnClick(View view) {
		et_login_pwd.setInputType(cb_see.isChecked() ? InputType.TYPE_CLASS_TEXT | InputType.TYPE_TEXT_VARIATION_PASSWORD : InputType.TYPE_TEXT_VARIATION_PASSWORD);
		Editable etext = et_login_pwd.getText();
		// Moves the caret to the end after the input type change, for example to offset 8 for an
		// eight-character password.
		Selection.setSelection(etext, etext.length());
	}

	/**
	 * 忘记密码
	 */
	@OnClick(R.id.tv_login_forget_pwd)
	private void forgetOnClick(View view) {
		Intent intent = new Intent(getActivity(), ForgetPwdUI.class);
		startActivity(intent);
	}

	/**
	 * 登录
	 */
	@OnClick(R.id.btn_login)
	private void loginOnClick(View view) {
		if (!LoginUtils.getLoginUtils().checkPhone(et_login_phone.getText().toString())) {
			makeText("请输入正确的手机号");
		} else if (!LoginUtils.getLoginUtils().checkPwd(et_login_pwd.getText().toString())) {
			makeText("请输入正确的密码");
		} else {
			// The dialog opened here is closed in both callbacks; a validation failure above
			// returns before it ever opens.
			Utils.getUtils().showProgressDialog(getActivity(), null);

			RequestParams params = new RequestParams();
			params.addBodyParameter("phone", et_login_phone.getText().toString());
			params.addBodyParameter("pwd", et_login_pwd.getText().toString());

			String url = getResources().getString(R.string.service_host_address).concat(getString(R.string.login));

			NetUtils.getNetUtils().send(false, url, params, new NetUtils.NetBack() {

				@Override
				public void onSuccess(BaseBean baseBean) {
					// The response's data string is parsed with fastjson into a UserBean, which is
					// kept on the application object inherited from BaseUI.
					UserBean userBean = JSONObject.parseObject(baseBean.getData(), UserBean.class);
					application.setUserBean(userBean);
					
					// The phone typed here is stored under the "phone" key; RegistUI writes the
					// same key after registering.
					MUtils.getMUtils().setShared("phone", et_login_phone.getText().toString());

					Intent intent = new Intent(getActivity(), HomeUI.class);
					startActivity(intent);
					Utils.getUtils().dismissDialog();

					// HomeUI is started before this activity finishes, so the login form is not
					// left beneath it on the stack.
					back();
					
					// This runs after back(); calling finish() does not end the callback, so the
					// application's getC() value is still passed to ChatApplication's setC.
					ChatApplication.getApp().setC(application.getC());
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
