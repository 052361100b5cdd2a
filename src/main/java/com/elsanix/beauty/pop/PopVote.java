package com.elsanix.beauty.pop;

import android.content.Context;
import android.view.View;
import android.view.View.OnClickListener;
import android.widget.Button;
import android.widget.RelativeLayout;

import com.elsanix.beauty.R;

/**
 * Cancel/submit popup built on CommentPopUtils; its backdrop, cancel and submit views all report
 * to this class.
 */
public class PopVote extends CommentPopUtils implements OnClickListener {
	private RelativeLayout rl_pop_vote;
	private Button btn_pop_cannel, btn_pop_submit;

	public PopVote(View v, Context context, int layout) {
		super(v, context, layout);
	}

	@Override
	public void initLayout(View v, Context context) {
		rl_pop_vote = (RelativeLayout) v.findViewById(R.id.rl_pop_vote);
		btn_pop_cannel = (Button) v.findViewById(R.id.btn_pop_cannel);
		btn_pop_submit = (Button) v.findViewById(R.id.btn_pop_submit);

		rl_pop_vote.setOnClickListener(this);
		btn_pop_cannel.setOnClickListener(this);
		btn_pop_submit.setOnClickListener(this);
	}

	@Override
	public void onDismiss() {

	}

	@Override
	public void onClick(View v) {
		// The backdrop and cancel button dismiss first. All three views, submit included, are then
		// forwarded to onClickListener when one is set, so the listener must check the id and
		// close the popup itself after a submit.
		if (v.getId() == R.id.rl_pop_vote)
			dismiss();
		if (v.getId() == R.id.btn_pop_cannel)
			dismiss();
		if (onClickListener != null)
			onClickListener.onClick(v);
	}

}
