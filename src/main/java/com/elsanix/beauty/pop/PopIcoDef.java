/*
 * Shows a full-screen popup with eight default avatar images over a back area, and reports which
 * image was tapped. The constructor inflates the layout, wraps it in a PopupWindow sized to match
 * its parent, and makes this object the click listener of all nine views. The caller registers its
 * own listener with setOnClickListener and then calls showAsDropDown. Any tap closes the popup
 * first, and only image taps are forwarded, so the caller tells the avatars apart by view id.
 */
package com.elsanix.beauty.pop;

import android.content.Context;
import android.graphics.drawable.BitmapDrawable;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup.LayoutParams;
import android.widget.ImageView;
import android.widget.PopupWindow;
import android.widget.RelativeLayout;

import com.elsanix.beauty.R;

/**
 * 默认头像
 * 
 */
public class PopIcoDef implements View.OnClickListener {

	/**
	 * The caller's listener; while it is null, image taps only close the popup.
	 */
	private View.OnClickListener onClickListener;

	private PopupWindow popupWindow;
	/**
	 * Anchor view whose window showAsDropDown places the popup in.
	 */
	private View v;

	public PopIcoDef(View v, Context context) {
		this.v = v;
		View view = LayoutInflater.from(context).inflate(R.layout.pop_ico_def, null);

		popupWindow = new PopupWindow(view, LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT);

		RelativeLayout rl_back = (RelativeLayout) view.findViewById(R.id.rl_back);
		ImageView iv_pop_ico_def1=(ImageView) view.findViewById(R.id.iv_pop_ico_def1);
		ImageView iv_pop_ico_def2=(ImageView) view.findViewById(R.id.iv_pop_ico_def2);
		ImageView iv_pop_ico_def3=(ImageView) view.findViewById(R.id.iv_pop_ico_def3);
		ImageView iv_pop_ico_def4=(ImageView) view.findViewById(R.id.iv_pop_ico_def4);
		ImageView iv_pop_ico_def5=(ImageView) view.findViewById(R.id.iv_pop_ico_def5);
		ImageView iv_pop_ico_def6=(ImageView) view.findViewById(R.id.iv_pop_ico_def6);
		ImageView iv_pop_ico_def7=(ImageView) view.findViewById(R.id.iv_pop_ico_def7);
		ImageView iv_pop_ico_def8=(ImageView) view.findViewById(R.id.iv_pop_ico_def8);
		
		rl_back.setOnClickListener(this);
		iv_pop_ico_def1.setOnClickListener(this);
		iv_pop_ico_def2.setOnClickListener(this);
		iv_pop_ico_def3.setOnClickListener(this);
		iv_pop_ico_def4.setOnClickListener(this);
		iv_pop_ico_def5.setOnClickListener(this);
		iv_pop_ico_def6.setOnClickListener(this);
		iv_pop_ico_def7.setOnClickListener(this);
		iv_pop_ico_def8.setOnClickListener(this);
		
		
	}

	public void setOnClickListener(View.OnClickListener onClickListener) {
		this.onClickListener = onClickListener;
	}

	public void showAsDropDown() {
		// 设置一个透明的背景，不然无法实现点击弹框外，弹框消失
		popupWindow.setBackgroundDrawable(new BitmapDrawable());
		// 设置点击弹框外部，弹框消失
		popupWindow.setOutsideTouchable(true);
		// 设置此参数获得焦点，否则无法点击
		popupWindow.setFocusable(true);
		// Gravity.TOP with zero offsets puts the full-size popup at the top of the anchor's
		// window, not below the anchor as the method name suggests.
		popupWindow.showAtLocation(v, Gravity.TOP, 0, 0);
		popupWindow.update();
	}

	public void dismiss() {
		popupWindow.dismiss();
	}

	@Override
	public void onClick(View v) {
		popupWindow.dismiss();
		// rl_back is the area around the images, so tapping it closes the popup without telling
		// the caller.
		if(v.getId()!=R.id.rl_back){
			if (onClickListener != null) {
				onClickListener.onClick(v);
			}
		}
		
	}

}
