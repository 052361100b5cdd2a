/*
 * Popup on CommentPopUtils with a pay button and a surrounding area, either of which closes it.
 */
package com.elsanix.beauty.pop;

import android.content.Context;
import android.view.View;

import com.elsanix.beauty.R;

public class PopPayMallUtils extends CommentPopUtils implements View.OnClickListener {

	public PopPayMallUtils(View v, Context context, int layout) {
		super(v, context, layout);
	}

	@Override
	public void onDismiss() {

	}

	@Override
	public void initLayout(View v, Context context) {
		View tv_pop_pay_mall_pay = v.findViewById(R.id.tv_pop_pay_mall_pay);
		View rl_pop_pay_mall = v.findViewById(R.id.rl_pop_pay_mall);

		tv_pop_pay_mall_pay.setOnClickListener(this);
		rl_pop_pay_mall.setOnClickListener(this);
	}

	@Override
	public void onClick(View v) {
		// The popup closes first and the tap is then forwarded, so the caller tells pay from a tap
		// outside by comparing the id with tv_pop_pay_mall_pay.
		dismiss();
		if (onClickListener != null) {
			onClickListener.onClick(v);
		}
	}

}
