/*
 * Popup on CommentPopUtils whose only wired control is a cancel button.
 */
package com.elsanix.beauty.pop;

import android.content.Context;
import android.view.View;

import com.elsanix.beauty.R;

public class PopShareUtils extends CommentPopUtils implements View.OnClickListener {

	public PopShareUtils(View v, Context context, int layout) {
		super(v, context, layout);
	}

	@Override
	public void onDismiss() {

	}

	@Override
	public void initLayout(View v, Context context) {
		View tv_pop_share_3_cancle = v.findViewById(R.id.tv_pop_share_3_cancle);

		tv_pop_share_3_cancle.setOnClickListener(this);
	}

	@Override
	public void onClick(View v) {
		// Any tap just closes the popup. Nothing is passed to a listener, and
		// tv_pop_share_3_cancle is the only view registered here.
		dismiss();
	}

}
