/*
 * Single-choice wheel picker popup with a title, reusing the year selection layout. setData loads
 * an array of labels into the CustomNumberPicker and selects a starting index. getValue,
 * getCurrentString and getCurrentPosition read the picker's live index, so they reflect where the
 * user scrolled. A click on the backdrop, cancel or confirm closes the window, and only confirm is
 * passed on to the listener.
 */
package com.elsanix.beauty.pop;

import android.content.Context;
import android.graphics.drawable.BitmapDrawable;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.View.OnClickListener;
import android.view.ViewGroup.LayoutParams;
import android.widget.ImageView;
import android.widget.NumberPicker;
import android.widget.NumberPicker.OnValueChangeListener;
import android.widget.PopupWindow;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.elsanix.beauty.R;
import com.elsanix.beauty.views.CustomNumberPicker;

public class PopCity implements OnClickListener, OnValueChangeListener {

	private View v;
	private PopupWindow popupWindow;
	private CustomNumberPicker cnp_pop_year;
	private OnClickListener onClickListener;

	/**
	 * Labels shown in the picker; the picker's value is used directly as an index into this array.
	 */
	private String[] strs;
	
	private String currentString = "";
	TextView tv_pop_year;
	public PopCity(View v, Context context,String title) {
		this.v = v;
		View view = LayoutInflater.from(context).inflate(R.layout.pop_year_select, null);
		popupWindow = new PopupWindow(view, LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT);
		cnp_pop_year = (CustomNumberPicker) view.findViewById(R.id.cnp_pop_year);
		cnp_pop_year.setOnValueChangedListener(this);
		// Stops the picker's inner text field from taking focus, so labels cannot be edited by
		// typing.
		cnp_pop_year.setDescendantFocusability(NumberPicker.FOCUS_BLOCK_DESCENDANTS);
		RelativeLayout rl_back = (RelativeLayout) view.findViewById(R.id.rl_back);
		ImageView iv_pop_year_cancel = (ImageView) view.findViewById(R.id.iv_pop_year_cancel);
		ImageView iv_pop_year_confirm = (ImageView) view.findViewById(R.id.iv_pop_year_confirm);
		tv_pop_year = (TextView) view.findViewById(R.id.tv_pop_year);
		rl_back.setOnClickListener(this);
		iv_pop_year_cancel.setOnClickListener(this);
		iv_pop_year_confirm.setOnClickListener(this);
		tv_pop_year.setText(title);
	}

	public void setOnClickListener(OnClickListener onClickListener) {
		this.onClickListener = onClickListener;
	}
	public void setData(String[] strs,int currentPosition)
	{
		this.strs  = strs;		
		// Value and max are reset to 0 before the new labels go in, because NumberPicker rejects a
		// displayed array shorter than its current range. The range is then widened to match; for
		// example, five labels give 0..4, and currentPosition must fall in that range.
		cnp_pop_year.setValue(0);
		cnp_pop_year.setMaxValue(0);
		cnp_pop_year.setDisplayedValues(this.strs);
		cnp_pop_year.setMinValue(0);
		cnp_pop_year.setMaxValue(this.strs.length - 1);	
		// Stored, and the picker starts at this position; getCurrentPosition reads the picker
		// instead.
		this.currentPosition = currentPosition;
		cnp_pop_year.setValue(currentPosition);
		
	    currentString = strs[0];
	}
	public void setTitle(String title)
	{
		
		tv_pop_year.setText(title);
	}
	/**
	 * 显示
	 */
	public void showAsDropDown() {
		popupWindow.setBackgroundDrawable(new BitmapDrawable());
		popupWindow.setOutsideTouchable(true);
		popupWindow.setFocusable(true);
		popupWindow.showAtLocation(v, Gravity.TOP, 0, 0);
		popupWindow.update();
	}

	/**
	 * 绑定的View消失
	 */
	public void dismiss() {
		popupWindow.dismiss();
	}

	@Override
	public void onClick(View v) {
		// Every registered view dismisses first, so the listener runs after the popup has closed.
		popupWindow.dismiss();
		if (v.getId() == R.id.iv_pop_year_confirm) {
			if (onClickListener != null) {
				onClickListener.onClick(v);
			}

		}
	}
	/**
	 * setData must have run before this, since strs starts out null.
	 */
	public String getValue()
	{
		return strs[cnp_pop_year.getValue()];
	}
	public String getCurrentString()
	{
		
		return strs[cnp_pop_year.getValue()];
	}
	
	private int currentPosition = 0;
	@Override
	public void onValueChange(NumberPicker picker, int oldVal, int newVal) {
	}
	public int getCurrentPosition()
	{
		return cnp_pop_year.getValue();
	}
}
