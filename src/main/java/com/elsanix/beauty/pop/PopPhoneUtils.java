/*
 * Phone confirmation popup on CommentPopUtils. setPhone fills in the number, the caller's listener
 * runs only when confirm is tapped, and getPhone reads the number back there.
 */
package com.elsanix.beauty.pop;

import android.content.Context;
import android.view.View;
import android.widget.TextView;

import com.elsanix.beauty.R;

public class PopPhoneUtils extends CommentPopUtils implements View.OnClickListener {

	private TextView tv_pop_phone_phone;

	public PopPhoneUtils(View v, Context context, int layout) {
		super(v, context, layout);
	}

	@Override
	public void onDismiss() {

	}

	@Override
	public void initLayout(View v, Context context) {
		View tv_pop_phone_cancle = v.findViewById(R.id.tv_pop_phone_cancle);
		View tv_pop_phone_confirm = v.findViewById(R.id.tv_pop_phone_confirm);
		tv_pop_phone_phone = (TextView) v.findViewById(R.id.tv_pop_phone_phone);

		tv_pop_phone_cancle.setOnClickListener(this);
		tv_pop_phone_confirm.setOnClickListener(this);
	}

	public void setPhone(String ss) {
		tv_pop_phone_phone.setText(ss);
	}

	public String getPhone() {
		// The number is read from the TextView rather than a field, so this returns what setPhone
		// last set, trimmed of surrounding whitespace.
		return tv_pop_phone_phone.getText().toString().trim();
	}

	@Override
	public void onClick(View v) {
		// Both buttons close the popup, and cancel goes no further than this.
		dismiss();
		if (v.getId() == R.id.tv_pop_phone_confirm) {
			if (onClickListener != null) {
				onClickListener.onClick(v);
			}
		}
	}

}
