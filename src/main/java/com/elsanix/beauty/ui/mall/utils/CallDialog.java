package com.elsanix.beauty.ui.mall.utils;

import android.app.Dialog;
import android.content.Context;
import android.text.TextUtils;
import android.view.View;
import android.widget.TextView;

import com.elsanix.beauty.R;

/**
 * A dialog offering to call a number: the title is the number (with desc below it, if any),
 * call_phone is the negative (call) button and call_cancel the "no" button.
 */
public class CallDialog {

	private final Dialog dialog;
	private final String desc;

	public CallDialog(Context context, String desc) {
		this.desc = desc;
		dialog = new Dialog(context);
		dialog.requestWindowFeature(android.view.Window.FEATURE_NO_TITLE);
		dialog.setContentView(R.layout.call_dialog_layout);
	}

	public void setTitle(String title) {
		((TextView) dialog.findViewById(R.id.call_phone_number)).setText(TextUtils.isEmpty(desc) ? title : title + "\n" + desc);
	}

	public void setNegativeButtonListener(View.OnClickListener listener) {
		dialog.findViewById(R.id.call_phone).setOnClickListener(listener);
	}

	public void setNoButtonListener(View.OnClickListener listener) {
		dialog.findViewById(R.id.call_cancel).setOnClickListener(listener);
	}

	public void showDialog() {
		dialog.show();
	}

	public void dismissDialog() {
		dialog.dismiss();
	}
}
