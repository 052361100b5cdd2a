/*
 * Shows a full-screen popup with three expected-salary options and reports the chosen one to a
 * listener. The constructor inflates the layout and wires the backing layout and the options to
 * onClick. Every click closes the popup, and only option clicks are passed on; the listener tells
 * them apart by view id.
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

public class PopExpectSalary implements OnClickListener {

	/****************************** 变量 *****************************/
	private PopupWindow popupWindow;
	private OnClickListener onClickListener;
	private View v;

	/******************************* 构造方法 ********************************/
	public PopExpectSalary(View anchor, Context context) {
		this.v = anchor;
		View view = LayoutInflater.from(context).inflate(
				R.layout.pop_expect_salary, null);
		popupWindow = new PopupWindow(view, LayoutParams.MATCH_PARENT,
				LayoutParams.MATCH_PARENT);
		RelativeLayout rl_back = (RelativeLayout) view.findViewById(R.id.rl_back);
		TextView tv_one_pencent = (TextView) view.findViewById(R.id.tv_one_pencent);
		TextView tv_one_2_three_pencent = (TextView) view.findViewById(R.id.tv_one_2_three_pencent);
		TextView tv_three_pencent = (TextView) view.findViewById(R.id.tv_three_pencent);
		rl_back.setOnClickListener(this);
		tv_one_pencent.setOnClickListener(this);
		tv_one_2_three_pencent.setOnClickListener(this);
		tv_three_pencent.setOnClickListener(this);
	}

	/********************* 对外提供的方法 ***********************/
	public void setOnClickListener(OnClickListener onClickListener) {
		this.onClickListener = onClickListener;
	}

	public void showAsDropDown() {
		// A background drawable is set along with outside-touchable and focusable so that outside
		// touches and the back key can close the window on platform versions that need one. The
		// window is then placed at the top of the anchor's window, not below the anchor.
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
		// A tap on rl_back only closes the popup; the three options reach the listener, if one is
		// set.
		if (v.getId() != R.id.rl_back) {
			if (onClickListener != null)
				onClickListener.onClick(v);
		}
	}
}
