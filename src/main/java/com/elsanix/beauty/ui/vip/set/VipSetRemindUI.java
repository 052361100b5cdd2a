/*
 * Lets the user turn reminders on or off overall and pick a reminder mode for three events. Every
 * choice is kept in shared preferences under keys prefixed by a role tag, so boss and non-boss
 * accounts keep separate settings. setControlBasis sets the tag and the role-specific row titles,
 * and prepareData builds its keys from that tag, so it depends on setControlBasis having run
 * first. Tapping a row stores the row's index in type and opens one shared PopRemind. The popup's
 * listener then dispatches on type to interest(), which updates that row's text and saves it.
 */
package com.elsanix.beauty.ui.vip.set;

import android.text.TextUtils;
import android.view.View;
import android.widget.CheckBox;
import android.widget.TextView;

import com.lidroid.mutils.MUtils;
import com.lidroid.xutils.view.annotation.ContentView;
import com.lidroid.xutils.view.annotation.ViewInject;
import com.lidroid.xutils.view.annotation.event.OnClick;
import com.elsanix.beauty.R;
import com.elsanix.beauty.enums.UserType;
import com.elsanix.beauty.pop.PopRemind;
import com.elsanix.beauty.ui.BaseUI;

/**
 * 提醒设置
 */
@ContentView(R.layout.vip_set_remind)
public class VipSetRemindUI extends BaseUI {

	@ViewInject(R.id.cb_vip_set_remind)
	private CheckBox cb_vip_set_remind;

	@ViewInject(R.id.tv_vip_set_title_interest)
	private TextView tv_vip_set_title_interest;
	@ViewInject(R.id.tv_vip_set_remind_interest)
	private TextView tv_vip_set_remind_interest;

	@ViewInject(R.id.tv_vip_set_title_chat)
	private TextView tv_vip_set_title_chat;
	@ViewInject(R.id.tv_vip_set_remind_chat)
	private TextView tv_vip_set_remind_chat;

	@ViewInject(R.id.tv_vip_set_title_regist)
	private TextView tv_vip_set_title_regist;
	@ViewInject(R.id.tv_vip_set_remind_regist)
	private TextView tv_vip_set_remind_regist;

	private PopRemind popRemind;

	/**
	 * Index of the row whose popup is open: 0 for interest, 1 for chat, 2 for registration. Each
	 * row click handler sets it just before showing the popup, and any other value makes a popup
	 * click do nothing.
	 */
	private int type = 0;
	private String tag;

	@Override
	protected void back() {
		finish();
	}

	@Override
	protected void setControlBasis() {
		setTitle("提醒设置");
		// "1" for a boss and "2" otherwise; combined with the row suffixes this gives keys such as
		// "1tvremind2" for a boss's chat reminder.
		tag = application.getUserType() == UserType.BOOS ? "1" : "2";
		tv_vip_set_title_interest.setText(application.getUserType() == UserType.BOOS ? "有达人对我发布的职位感兴趣" : "有老板对我的简历感兴趣");
		tv_vip_set_title_chat.setText(application.getUserType() == UserType.BOOS ? "有达人跟我聊天" : "有老板跟我聊天");
		tv_vip_set_title_regist.setText(application.getUserType() == UserType.BOOS ? "我发布的职位有新达人注册" : "我发布的简历有新职位");
	}

	@Override
	protected void prepareData() {
		//读取已保存的设置信息
		cb_vip_set_remind.setChecked(TextUtils.isEmpty(MUtils.getMUtils().getShared(tag + "cbremind")));
		// A saved row text replaces the layout's default only when it is non-empty, so a row that
		// was never chosen keeps its initial text.
		if (!TextUtils.isEmpty(MUtils.getMUtils().getShared(tag + "tvremind1"))) {
			tv_vip_set_remind_interest.setText(MUtils.getMUtils().getShared(tag + "tvremind1"));
		}
		if (!TextUtils.isEmpty(MUtils.getMUtils().getShared(tag + "tvremind2"))) {
			tv_vip_set_remind_chat.setText(MUtils.getMUtils().getShared(tag + "tvremind2"));
		}
		if (!TextUtils.isEmpty(MUtils.getMUtils().getShared(tag + "tvremind3"))) {
			tv_vip_set_remind_regist.setText(MUtils.getMUtils().getShared(tag + "tvremind3"));
		}

		popRemind = new PopRemind(cb_vip_set_remind, getActivity());
		popRemind.setOnClickListener(new View.OnClickListener() {

			@Override
			public void onClick(View v) {
				switch (type) {
					case 0:
						interest(tv_vip_set_remind_interest, v, "1");
						break;
					case 1:
						interest(tv_vip_set_remind_chat, v, "2");
						break;
					case 2:
						interest(tv_vip_set_remind_regist, v, "3");
						break;
				}
			}
		});
	}

	@OnClick(R.id.cb_vip_set_remind)
	private void cbOnClick(View v) {
		// The encoding is inverted: an empty string means checked and "0" means unchecked. This
		// matches the restore step, where an unset key also counts as checked, so reminders start
		// out on.
		MUtils.getMUtils().setShared(tag + "cbremind", cb_vip_set_remind.isChecked() ? "" : "0");
	}

	/**
	 * A view id other than the three popup options leaves the text unchanged, but the current text
	 * is still saved under tag + "tvremind" + which, e.g. "2tvremind3".
	 */
	private void interest(TextView textView, View v, String which) {
		switch (v.getId()) {
			case R.id.tv_pop_remind_no:
				textView.setText("不提醒");
				break;
			case R.id.tv_pop_remind_instant:
				textView.setText("即时提醒");
				break;
			case R.id.tv_pop_remind_day:
				textView.setText("每日提醒");
				break;
		}
		//保存文本
		MUtils.getMUtils().setShared(tag + "tvremind" + which, textView.getText().toString());
	}

	@OnClick(R.id.rl_vip_set_interest)
	private void interestOnClick(View v) {
		type = 0;
		popRemind.showAsDropDown();
	}

	@OnClick(R.id.rl_vip_set_chat)
	private void chatOnClick(View v) {
		type = 1;
		popRemind.showAsDropDown();
	}

	@OnClick(R.id.rl_vip_set_regist)
	private void registOnClick(View v) {
		type = 2;
		popRemind.showAsDropDown();
	}
}
