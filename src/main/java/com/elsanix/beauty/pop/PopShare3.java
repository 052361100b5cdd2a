/*
 * Share popup on CommentPopUtils with five targets, an outer area and a cancel button. setVisiable
 * and setGone switch the circle, zone and sina targets on or off as a group, while the other two
 * are left as laid out. Taps on the outer area or cancel close the popup, and every registered
 * tap, closing or not, is forwarded to the caller's listener.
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
public class PopShare3 extends CommentPopUtils implements View.OnClickListener {

	private RelativeLayout rl_pop_share;
	/**
	 * These three are fields so that the visibility methods can reach them after initLayout has
	 * returned.
	 */
	private View tv_share_wx_circle;
	private View tv_share_qq_zone;
	private View tv_share_sina;
	public PopShare3(View v, Context context, int layout) {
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
	public void setVisiable(){
		tv_share_wx_circle.setVisibility(View.VISIBLE);
		tv_share_qq_zone.setVisibility(View.VISIBLE);
		tv_share_sina.setVisibility(View.VISIBLE);
	}
	/**
	 * 隐藏朋友圈、QQ空间、微博三个按钮
	 */
	public void setGone(){
		// GONE removes the three buttons from layout measurement, so the remaining targets close
		// the gap.
		tv_share_wx_circle.setVisibility(View.GONE);
		tv_share_qq_zone.setVisibility(View.GONE);
		tv_share_sina.setVisibility(View.GONE);
	}
	
	@Override
	public void onDismiss() {
		
	}

	@Override
	public void onClick(View view) {
		// Share taps leave the popup open, so after a share the caller closes it if needed. The
		// caller also sees the close taps, identified by these two ids.
		if (view.getId() == R.id.rl_pop_share || view.getId()==R.id.tv_pop_share_cancle) {
			dismiss();
		}
		if (onClickListener != null) {
			onClickListener.onClick(view);
		}

	}

}
