/*
 * Lets the user pick a start year and an end year with plus and minus buttons, then returns them
 * to the calling screen as one text range. Each step handler parses the year shown in its
 * TextView, moves it by one, and writes it back only if it stays above 1900 and not past the
 * current year. The check box hides the end-year row and marks the range as open-ended. Save
 * checks the order of the two years, puts the range in a "content" extra and closes. The step and
 * save handlers parse the TextViews, so these must start with numeric text.
 */
package com.elsanix.beauty.ui.vip.work;

import android.content.Intent;
import android.view.View;
import android.widget.CheckBox;
import android.widget.CompoundButton;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.lidroid.xutils.view.annotation.ContentView;
import com.lidroid.xutils.view.annotation.ViewInject;
import com.lidroid.xutils.view.annotation.event.OnClick;
import com.lidroid.xutils.view.annotation.event.OnCompoundButtonCheckedChange;
import com.elsanix.beauty.R;
import com.elsanix.beauty.ui.BaseUI;

import java.util.Calendar;

@ContentView(R.layout.vip_work_time)
public class VipWorkTimeUI extends BaseUI {

	@ViewInject(R.id.tv_vip_work_time_begin)
	private TextView tv_vip_work_time_begin;
	@ViewInject(R.id.tv_vip_work_time_end)
	private TextView tv_vip_work_time_end;
	@ViewInject(R.id.cb_vip_work_time)
	private CheckBox cb_vip_work_time;
	@ViewInject(R.id.ll_vip_work_time_end)
	private LinearLayout ll_vip_work_time_end;

	/**
	 * Upper limit for the plus buttons, read once when the screen object is created. Steps that
	 * would go past it are ignored.
	 */
	private final int YEAR = Calendar.getInstance().get(Calendar.YEAR);

	@Override
	protected void back() {
		finish();
	}

	@Override
	protected void setControlBasis() {
		this.setTitle("时间段");
	}

	@Override
	protected void prepareData() {

	}

	@OnClick(R.id.ib_vip_work_time_begin_r)
	private void beginReduceOnClick(View v) {
		int year = Integer.parseInt(tv_vip_work_time_begin.getText().toString()) - 1;
		// The lower limit is exclusive: at 1901, minus computes 1900, which is not > 1900, so the
		// text stays 1901.
		if (year > 1900) {
			tv_vip_work_time_begin.setText(String.valueOf(year));
		}
	}

	@OnClick(R.id.ib_vip_work_time_begin_a)
	private void beginAddOnClick(View v) {
		int year = Integer.parseInt(tv_vip_work_time_begin.getText().toString()) + 1;
		if (year <= YEAR) {
			tv_vip_work_time_begin.setText(String.valueOf(year));
		}
	}

	@OnClick(R.id.ib_vip_work_time_end_r)
	private void endReduceOnClick(View v) {
		int year = Integer.parseInt(tv_vip_work_time_end.getText().toString()) - 1;
		if (year > 1900) {
			tv_vip_work_time_end.setText(String.valueOf(year));
		}
	}

	@OnClick(R.id.ib_vip_work_time_end_a)
	private void endAddOnClick(View v) {
		int year = Integer.parseInt(tv_vip_work_time_end.getText().toString()) + 1;
		if (year <= YEAR) {
			tv_vip_work_time_end.setText(String.valueOf(year));
		}
	}

	/**
	 * Copy of the check box state as last reported by the change callback. Save reads it to decide
	 * whether the order check applies.
	 */
	private boolean isCheck;
	@OnCompoundButtonCheckedChange(R.id.cb_vip_work_time)
	private void cbOnChanged(CompoundButton cb, boolean isCheck) {
		this.isCheck = isCheck;
		if (isCheck) {
			ll_vip_work_time_end.setVisibility(View.GONE);
		} else {
			ll_vip_work_time_end.setVisibility(View.VISIBLE);
		}
	}

	@OnClick(R.id.tv_vip_work_time_save)
	private void saveOnClick(View v) {
		int begin = Integer.parseInt(tv_vip_work_time_begin.getText().toString());
		int end = Integer.parseInt(tv_vip_work_time_end.getText().toString());
		// When the box is checked, the hidden end year is not compared. For example, begin 2015
		// and end 2012 is rejected only when the box is unchecked.
		if (!isCheck) {
			if (end < begin) {
				makeText("结束时间不能小于开始时间");
				return;
			}
		}
		Intent intent = new Intent();
		// For an open-ended range the end year is dropped, giving e.g. "2015-至今". Otherwise both
		// years are joined, as in "2015-2018".
		if (cb_vip_work_time.isChecked()) {
			intent.putExtra("content", tv_vip_work_time_begin.getText().toString() + "-至今");
		} else {
			intent.putExtra("content", tv_vip_work_time_begin.getText().toString() + "-"
					+ tv_vip_work_time_end.getText().toString());
		}
		// Result code 1 is not RESULT_CANCELED, so VipWorkUI.onActivityResult goes on to read the
		// "content" extra.
		setResult(1, intent);
		back();
	}

}
