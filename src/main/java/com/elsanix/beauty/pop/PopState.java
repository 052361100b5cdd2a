/*
 * Full-screen popup offering three fixed state choices: it highlights the one whose text matches a
 * given string and forwards taps on a choice to one external listener. The constructor inflates
 * the layout and registers this object on the backdrop and the three text views. showAsDropDown
 * recolors the choices and shows the window at the top of the anchor's window, and onClick closes
 * it before passing any choice on.
 */
package com.elsanix.beauty.pop;

import android.content.Context;
import android.graphics.drawable.BitmapDrawable;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.View.OnClickListener;
import android.widget.PopupWindow;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.elsanix.beauty.R;

public class PopState implements OnClickListener {
	/**
	 * v
	 */
	private View v;
	/**
	 * popupWindow
	 */
	private PopupWindow popupWindow;
	/**
	 * tv_pop_state_quit
	 */
	private TextView tv_pop_state_quit;
	/**
	 * tv_pop_state_cost
	 */
	private TextView tv_pop_state_cost;
	/**
	 * tv_pop_state_payroll
	 */
	private TextView tv_pop_state_payroll;
	/**
	 * onClickListener
	 */
	private OnClickListener onClickListener;

	public PopState(View v, Context context) {
		this.v = v;
		View view = LayoutInflater.from(context).inflate(R.layout.pop_state, null);
		// Width and height of -1 are MATCH_PARENT, so the popup fills both directions.
		popupWindow = new PopupWindow(view, -1, -1);
		RelativeLayout rl_back = (RelativeLayout) view.findViewById(R.id.rl_back);
		tv_pop_state_quit = (TextView) view.findViewById(R.id.tv_pop_state_quit);
		tv_pop_state_cost = (TextView) view.findViewById(R.id.tv_pop_state_cost);
		tv_pop_state_payroll = (TextView) view.findViewById(R.id.tv_pop_state_payroll);

		rl_back.setOnClickListener(this);
		tv_pop_state_quit.setOnClickListener(this);
		tv_pop_state_cost.setOnClickListener(this);
		tv_pop_state_payroll.setOnClickListener(this);
	}

	/**
	 * @param onClickListener
	 *            the onClickListener to set
	 */
	public void setOnClickListener(OnClickListener onClickListener) {
		this.onClickListener = onClickListener;
	}

	/**
	 * @param state
	 *            the currently selected state, highlighted in the list
	 */
	public void showAsDropDown(String state) {
		// Each choice's displayed text is compared with state. An exact match gets 0xff57E0D8 and
		// anything else gets 0xff666666, so a string matching none of the three leaves all of them
		// unhighlighted.
		tv_pop_state_quit.setTextColor(tv_pop_state_quit.getText().toString().equals(state) ? 0xff57E0D8 : 0xff666666);
		tv_pop_state_cost.setTextColor(tv_pop_state_cost.getText().toString().equals(state) ? 0xff57E0D8 : 0xff666666);
		tv_pop_state_payroll.setTextColor(tv_pop_state_payroll.getText().toString().equals(state) ? 0xff57E0D8 : 0xff666666);
		// A background drawable is set before showing, so that together with setOutsideTouchable a
		// touch outside the content can close the window.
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
		// The window closes on every tap. Only the three choices reach onClickListener, so a
		// backdrop tap just dismisses, and nothing is forwarded when no listener was set.
		popupWindow.dismiss();
		if (v.getId() != R.id.rl_back && onClickListener != null)
			onClickListener.onClick(v);
	}
}
