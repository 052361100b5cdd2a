/*
 * Shows a full-screen popup over the anchor view passed to the constructor. showAsDropDown places
 * it at the top of the window, and a tap on rl_back dismisses it and then forwards the click to
 * the listener set with setOnClickListener.
 */
package com.elsanix.beauty.pop;

import android.content.Context;
import android.graphics.drawable.BitmapDrawable;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup.LayoutParams;
import android.widget.PopupWindow;

import com.elsanix.beauty.R;

/**
 * 反馈成功提示: any tap closes it and is passed on to the listener.
 */
public class PopSetOpinion implements View.OnClickListener {

	private View.OnClickListener onClickListener;

	private PopupWindow popupWindow;
	private View v;

	public PopSetOpinion(View v, Context context) {
		this.v = v;
		View view = LayoutInflater.from(context).inflate(R.layout.pop_set_opinion, null);
		// MATCH_PARENT in both directions, so the popup covers the whole window.
		popupWindow = new PopupWindow(view, LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT);
		view.findViewById(R.id.rl_back).setOnClickListener(this);
	}

	public void setOnClickListener(View.OnClickListener onClickListener) {
		this.onClickListener = onClickListener;
	}

	public void showAsDropDown() {
		// A background drawable together with focusable lets a touch outside the popup or the back
		// key close it.
		popupWindow.setBackgroundDrawable(new BitmapDrawable());
		popupWindow.setFocusable(true);
		popupWindow.showAtLocation(v, Gravity.TOP, 0, 0);
		popupWindow.update();
	}

	@Override
	public void onClick(View v) {
		// The popup is dismissed before the listener runs; with no listener set, the tap only
		// closes it.
		popupWindow.dismiss();
		if (onClickListener != null) {
			onClickListener.onClick(v);
		}
	}
}
