/*
 * Changes the account password. The old and new passwords are trimmed, rejected when empty, and
 * posted with application.getC() to the modify-password endpoint. Success shows a message and
 * closes the screen; failure shows the server message and leaves the fields filled for another
 * try. A checkbox switches only the new-password field between two input types.
 */
package com.elsanix.beauty.ui.vip.set;

import android.text.Editable;
import android.text.InputType;
import android.text.Selection;
import android.text.TextUtils;
import android.view.View;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.TextView;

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
 * 修改密码
 */
@ContentView(R.layout.change_pwd)
public class ChangePwdUI extends BaseUI {
	/**
	 * Declared as a TextView, which is enough because only its text is read.
	 */
	@ViewInject(R.id.et_change_pwd_old)
	private TextView et_change_pwd_old;
	@ViewInject(R.id.et_change_pwd_new)
	private EditText et_change_pwd_new;
	@ViewInject(R.id.cb_see)
	private CheckBox cb_see;
	@ViewInject(R.id.tv_change_pwd_submit)
	private TextView tv_change_pwd_submit;

	@Override
	protected void back() {
		finish();
	}

	@Override
	protected void setControlBasis() {
		setTitle("修改密码");
	}

	@Override
	protected void prepareData() {
		// The checkbox starts unchecked, so the new-password field opens with the plain password
		// variation.
		cb_see.setChecked(false);
		et_change_pwd_new.setInputType(cb_see.isChecked() ? InputType.TYPE_CLASS_TEXT | InputType.TYPE_TEXT_VARIATION_PASSWORD
				: InputType.TYPE_TEXT_VARIATION_PASSWORD);
	}

	@OnClick(R.id.cb_see)
	private void seeOnClick(View v) {
		et_change_pwd_new.setInputType(cb_see.isChecked() ? InputType.TYPE_CLASS_TEXT | InputType.TYPE_TEXT_VARIATION_PASSWORD
				: InputType.TYPE_TEXT_VARIATION_PASSWORD);
		Editable etext = et_change_pwd_new.getText();
		// Changing the input type can move the cursor, so it is put back at the end of the text.
		Selection.setSelection(etext, etext.length());
	}

	@OnClick(R.id.tv_change_pwd_submit)
	private void submitOnClick(View v) {
		// Trimming makes input of only spaces count as empty, and leading or trailing spaces are
		// never sent.
		String newPwd = et_change_pwd_new.getText().toString().trim();
		String oldPwd = et_change_pwd_old.getText().toString().trim();
		// The old password is checked first, so an empty old field is reported even when the new
		// one is also empty.
		if (TextUtils.isEmpty(oldPwd)) {
			makeText("请输入旧密码");
		} else if (TextUtils.isEmpty(newPwd)) {
			makeText("请输入新密码");
		} else {
			Utils.getUtils().showProgressDialog(getActivity(), null);
			RequestParams requestParams = new RequestParams();
			requestParams.addBodyParameter("c", application.getC());
			requestParams.addBodyParameter("pwd", oldPwd);
			requestParams.addBodyParameter("newpwd", newPwd);
			String url = getResources().getString(R.string.service_host_address).concat(getString(R.string.modifyPwd));
			NetUtils.getNetUtils().send(false, url, requestParams, new NetUtils.NetBack() {

				@Override
				public void onSuccess(BaseBean baseBean) {
					makeText("修改成功");
					Utils.getUtils().dismissDialog();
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
