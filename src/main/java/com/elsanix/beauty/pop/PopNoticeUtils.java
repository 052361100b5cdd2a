/*
 * Notice popup on CommentPopUtils that shows a title and a "more" text; callers fill both and open
 * it in one call through showAtLocation(String, String).
 */
package com.elsanix.beauty.pop;

import android.content.Context;
import android.view.View;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.elsanix.beauty.R;

/**
 * 专门的通知PopUtils
 *
 */
public class PopNoticeUtils extends CommentPopUtils implements View.OnClickListener {

	private TextView tv_pop_notice_title;
	private TextView tv_pop_notice_more;

	public PopNoticeUtils(View v, Context context, int layout) {
		super(v, context, layout);
	}

	@Override
	public void onDismiss() {

	}

	@Override
	public void initLayout(View v, Context context) {
		RelativeLayout rl_parent = (RelativeLayout) v.findViewById(R.id.rl_parent);
		tv_pop_notice_title = (TextView) v.findViewById(R.id.tv_pop_notice_title);
		tv_pop_notice_more = (TextView) v.findViewById(R.id.tv_pop_notice_more);

		tv_pop_notice_more.setOnClickListener(this);
	}

	/**
	 * Both texts are set before the base showAtLocation runs, so the popup opens with the new
	 * notice's text rather than the previous one.
	 */
	public void showAtLocation(String title, String more) {
		tv_pop_notice_title.setText(title);
		tv_pop_notice_more.setText(more);
		super.showAtLocation();
	}

	@Override
	public void onClick(View v) {
		if(v.getId() == R.id.rl_parent){
			dismiss();
		}else if(v.getId() == R.id.tv_pop_notice_more){
			// Taps on tv_pop_notice_more are passed on without a null check, so a listener must be
			// set before the popup is shown.
			onClickListener.onClick(v);
		}
	}

}
