/*
 * Payment-method popup on CommentPopUtils with two radio buttons inside a surrounding area,
 * rl_pop_pay.
 */
package com.elsanix.beauty.pop;

import android.content.Context;
import android.view.View;
import android.widget.RadioButton;
import android.widget.RelativeLayout;

import com.elsanix.beauty.R;

public class PopPay extends CommentPopUtils implements View.OnClickListener {

	private RelativeLayout rl_pop_pay;

	public PopPay(View v, Context context, int layout) {
		super(v, context, layout);
	}

	@Override
	public void initLayout(View v, Context context) {
		rl_pop_pay = (RelativeLayout) v.findViewById(R.id.rl_pop_pay);
		rl_pop_pay.setOnClickListener(this);
		RadioButton rb_pop_pay_wx = (RadioButton) v.findViewById(R.id.rb_pop_pay_wx);
		rb_pop_pay_wx.setOnClickListener(this);

		RadioButton rb_pop_pay_alipay = (RadioButton) v.findViewById(R.id.rb_pop_pay_alipay);
		rb_pop_pay_alipay.setOnClickListener(this);
	}

	@Override
	public void onDismiss() {

	}

	@Override
	public void onClick(View view) {
		// Only the surrounding area closes the popup, and choosing a radio button leaves it open.
		// Every tap, including the closing one, is forwarded, so the caller can read the chosen
		// view id.
		if (view.getId() == R.id.rl_pop_pay) {
			dismiss();
		}
		if (onClickListener != null) {
			onClickListener.onClick(view);
		}

	}

}
