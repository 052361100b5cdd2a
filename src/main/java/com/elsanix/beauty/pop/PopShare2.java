/*
 * Share popup on CommentPopUtils with five targets and a cancel button. The three targets kept in
 * fields can be shown or hidden together with setVisiable and setGone, and this class never
 * changes the other two. Every registered tap goes to the caller's listener, and the outer area
 * and cancel close the popup first.
 */
package com.elsanix.beauty.pop;

import android.content.Context;
import android.view.View;
import android.widget.RelativeLayout;

import com.elsanix.beauty.R;

/**
 * 分享：QQ、微信、QQ空间、微信朋友圈、微博
 * 
 */
public class PopShare2 extends CommentPopUtils implements View.OnClickListener {

	private RelativeLayout rl_pop_share;
	/**
	 * These three are kept as fields, unlike the other targets, because setVisiable and setGone
	 * change their visibility after initLayout.
	 */
	private View tv_share_wx_circle;
	private View tv_share_qq_zone;
	private View tv_share_sina;

	public PopShare2(View v, Context context, int layout) {
		super(v, context, layout);
	}

	@Override
	public void initLayout(View v, Context context) {
		rl_pop_share = (RelativeLayout) v.findViewById(R.id.rl_pop_share);
		View tv_share_qq = v.findViewById(R.id.tv_share_qq);

		View tv_share_wx = v.findViewById(R.id.tv_share_wx);

		tv_share_wx_circle = v.findViewById(R.id.tv_share_wx_circle);
		tv_share_qq_zone = v.findViewById(R.id.tv_share_qq_zone);

		tv_share_sina = v.findViewById(R.id.tv_share_sina);
		View tv_pop_share_cancle = v.findViewById(R.id.tv_pop_share_cancle);

		rl_pop_share.setOnClickListener(this);

		tv_share_wx.setOnClickListener(this);
		tv_share_qq.setOnClickListener(this);

		tv_share_wx_circle.setOnClickListener(this);
		tv_share_qq_zone.setOnClickListener(this);

		tv_share_qq.setOnClickListener(this);
		tv_share_sina.setOnClickListener(this);

		tv_pop_share_cancle.setOnClickListener(this);
	}

	/**
	 * 显示朋友圈、QQ空间、微博三个按钮
	 */
	public void setVisiable() {
		tv_share_wx_circle.setVisibility(View.VISIBLE);
		tv_share_qq_zone.setVisibility(View.VISIBLE);
		tv_share_sina.setVisibility(View.VISIBLE);
	}

	/**
	 * 隐藏朋友圈、QQ空间、微博三个按钮
	 */
	public void setGone() {
		// GONE rather than INVISIBLE, so the hidden buttons take no space in the layout.
		tv_share_wx_circle.setVisibility(View.GONE);
		tv_share_qq_zone.setVisibility(View.GONE);
		tv_share_sina.setVisibility(View.GONE);
	}
	@Override
	public void onDismiss() {

	}

	@Override
	public void onClick(View view) {
		// The listener below also receives these two closing taps, so it must skip the
		// rl_pop_share and tv_pop_share_cancle ids if it handles only shares.
		if (view.getId() == R.id.rl_pop_share || view.getId() == R.id.tv_pop_share_cancle) {
			dismiss();
		}
		if (onClickListener != null) {
			onClickListener.onClick(view);
		}

	}

}
