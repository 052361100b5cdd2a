/*
 * Fills in the CommentPopUtils initLayout hook by finding a root container and four year options
 * and routing their clicks to onClick. Every click is forwarded to the inherited onClickListener.
 * Only a tap on the root container closes the popup, so closing after an option is picked is left
 * to that listener.
 */
package com.elsanix.beauty.pop;

import android.content.Context;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.elsanix.beauty.R;

/**
 * 年份选择下拉框
 * 
 */
public class YearPopUtils extends CommentPopUtils implements View.OnClickListener {

	public YearPopUtils(View view, Context context, int viewResourse) {
		super(view, context, viewResourse);
	}

	/**
	 * These fields are assigned in initLayout and are null until it has run.
	 */
	private LinearLayout ll_parent_pop_year;
	private TextView tv_year_all, tv_year_1, tv_year_3, tv_year_more;

	@Override
	public void initLayout(View view, Context context) {
		ll_parent_pop_year = (LinearLayout) view.findViewById(R.id.ll_parent_pop_year);
		tv_year_all = (TextView) view.findViewById(R.id.tv_year_all);
		tv_year_1 = (TextView) view.findViewById(R.id.tv_year_1);
		tv_year_3 = (TextView) view.findViewById(R.id.tv_year_3);
		tv_year_more = (TextView) view.findViewById(R.id.tv_year_more);
		ll_parent_pop_year.setOnClickListener(this);
		tv_year_all.setOnClickListener(this);
		tv_year_1.setOnClickListener(this);
		tv_year_3.setOnClickListener(this);
		tv_year_more.setOnClickListener(this);
	}

	@Override
	public void onClick(View v) {
		// Only a tap on the root container dismisses the popup. Taps on options do not.
		if (v.getId() == R.id.ll_parent_pop_year) {
			dismiss();
		}
		if (null != onClickListener) {
			onClickListener.onClick(v);
		}
	}

	/**
	 * Nothing is done on dismiss.
	 */
	@Override
	public void onDismiss() {
	}

}
