/*
 * Reads the reason from the text box and, when it is not blank, posts it with the token c, both
 * users' roles and the reported user. A progress dialog stays up until the answer arrives. On
 * success the screen closes; on failure the server's message is shown and the text is kept.
 */
package com.my.chat.ui;

import android.text.TextUtils;
import android.view.View;
import android.widget.EditText;

import com.lidroid.mutils.utils.Utils;
import com.lidroid.xutils.http.RequestParams;
import com.my.chat.ChatApplication;
import com.my.chat.R;
import com.my.chat.beans.BaseChatBean;
import com.my.chat.enums.MyChatUserType;
import com.my.chat.network.NetChatUtils;

/**
 * 举报 with a reason of the user's own words, for the chat user passed in as "objuid"; closes once
 * the report is accepted.
 */
public class ChatInfoSetReportUI extends BaseChatUI {

	private EditText et_chat_info_set_report;

	@Override
	protected int getLayout() {
		return R.layout.chat_info_set_report;
	}

	@Override
	protected void back() {
		finish();
	}

	@Override
	protected void setControlBasis() {
		setTitle("举报");
		et_chat_info_set_report = (EditText) findViewById(R.id.et_chat_info_set_report);
		findViewById(R.id.tv_chat_info_set_report).setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				addMsgReport(et_chat_info_set_report.getText().toString().trim());
			}
		});
	}

	@Override
	protected void prepareData() {
	}

	private void addMsgReport(String contain) {
		// The text is already trimmed, so whitespace alone is refused here, before any dialog or
		// request.
		if (TextUtils.isEmpty(contain)) {
			makeText("请输入举报内容");
			return;
		}
		Utils.getUtils().showProgressDialog(getActivity(), null);
		RequestParams params = new RequestParams();
		params.addBodyParameter("c", ChatApplication.getApp().getC());
		// The two role codes are always opposite. A BOOS account sends utype "2" and objutype "1",
		// and any other value, including a null role, sends "1" and "2".
		params.addBodyParameter("utype", ChatApplication.getUserType() == MyChatUserType.BOOS ? "2" : "1");
		params.addBodyParameter("objutype", ChatApplication.getUserType() == MyChatUserType.BOOS ? "1" : "2");
		params.addBodyParameter("objuid", getIntent().getStringExtra("objuid"));
		params.addBodyParameter("contain", contain);
		NetChatUtils.getNetUtils().send("http://chat-api.example/Msg/addMsgReport.aspx", params, new NetChatUtils.NetBack() {

			@Override
			public void onSuccess(BaseChatBean baseBean) {
				makeText("举报成功");
				// The dialog is dismissed on both paths, so a failed report never leaves it
				// showing.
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
