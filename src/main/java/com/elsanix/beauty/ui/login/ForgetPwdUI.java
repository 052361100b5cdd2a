/*
 * Password recovery screen. The user enters a phone number, requests a verification code, then
 * submits phone, code and new password to the findPwd endpoint. Both requests build their URL from
 * the host string resource plus an endpoint path. Each shows a progress dialog before sending and
 * closes it in both the success and failure callbacks. A successful recovery finishes the screen
 * and returns to whatever opened it.
 */
package com.elsanix.beauty.ui.login;

import android.graphics.Color;
import android.text.Editable;
import android.text.InputType;
import android.text.Selection;
import android.view.View;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.RelativeLayout;
import android.widget.TextView;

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
 * 忘记密码
 */
@ContentView(R.layout.forget_pwd)
public class ForgetPwdUI extends BaseUI {
	
	@ViewInject(R.id.rl_title)
	private RelativeLayout rl_title;
	
	@ViewInject(R.id.title)
	private TextView title;
	
	@ViewInject(R.id.et_forget_pwd_phone)
	private EditText et_forget_pwd_phone;
	
	@ViewInject(R.id.btn_forget_pwd_code)
	private Button btn_forget_pwd_code;
	
	@ViewInject(R.id.et_forget_pwd_code)
	private EditText et_forget_pwd_code;
	
	@ViewInject(R.id.et_forget_pwd_pwd)
	private EditText et_forget_pwd_pwd;
	
	/**
	 * Checkbox whose checked state selects the password field's input type, both in
	 * setControlBasis and in seeOnClick.
	 */
	@ViewInject(R.id.cb_see)
	private CheckBox cb_see;

	@Override
	protected void back() {
		finish();
	}

	@Override
	protected void setControlBasis() {
		setTitle("忘记密码");
		rl_title.setBackgroundColor(Color.TRANSPARENT);
		title.setTextColor(Color.WHITE);
		// Starting unchecked means the ternary below resolves to TYPE_TEXT_VARIATION_PASSWORD
		// alone.
		cb_see.setChecked(false);
		et_forget_pwd_pwd.setInputType(cb_see.isChecked() ? InputType.TYPE_CLASS_TEXT | InputType.TYPE_TEXT_VARIATION_PASSWORD : InputType.TYPE_TEXT_VARIATION_PASSWORD);
	}

	@Override
	protected void prepareData() {
	}
	
	/**
	 * 切换显示密码
	 */
	@OnClick(R.id.cb_see)
	private void seeOnClick(View view){
		et_forget_pwd_pwd.setInputType(cb_see.isChecked() ? InputType.TYPE_CLASS_TEXT | InputType.TYPE_TEXT_VARIATION_PASSWORD : InputType.TYPE_TEXT_VARIATION_PASSWORD);
		// Changing the input type can move the caret, so it is put back after the last character,
		// for example at offset 6 for a six-character entry.
		Editable etext = et_forget_pwd_pwd.getText();
		Selection.setSelection(etext, etext.length());
	}
	
	/**
	 * 获取验证码
	 */
	@OnClick(R.id.btn_forget_pwd_code)
	private void codeOnClick(View view){
		// The phone number is checked with LoginUtils before any network call; a failing number
		// only shows a toast, and nothing is sent.
		if(!LoginUtils.getLoginUtils().checkPhone(et_forget_pwd_phone.getText().toString())){
			makeText("请输入正确的手机号");
		}else{
			Utils.getUtils().showProgressDialog(getActivity(), null);
			
			RequestParams params = new RequestParams();
			params.addBodyParameter("phone", et_forget_pwd_phone.getText().toString());
			// Type "1" marks this code request as recovery; RegistUI sends "0" to the same
			// sendCode endpoint.
			params.addBodyParameter("type", "1");
			
			String url = getResources().getString(R.string.service_host_address).concat(getString(R.string.sendCode));
			
			NetUtils.getNetUtils().send(false, url, params, new NetUtils.NetBack() {
				
				@Override
				public void onSuccess(BaseBean baseBean) {
					// Only after the server accepts the request is the code button handed to
					// handleCode, together with 60 and two identical ARGB colour values.
					new Utils().handleCode(btn_forget_pwd_code, 60, 0, 0, 0xff8e8e8e, 0xff8e8e8e);
					makeText("获取验证码成功");
					Utils.getUtils().dismissDialog();
				}
				
				@Override
				public void onFailure(String msg) {
					// The server's message is shown as given, and the dialog is closed so the
					// screen is not left behind a spinner.
					makeText(msg);
					Utils.getUtils().dismissDialog();
				}
			});
		}
	}
	
	/**
	 * 找回密码
	 */
	@OnClick(R.id.btn_forget_pwd_forget)
	private void forgetOnClick(View view){
		// Only phone and password go through LoginUtils checks; the code field is sent exactly as
		// typed, even when empty.
		if(!LoginUtils.getLoginUtils().checkPhone(et_forget_pwd_phone.getText().toString())){
			makeText("请输入正确的手机号");
		}else if(!LoginUtils.getLoginUtils().checkPwd(et_forget_pwd_pwd.getText().toString())){
			makeText("请输入正确的密码");
		}else{
			Utils.getUtils().showProgressDialog(getActivity(), null);
			
			RequestParams params = new RequestParams();
			params.addBodyParameter("phone", et_forget_pwd_phone.getText().toString());
			params.addBodyParameter("code", et_forget_pwd_code.getText().toString());
			params.addBodyParameter("pwd", et_forget_pwd_pwd.getText().toString());
			
			String url = getResources().getString(R.string.service_host_address).concat(getString(R.string.findPwd));
			
			NetUtils.getNetUtils().send(false, url, params, new NetUtils.NetBack() {
				
				@Override
				public void onSuccess(BaseBean baseBean) {
					makeText("找回密码成功");
					Utils.getUtils().dismissDialog();
					
					// Finishing here returns the user to the screen that opened this one, such as
					// LonginUI, whose forget-password link starts it.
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
