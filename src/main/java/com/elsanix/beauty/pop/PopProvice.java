/*
 * Scrolling-list picker: a popup with a title, a CustomNumberPicker over a string array, and
 * cancel and confirm buttons. Callers construct it with a title, call setData with the choices and
 * a starting index, register a listener, then call showAsDropDown. Any tap closes the popup, and
 * only confirm reaches the listener, which reads the choice through getValue, getCurrentString or
 * getCurrentPosition. Those getters read the picker's live value, not the fields set in setData.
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
import android.widget.TextView;

import com.elsanix.beauty.R;
import com.elsanix.beauty.views.CustomNumberPicker;

/**
 * 滚动列表选择
 * 
 */
public class PopProvice implements View.OnClickListener {

	private View.OnClickListener onClickListener;

	private PopupWindow popupWindow;
	private View v;
	private CustomNumberPicker cnp_pop_year;
	TextView tv_pop_year;
	
	private String currentString="";
	private int currentPosition=0;
	
	public PopProvice(View v, Context context,String title) {
		this.v = v;
		View view = LayoutInflater.from(context).inflate(R.layout.pop_year_select, null);

		popupWindow = new PopupWindow(view, LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT);

		RelativeLayout rl_back = (RelativeLayout) view.findViewById(R.id.rl_back);
		ImageView iv_pop_year_cancel = (ImageView) view.findViewById(R.id.iv_pop_year_cancel);
		ImageView iv_pop_year_confirm = (ImageView) view.findViewById(R.id.iv_pop_year_confirm);
		tv_pop_year = (TextView) view.findViewById(R.id.tv_pop_year);
		cnp_pop_year=(CustomNumberPicker) view.findViewById(R.id.cnp_pop_year);
		// Blocking focus to the picker's children keeps its inner text field from taking focus, so
		// values are chosen by scrolling.
		cnp_pop_year.setDescendantFocusability(CustomNumberPicker.FOCUS_BLOCK_DESCENDANTS);
		
		rl_back.setOnClickListener(this);
		iv_pop_year_cancel.setOnClickListener(this);
		iv_pop_year_confirm.setOnClickListener(this);
		
		tv_pop_year.setText(title);
	}

	public void setOnClickListener(View.OnClickListener onClickListener) {
		this.onClickListener = onClickListener;
	}

	private String[] strs;
	public void setData(String[] strs,int currentInt) {
		this.strs=strs;
		// Displayed values are cleared before the range changes, so the picker does not index an
		// old array of a different length while min and max are being reset.
		cnp_pop_year.setDisplayedValues(null);
		cnp_pop_year.setMinValue(0);
		// strs must be non-empty, and currentInt must lie in 0..strs.length-1, or strs[currentInt]
		// below throws ArrayIndexOutOfBoundsException.
		cnp_pop_year.setMaxValue(this.strs.length-1);
		cnp_pop_year.setDisplayedValues(this.strs);
		cnp_pop_year.setValue(currentInt);
		
		this.currentPosition=currentInt;
		
		currentString=strs[currentInt];
	}
	
	public void setTitle(String title){
		tv_pop_year.setText(title);
	}
	
	
	public void showAsDropDown() {
		// 设置一个透明的背景，不然无法实现点击弹框外，弹框消失
		popupWindow.setBackgroundDrawable(new BitmapDrawable());
		// 设置点击弹框外部，弹框消失
		popupWindow.setOutsideTouchable(true);
		// 设置此参数获得焦点，否则无法点击
		popupWindow.setFocusable(true);
		popupWindow.showAtLocation(v, Gravity.TOP, 0, 0);
		popupWindow.update();
	}

	public void dismiss() {
		popupWindow.dismiss();
	}

	public String getValue(){
		// Maps the picker's index back into strs: with strs {"a","b","c"} and the wheel on 2, this
		// returns "c". Before setData, strs is null and this throws NullPointerException.
		return strs[cnp_pop_year.getValue()];
	}
	@Override
	public void onClick(View v) {
		popupWindow.dismiss();
		if (v.getId() == R.id.iv_pop_year_confirm) {
			if (onClickListener != null) {
				onClickListener.onClick(v);
			}
		}
	}

	public String getCurrentString() {
		return strs[cnp_pop_year.getValue()];
	}

	public int getCurrentPosition() {
		return cnp_pop_year.getValue();
	}


}
