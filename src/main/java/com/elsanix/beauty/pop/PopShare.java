/*
 * Share popup on CommentPopUtils with five share targets inside ll_pop_share and an outer area,
 * rl_pop_share. Share taps are forwarded to the caller's listener and leave the popup open. A tap
 * on the outer area closes the popup and is forwarded too. setRed changes only the inner panel's
 * background, setting it to white.
 */
package com.elsanix.beauty.pop;

import android.content.Context;
import android.graphics.Color;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;

import com.elsanix.beauty.R;

public class PopShare extends CommentPopUtils implements View.OnClickListener {

	private LinearLayout ll_pop_share;
	private RelativeLayout rl_pop_share;

	public PopShare(View v, Context context, int layout) {
		super(v, context, layout);
	}

	@Override
	public void initLayout(View v, Context context) {
		rl_pop_share = (RelativeLayout) v.findViewById(R.id.rl_pop_share);
		ll_pop_share = (LinearLayout) v.findViewById(R.id.ll_pop_share);
		View tv_share_qq_friend = v.findViewById(R.id.tv_share_qq_friend);
		View tv_share_qq_zone = v.findViewById(R.id.tv_share_qq_zone);

		View tv_share_wx_circle = v.findViewById(R.id.tv_share_wx_circle);
		View tv_share_wx_friend = v.findViewById(R.id.tv_share_wx_friend);

		View tv_share_sina = v.findViewById(R.id.tv_share_sina);

		rl_pop_share.setOnClickListener(this);

		tv_share_qq_friend.setOnClickListener(this);
		tv_share_qq_zone.setOnClickListener(this);

		tv_share_wx_circle.setOnClickListener(this);
		tv_share_wx_friend.setOnClickListener(this);

		tv_share_sina.setOnClickListener(this);
	}
	
	public void setRed(){
		ll_pop_share.setBackgroundColor(Color.WHITE);
	}

	@Override
	public void onDismiss() {

	}

	@Override
	public void onClick(View view) {
		// Only the outer area closes the popup, so the caller decides what happens after a share
		// tap. The caller's listener also receives the rl_pop_share id and must ignore it if it
		// handles only shares.
		if (view.getId() == R.id.rl_pop_share) {
			dismiss();
		}
		if (onClickListener != null) {
			onClickListener.onClick(view);
		}

	}

}
