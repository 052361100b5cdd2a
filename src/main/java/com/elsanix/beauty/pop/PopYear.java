/*
 * Full-screen year picker popup built on a NumberPicker whose entries are the year strings from
 * 1950 up to the current year. The constructor builds that list, recolors the divider and
 * registers the backdrop, cancel and confirm views. The caller shows the popup with
 * showAsDropDown, and on confirm its listener reads the chosen year through getValue. Picker
 * values are indexes into strs, not years.
 */
package com.elsanix.beauty.pop;

import android.content.Context;
import android.content.res.Resources;
import android.graphics.drawable.BitmapDrawable;
import android.graphics.drawable.ColorDrawable;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.View.OnClickListener;
import android.widget.ImageView;
import android.widget.NumberPicker;
import android.widget.PopupWindow;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.elsanix.beauty.R;
import com.elsanix.beauty.views.CustomNumberPicker;

import java.lang.reflect.Field;
import java.util.Calendar;

/**
 * @说明 年 选择
 */
public class PopYear implements OnClickListener {
	/**
	 * v
	 */
	private View v;
	/**
	 * popupWindow
	 */
	private PopupWindow popupWindow;
	/**
	 * onClickListener
	 */
	private OnClickListener onClickListener;

	private CustomNumberPicker cnp_pop_year;

	/**
	 * Year labels indexed by picker value: strs[i] is 1950 + i.
	 */
	private String[] strs;

	/**
	 * context
	 */
	private Context context;

	public PopYear(View v, Context context, String year) {
		this.v = v;
		this.context = context;
		View view = LayoutInflater.from(context).inflate(R.layout.pop_year_select, null);
		popupWindow = new PopupWindow(view, -1, -1);
		RelativeLayout rl_back = (RelativeLayout) view.findViewById(R.id.rl_back);
		ImageView iv_pop_year_cancel = (ImageView) view.findViewById(R.id.iv_pop_year_cancel);
		ImageView iv_pop_year_confirm = (ImageView) view.findViewById(R.id.iv_pop_year_confirm);
		TextView tv_pop_year = (TextView) view.findViewById(R.id.tv_pop_year);
		cnp_pop_year = (CustomNumberPicker) view.findViewById(R.id.cnp_pop_year);

		setNumberPickerDividerColor(cnp_pop_year);

		rl_back.setOnClickListener(this);
		iv_pop_year_cancel.setOnClickListener(this);
		iv_pop_year_confirm.setOnClickListener(this);

		tv_pop_year.setText(year);

		int now = Calendar.getInstance().get(Calendar.YEAR);
		// count is the number of years since 1950, and strs gets count + 1 slots so the current
		// year is included. For example, if now is 1950 + 70, strs holds 71 entries with indexes 0
		// to 70.
		int count = now - 1950;

		strs = new String[count + 1];
		for (int i = 0; i < strs.length; i++) {
			strs[i] = String.valueOf(1950 + i);
		}

		cnp_pop_year.setMinValue(0); // 最小值
		cnp_pop_year.setMaxValue(strs.length - 1); // 最大值
		cnp_pop_year.setDisplayedValues(strs);
		// Default index 35 shows strs[35], the label 1950 + 35 = 1985, which needs at least 36
		// entries.
		cnp_pop_year.setValue(35); // 默认值
	}

	/**
	 * @param onClickListener
	 *            the onClickListener to set
	 */
	public void setOnClickListener(OnClickListener onClickListener) {
		this.onClickListener = onClickListener;
	}

	public void showAsDropDown() {
		popupWindow.setBackgroundDrawable(new BitmapDrawable());
		popupWindow.setOutsideTouchable(true);
		popupWindow.setFocusable(true);
		popupWindow.showAtLocation(v, Gravity.TOP, 0, 0);
		popupWindow.update();
	}

	public void dismiss() {
		popupWindow.dismiss();
	}

	/**
	 * @说明 修改分割线的颜色
	 */
	private void setNumberPickerDividerColor(NumberPicker numberPicker) {
		NumberPicker picker = numberPicker;
		Field[] pickerFields = NumberPicker.class.getDeclaredFields();
		for (Field pf : pickerFields) {
			// The divider drawable is a private NumberPicker field, so it is reached by reflection
			// through its name. If no field has that name nothing changes, and any failure is only
			// printed.
			if (pf.getName().equals("mSelectionDivider")) {
				pf.setAccessible(true);
				try {
					pf.set(picker, new ColorDrawable(context.getResources().getColor(R.color.gray)));
				} catch (IllegalArgumentException e) {
					e.printStackTrace();
				} catch (Resources.NotFoundException e) {
					e.printStackTrace();
				} catch (IllegalAccessException e) {
					e.printStackTrace();
				}
				break;
			}
		}
	}

	/**
	 * @说明 读取数值
	 */
	public String getValue() {
		return strs[cnp_pop_year.getValue()];
	}

	/**
	 * @说明 写入数值
	 */
	public void setValue(int value) {
		// Takes an index into strs, not a year: 1990 is index 40.
		cnp_pop_year.setValue(value);
	}

	@Override
	public void onClick(View v) {
		// Every tap closes the window. Only confirm is forwarded, and at that point the listener
		// can read getValue.
		popupWindow.dismiss();
		if (v.getId() == R.id.iv_pop_year_confirm && onClickListener != null)
			onClickListener.onClick(v);
	}
}
