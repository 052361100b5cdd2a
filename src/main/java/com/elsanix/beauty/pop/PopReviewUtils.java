/*
 * Popup on CommentPopUtils that shows a reason text set through setSeason and one action button.
 */
package com.elsanix.beauty.pop;

import android.content.Context;
import android.view.View;
import android.widget.TextView;

import com.elsanix.beauty.R;

/**
 * 审核不通过
 *
 */
public class PopReviewUtils extends CommentPopUtils implements View.OnClickListener {

	private TextView tv_pop_review_defeat_context;

	public PopReviewUtils(View v, Context context, int layout) {
		super(v, context, layout);
	}

	@Override
	public void onDismiss() {

	}

	@Override
	public void initLayout(View v, Context context) {
		tv_pop_review_defeat_context = (TextView) v.findViewById(R.id.tv_pop_review_defeat_context);
		TextView tv_pop_review_defeat_go = (TextView) v.findViewById(R.id.tv_pop_review_defeat_go);

		tv_pop_review_defeat_go.setOnClickListener(this);
	}

	public void setSeason(String ss) {
		tv_pop_review_defeat_context.setText(ss);
	}

	@Override
	public void onClick(View v) {
		// The popup closes on any handled tap. Only the action button is registered in initLayout,
		// so the listener hears of it after the popup is already dismissed.
		dismiss();
		if (v.getId() == R.id.tv_pop_review_defeat_go) {
			if (onClickListener != null) {
				onClickListener.onClick(v);
			}
		}
	}

}
