package com.my.chat.pop;

import android.support.v4.app.FragmentActivity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup.LayoutParams;
import android.widget.PopupWindow;

import com.my.chat.R;

/**
 * 举报: the report reasons (广告, 色情, … 更多) under the chat settings' report row. A reason is handed to the
 * listener set with setOnClickListener and closes the popup; 取消 and the backdrop only close it.
 */
public class PopChatInfoSet implements View.OnClickListener {

	private static final int[] ITEMS = { R.id.tv_pop_chat_info_set_advert, R.id.tv_pop_chat_info_set_sex, R.id.tv_pop_chat_info_set_polity,
			R.id.tv_pop_chat_info_set_real, R.id.tv_pop_chat_info_set_my, R.id.tv_pop_chat_info_set_attack, R.id.tv_pop_chat_info_set_harass,
			R.id.tv_pop_chat_info_set_more };

	private View anchor;
	private PopupWindow popupWindow;
	private View.OnClickListener onClickListener;

	public PopChatInfoSet(View anchor, FragmentActivity activity) {
		this.anchor = anchor;
		View view = LayoutInflater.from(activity).inflate(R.layout.pop_chat_info_set, null);
		popupWindow = new PopupWindow(view, LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT);
		popupWindow.setFocusable(true);
		for (int id : ITEMS) {
			view.findViewById(id).setOnClickListener(this);
		}
		view.findViewById(R.id.tv_pop_chat_info_set_clase).setOnClickListener(this);
		view.setOnClickListener(this);
	}

	public void setOnClickListener(View.OnClickListener onClickListener) {
		this.onClickListener = onClickListener;
	}

	/**
	 * Shows the reasons under the anchor.
	 */
	public void showAsDropDown() {
		popupWindow.showAsDropDown(anchor);
	}

	@Override
	public void onClick(View v) {
		popupWindow.dismiss();
		if (v.getId() != R.id.tv_pop_chat_info_set_clase && v != popupWindow.getContentView() && onClickListener != null) {
			onClickListener.onClick(v);
		}
	}
}
