/*
 * Registration screen. The user enters a phone number, requests a code with type "0", then submits
 * phone, code and password to the register endpoint. On success it parses the returned data into a
 * UserBean, stores it on the application, saves the phone in shared settings, opens HomeUI and
 * finishes. This leaves the same application user and stored phone that LonginUI sets after login.
 * An underlined link opens ProtocolUI, and a checkbox switches the password field's input type.
 * Each request shows a progress dialog that both callbacks close.
 */
package com.elsanix.beauty.ui.login;

import android.content.Intent;
import android.graphics.Color;
import android.text.Editable;
import android.text.Html;
import android.text.InputType;
import android.text.Selection;
import android.view.View;
import android.widget.Button;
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
import com.elsanix.beauty.R;
import com.elsanix.beauty.beans.BaseBean;
import com.elsanix.beauty.beans.UserBean;
import com.elsanix.beauty.network.NetUtils;
import com.elsanix.beauty.ui.BaseUI;
import com.elsanix.beauty.ui.home.HomeUI;

/**
 * 注册
 */
@ContentView(R.layout.regist)
public class RegistUI extends BaseUI {
	
	@ViewInject(R.id.rl_title)
	private RelativeLayout rl_title;
	
	@ViewInject(R.id.et_regist_phone)
	private EditText et_regist_phone;
	
	@ViewInject(R.id.btn_regist_code)
	private Button btn_regist_code;
	
	@ViewInject(R.id.et_regist_code)
	private EditText et_regist_code;
	
	@ViewInject(R.id.et_regist_pwd)
	private EditText et_regist_pwd;
	
	@ViewInject(R.id.cb_see)
	private CheckBox cb_see;
	
	/**
	 * Link text is set in setControlBasis; tapping it runs protocolOnClick.
	 */
	@ViewInject(R.id.tv_regist_protocol)
	private TextView tv_regist_protocol;

	@Override
	protected void back() {
		finish();
	}

	@Override
	protected void setControlBasis() {
		setTitle("");
		rl_title.setBackgroundColor(Color.TRANSPARENT);
		// Unchecked at start, so the ternary below resolves to TYPE_TEXT_VARIATION_PASSWORD alone.
		cb_see.setChecked(false);
		et_regist_pwd.setInputType(cb_see.isChecked() ? InputType.TYPE_CLASS_TEXT | InputType.TYPE_TEXT_VARIATION_PASSWORD : InputType.TYPE_TEXT_VARIATION_PASSWORD);
		tv_regist_protocol.setText(Html.fromHtml("<u>服务条款</u>"));
	}

	@Override
	protected void prepareData() {
	}
	
	/**
	 * 切换显示密码
	 */
	@OnClick(R.id.cb_see)
	private void seeOnClick(View view){
		et_regist_pwd.setInputType(cb_see.isChecked() ? InputType.TYPE_CLASS_TEXT | InputType.TYPE_TEXT_VARIATION_PASSWORD : InputType.TYPE_TEXT_VARIATION_PASSWORD);
		Editable etext = et_regist_pwd.getText();
		// Changing the input type can move the caret; this puts it back after the last character.
		Selection.setSelection(etext, etext.length());
	}
	
	/**
	 * 服务条款
	 */
	@OnClick(R.id.tv_regist_protocol)
	private void protocolOnClick(View view){
		Intent intent = new Intent(getActivity(), ProtocolUI.class);
		startActivity(intent);
	}
	
	/**
	 * 获取验证码
	 */
	@OnClick(R.id.btn_regist_code)
	private void codeOnClick(View view){
		// An invalid number shows a toast and returns before the dialog opens, so no dialog is
		// left open.
		if(!LoginUtils.getLoginUtils().checkPhone(et_regist_phone.getText().toString())){
			makeText("请输入正确的手机号");
		}else{
			Utils.getUtils().showProgressDialog(getActivity(), null);
			
			RequestParams params = new RequestParams();
			params.addBodyParameter("phone", et_regist_phone.getText().toString());
			// Type "0" is this screen's value for sendCode; ForgetPwdUI uses "1" on the same
			// endpoint.
			params.addBodyParameter("type", "0");
			
			String url = getResources().getString(R.string.service_host_address).concat(getString(R.string.sendCode));
			
			NetUtils.getNetUtils().send(false, url, params, new NetUtils.NetBack() {
				
				@Override
				public void onSuccess(BaseBean baseBean) {
					// The button reaches handleCode, with 60 and two equal ARGB colours, only on
					// success; a failed send leaves the button untouched.
					new Utils().handleCode(btn_regist_code, 60, 0, 0, 0xff8e8e8e, 0xff8e8e8e);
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
	
	/**
	 * 注册
	 */
	@OnClick(R.id.btn_regist_regist)
	private void registOnClick(View view){
		// Phone and password are checked locally; the verification code is left for the server to
		// judge.
		if(!LoginUtils.getLoginUtils().checkPhone(et_regist_phone.getText().toString())){
			makeText("请输入正确的手机号");
		}else if(!LoginUtils.getLoginUtils().checkPwd(et_regist_pwd.getText().toString())){
			makeText("请输入正确的密码");
		}else{
			Utils.getUtils().showProgressDialog(getActivity(), null);
			
			RequestParams params = new RequestParams();
			params.addBodyParameter("phone", et_regist_phone.getText().toString());
			params.addBodyParameter("code", et_regist_code.getText().toString());
			params.addBodyParameter("pwd", et_regist_pwd.getText().toString());
			
			String url = getResources().getString(R.string.service_host_address).concat(getString(R.string.register));
			
			NetUtils.getNetUtils().send(false, url, params, new NetUtils.NetBack() {
				
				@Override
				public void onSuccess(BaseBean baseBean) {
					makeText("注册成功");
					// The register response's data is parsed into UserBean just as on login, so
					// its fields must match what UserBean expects.
					UserBean userBean = JSONObject.parseObject(baseBean.getData(), UserBean.class);
					application.setUserBean(userBean);
					
					MUtils.getMUtils().setShared("phone", et_regist_phone.getText().toString());
					
					Intent intent = new Intent(getActivity(), HomeUI.class);
					startActivity(intent);
					Utils.getUtils().dismissDialog();
					
					// Finishing after HomeUI starts means pressing back from HomeUI does not
					// return to the registration form.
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
