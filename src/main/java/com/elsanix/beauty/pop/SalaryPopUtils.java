package com.elsanix.beauty.pop;

import android.content.Context;
import android.view.View;
import android.view.View.OnClickListener;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.elsanix.beauty.R;

/**
 * Salary filter popup built on CommentPopUtils. A parent layout and five option text views all
 * report to this class, which closes only on a parent tap and forwards every tap to the inherited
 * onClickListener.
 */
public class SalaryPopUtils extends CommentPopUtils implements OnClickListener {
	/**
	 * ll_parent_pop_salary
	 */
	private LinearLayout ll_parent_pop_salary;
	/**
	 * tv_salary_all
	 */
	private TextView tv_salary_all;
	/**
	 * tv_salary_3000
	 */
	private TextView tv_salary_3000;
	/**
	 * tv_salary_5000
	 */
	private TextView tv_salary_5000;
	/**
	 * tv_salary_10000
	 */
	private TextView tv_salary_10000;
	/**
	 * tv_salary_more
	 */
	private TextView tv_salary_more;

	public SalaryPopUtils(View v, Context context, int layout) {
		super(v, context, layout);
	}

	@Override
	public void initLayout(View v, Context context) {
		ll_parent_pop_salary = (LinearLayout) v.findViewById(R.id.ll_parent_pop_salary);
		tv_salary_all = (TextView) v.findViewById(R.id.tv_salary_all);
		tv_salary_3000 = (TextView) v.findViewById(R.id.tv_salary_3000);
		tv_salary_5000 = (TextView) v.findViewById(R.id.tv_salary_5000);
		tv_salary_10000 = (TextView) v.findViewById(R.id.tv_salary_10000);
		tv_salary_more = (TextView) v.findViewById(R.id.tv_salary_more);

		ll_parent_pop_salary.setOnClickListener(this);
		tv_salary_all.setOnClickListener(this);
		tv_salary_3000.setOnClickListener(this);
		tv_salary_5000.setOnClickListener(this);
		tv_salary_10000.setOnClickListener(this);
		tv_salary_more.setOnClickListener(this);
	}

	@Override
	public void onClick(View v) {
		// Option taps leave the popup open and reach the listener with the tapped view, so the
		// listener tells the options apart by id and closes the popup itself. A parent tap both
		// dismisses and is forwarded.
		if (v.getId() == R.id.ll_parent_pop_salary)
			dismiss();
		if (onClickListener != null)
			onClickListener.onClick(v);
	}

	@Override
	public void onDismiss() {

	}
}
