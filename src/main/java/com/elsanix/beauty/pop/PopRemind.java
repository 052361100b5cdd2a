/*
 * Popup offering three reminder options over a back area. The constructor inflates the layout into
 * a full-size PopupWindow and makes this object the click listener of all four views. The caller
 * sets its listener and calls showAsDropDown. Any tap closes the popup, and an option tap is
 * forwarded so the caller picks the reminder mode by view id.
 */
package com.elsanix.beauty.pop;

import android.content.Context;
import android.graphics.drawable.BitmapDrawable;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup.LayoutParams;
import android.widget.PopupWindow;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.elsanix.beauty.R;

/**
 * 提醒方式选择
 * 
 */
public class PopRemind implements View.OnClickListener {

	private View.OnClickListener onClickListener;

	/**
	 * Created once in the constructor, so showAsDropDown and dismiss can be called repeatedly on
	 * the same popup.
	 */
	private PopupWindow popupWindow;
	private View v;

	public PopRemind(View v, Context context) {
		this.v = v;
		View view = LayoutInflater.from(context).inflate(R.layout.pop_remind, null);

		popupWindow = new PopupWindow(view, LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT);

		RelativeLayout rl_back = (RelativeLayout) view.findViewById(R.id.rl_back);
		TextView tv_pop_remind_no=(TextView) view.findViewById(R.id.tv_pop_remind_no);
		TextView tv_pop_remind_instant=(TextView) view.findViewById(R.id.tv_pop_remind_instant);
		TextView tv_pop_remind_day=(TextView) view.findViewById(R.id.tv_pop_remind_day);
		
		rl_back.setOnClickListener(this);
		tv_pop_remind_no.setOnClickListener(this);
		tv_pop_remind_instant.setOnClickListener(this);
		tv_pop_remind_day.setOnClickListener(this);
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
		// With a MATCH_PARENT size and zero offsets, the popup covers the anchor's window from the
		// top edge.
		popupWindow.showAtLocation(v, Gravity.TOP, 0, 0);
		popupWindow.update();
	}

	public void dismiss() {
		popupWindow.dismiss();
	}

	@Override
	public void onClick(View v) {
		popupWindow.dismiss();
		// A tap on rl_back only closes the popup, and with no listener set, option taps also just
		// close it.
		if(v.getId()!=R.id.rl_back){
			if (onClickListener != null) {
				onClickListener.onClick(v);
			}
		}
		
	}

}
