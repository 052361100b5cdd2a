/*
 * Confirmation popup on CommentPopUtils with a message, a cancel button and a confirm button.
 * Callers set the message with setNotice and may store a type and an order id on the popup. They
 * read those values back in their listener when confirm is tapped.
 */
package com.elsanix.beauty.pop;

import android.content.Context;
import android.view.View;
import android.widget.TextView;

import com.elsanix.beauty.R;

public class PopOrderUtils extends CommentPopUtils implements View.OnClickListener {

	private TextView tv_pop_phone_phone;
	/**
	 * type and orderId are held only for the caller; nothing in this class reads them except the
	 * getters.
	 */
	private int type;
	private String orderId;
	public PopOrderUtils(View v, Context context, int layout) {
		super(v, context, layout);
	}

	@Override
	public void onDismiss() {

	}

	@Override
	public void initLayout(View v, Context context) {
		View tv_pop_phone_cancle = v.findViewById(R.id.tv_pop_phone_cancle);
		View tv_pop_order_confirm = v.findViewById(R.id.tv_pop_order_confirm);
		tv_pop_phone_phone = (TextView) v.findViewById(R.id.tv_pop_phone_context);

		tv_pop_phone_cancle.setOnClickListener(this);
		tv_pop_order_confirm.setOnClickListener(this);
	}

	public void setNotice(String ss) {
		tv_pop_phone_phone.setText(ss);
	}

	public int getType() {
		return type;
	}

	public void setType(int type) {
		this.type = type;
	}

	public String getOrderId() {
		return orderId;
	}

	public void setOrderId(String orderId) {
		this.orderId = orderId;
	}

	@Override
	public void onClick(View v) {
		// Either button closes the popup, and only confirm reaches the caller, so cancel needs no
		// handling outside.
		dismiss();
		if (v.getId() == R.id.tv_pop_order_confirm) {
			if (onClickListener != null) {
				onClickListener.onClick(v);
			}
		}
	}

}
