/*
 * Builds the settings screen for one chat partner, named by the "toUser" extra, with a pin-to-top
 * checkbox, a blacklist checkbox and a report row. setControlBasis reads the extras and finds the
 * views, and prepareData uses both, so it must run afterwards. The pin flag lives on a
 * ChatInfoSetBean from ChatInfoSetUtils and is persisted with its save(). Blacklist state is read
 * from and written to the EaseMob contact manager. Report choices post a reason text, and "more"
 * opens ChatInfoSetReportUI with the same "objuid".
 */
package com.my.chat.ui;

import android.content.Intent;
import android.view.View;
import android.view.View.OnClickListener;
import android.widget.CheckBox;
import android.widget.LinearLayout;

import com.easemob.chat.EMContactManager;
import com.easemob.exceptions.EaseMobException;
import com.lidroid.mutils.utils.Utils;
import com.lidroid.xutils.http.RequestParams;
import com.my.chat.ChatApplication;
import com.my.chat.R;
import com.my.chat.beans.BaseChatBean;
import com.my.chat.beans.ChatInfoSetBean;
import com.my.chat.enums.MyChatUserType;
import com.my.chat.network.NetChatUtils;
import com.my.chat.pop.PopChatInfoSet;
import com.my.chat.utils.ChatInfoSetUtils;

import java.util.List;

public class ChatInfoSetUI extends BaseChatUI {

	private LinearLayout ll_chat_info_set_report;
	private CheckBox cb_chat_info_set_top, cb_chat_info_set_bleck;
	private PopChatInfoSet popChatInfoSet;
	/**
	 * Settings entry for toUser, obtained from ChatInfoSetUtils; the top listener changes it and
	 * then calls save().
	 */
	private ChatInfoSetBean bean;
	private String toUser;// 聊天对象

	@Override
	protected int getLayout() {
		return R.layout.chat_info_set;
	}

	@Override
	protected void back() {
		this.finish();
	}

	@Override
	protected void setControlBasis() {
		setTitle("聊天设置");
		toUser = getIntent().getStringExtra("toUser");
		bean = ChatInfoSetUtils.getChatInfoSetUtils().getBean(toUser);

		ll_chat_info_set_report = (LinearLayout) findViewById(R.id.ll_chat_info_set_report);

		cb_chat_info_set_top = (CheckBox) findViewById(R.id.cb_chat_info_set_top);
		cb_chat_info_set_bleck = (CheckBox) findViewById(R.id.cb_chat_info_set_bleck);
	}

	@Override
	protected void prepareData() {
		// The blacklist box shows EaseMob's current blacklist, not anything stored in the bean.
		cb_chat_info_set_bleck.setChecked(isBlack());
		cb_chat_info_set_top.setChecked(bean.isTop());
		popChatInfoSet = new PopChatInfoSet(ll_chat_info_set_report, getActivity());
		popChatInfoSet.setOnClickListener(new OnClickListener() {

			@Override
			public void onClick(View v) {
				if (v.getId() == R.id.tv_pop_chat_info_set_advert) {// 广告
					addMsgReport("广告");
				} else if (v.getId() == R.id.tv_pop_chat_info_set_sex) {// 色情
					addMsgReport("色情");
				} else if (v.getId() == R.id.tv_pop_chat_info_set_polity) {// 政治
					addMsgReport("违法/政治敏感内容");
				} else if (v.getId() == R.id.tv_pop_chat_info_set_real) {// 简历不真实
					addMsgReport("个人简历不真实");
				} else if (v.getId() == R.id.tv_pop_chat_info_set_my) {// 隐私
					addMsgReport("索取隐私");
				} else if (v.getId() == R.id.tv_pop_chat_info_set_attack) {// 攻击
					addMsgReport("人身攻击");
				} else if (v.getId() == R.id.tv_pop_chat_info_set_harass) {// 骚扰
					addMsgReport("猎头骚扰");
				} else if (v.getId() == R.id.tv_pop_chat_info_set_more) {// 更多
					Intent intent = new Intent(getActivity(), ChatInfoSetReportUI.class);
					intent.putExtra("objuid", getIntent().getStringExtra("objuid"));
					startActivity(intent);
				}
			}
		});

		ll_chat_info_set_report.setOnClickListener(new OnClickListener() {

			@Override
			public void onClick(View v) {
				popChatInfoSet.showAsDropDown();
			}
		});

		cb_chat_info_set_top.setOnClickListener(new OnClickListener() {

			@Override
			public void onClick(View v) {
				// A CheckBox has already toggled when its click listener runs, so isChecked is the
				// new state and is copied into the bean before saving.
				bean.setTop(cb_chat_info_set_top.isChecked());
				ChatInfoSetUtils.getChatInfoSetUtils().save();
			}
		});

		cb_chat_info_set_bleck.setOnClickListener(new OnClickListener() {

			@Override
			public void onClick(View v) {
				// The EaseMob blacklist calls run off the UI thread; a failure is only printed,
				// and nothing resets the checkbox afterwards.
				new Thread(new Runnable() {

					@Override
					public void run() {
						try {
							// isBlack() is checked on the worker thread before the change, so a
							// listed user is removed and an unlisted one is added.
							if (isBlack()) {
								EMContactManager.getInstance().deleteUserFromBlackList(toUser);
							} else {
								EMContactManager.getInstance().addUserToBlackList(toUser, true);
							}
						} catch (EaseMobException e) {
							e.printStackTrace();
						}
					}
				}).start();
				// Called right after start(), without waiting for the blacklist thread to finish.
				ChatInfoSetUtils.getChatInfoSetUtils().save();
			}
		});
	}

	/**
	 * Linear scan of the blacklist usernames; an empty list gives false.
	 */
	private boolean isBlack() {
		List<String> listBlack = EMContactManager.getInstance().getBlackListUsernames();
		for (String str : listBlack) {
			if (str.equals(toUser)) {
				return true;
			}
		}
		return false;
	}

	private void addMsgReport(final String contain) {
		// The progress dialog opened here is closed in both the success and the failure callback.
		Utils.getUtils().showProgressDialog(getActivity(), null);
		RequestParams params = new RequestParams();
		params.addBodyParameter("c", ChatApplication.getApp().getC());
		// The two user types mirror each other: a BOOS user is sent as "2" reporting a "1", and
		// any other user as "1" reporting a "2".
		params.addBodyParameter("utype", ChatApplication.getUserType() == MyChatUserType.BOOS ? "2" : "1");
		params.addBodyParameter("objutype", ChatApplication.getUserType() == MyChatUserType.BOOS ? "1" : "2");
		params.addBodyParameter("objuid", getIntent().getStringExtra("objuid"));
		params.addBodyParameter("contain", contain);

		NetChatUtils.getNetUtils().send("http://chat-api.example/Msg/addMsgReport.aspx", params, new NetChatUtils.NetBack() {

			@Override
			public void onSuccess(BaseChatBean baseBean) {
				makeText("举报成功");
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
