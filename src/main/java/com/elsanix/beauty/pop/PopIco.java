/*
 * Shows a full-screen popup with three option views over a backing layout and reports the tapped
 * option to a listener. The constructor inflates pop_ico and wires the backing layout and all
 * three options to onClick. Every click closes the popup before option clicks are passed on.
 */
package com.elsanix.beauty.pop;

import android.content.Context;
import android.graphics.drawable.BitmapDrawable;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.View.OnClickListener;
import android.view.ViewGroup.LayoutParams;
import android.widget.PopupWindow;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.elsanix.beauty.R;

public class PopIco implements OnClickListener {

	/****************************** 变量 *****************************/
	private PopupWindow popupWindow;
	private OnClickListener onClickListener;
	private View v;

	/******************************* 构造方法 ********************************/
	public PopIco(View anchor, Context context) {
		this.v = anchor;
		View view = LayoutInflater.from(context).inflate(R.layout.pop_ico,
				null);
		popupWindow = new PopupWindow(view, LayoutParams.MATCH_PARENT,
				LayoutParams.MATCH_PARENT);
		RelativeLayout rl_back = (RelativeLayout) view.findViewById(R.id.rl_back);
		TextView tv_pop_ico_open = (TextView) view.findViewById(R.id.tv_pop_ico_open);
		TextView tv_pop_ico_def = (TextView) view.findViewById(R.id.tv_pop_ico_def);
		TextView tv_pop_ico_cancel = (TextView) view.findViewById(R.id.tv_pop_ico_cancel);
		rl_back.setOnClickListener(this);
		tv_pop_ico_open.setOnClickListener(this);
		tv_pop_ico_def.setOnClickListener(this);
		tv_pop_ico_cancel.setOnClickListener(this);
	}

	/********************* 对外提供的方法 ***********************/
	public void setOnClickListener(OnClickListener onClickListener) {
		this.onClickListener = onClickListener;
	}

	public void showAsDropDown() {
		// A background drawable is set along with outside-touchable and focusable so that outside
		// touches and the back key can close the window on platform versions that need one. The
		// window is placed at the top of the anchor's window, not below the anchor.
		popupWindow.setBackgroundDrawable(new BitmapDrawable());
		popupWindow.setOutsideTouchable(true);
		popupWindow.setFocusable(true);
		popupWindow.showAtLocation(v, Gravity.TOP, 0, 0);
		popupWindow.update();
	}

	public void dismiss() {
		popupWindow.dismiss();
	}
	
	@Override
	public void onClick(View v) {
		popupWindow.dismiss();
		// Only rl_back is held back from the listener, so tv_pop_ico_cancel is still reported and
		// the listener has to check its id itself.
		if(v.getId()!=R.id.rl_back){
			if (onClickListener != null)
				onClickListener.onClick(v);
		}	
	}
}
