/*
 * Shows a yes-or-no popup for delaying a release. Both buttons close the popup first, and only the
 * confirm button then passes its view to the onClickListener held by the base class, so cancelling
 * does nothing more.
 */
package com.elsanix.beauty.pop;

import android.content.Context;
import android.view.View;
import android.view.View.OnClickListener;

import com.elsanix.beauty.R;

/**
 * 
 * 延期发布
 */
public class PopDelayUtils extends CommentPopUtils implements OnClickListener {

	/************************ 构造方法 **********************/
	public PopDelayUtils(View v, Context context, int layout) {
		super(v, context, layout);
	}

	/******************************************** 实现父类方法************************************************/

	@Override
	public void onDismiss() {

	}

	@Override
	public void initLayout(View v, Context context) {
		View tv_pop_phone_cancle = v.findViewById(R.id.tv_pop_phone_cancle);
		View tv_pop_delay_confirm = v.findViewById(R.id.tv_pop_delay_confirm);
		tv_pop_phone_cancle.setOnClickListener(this);
		tv_pop_delay_confirm.setOnClickListener(this);
	}

	/********************************* 自己的方法 ******************************************/
	@Override
	public void onClick(View v) {
		// Closing comes before the callback, so the listener runs with the popup already
		// dismissed.
		dismiss();
		if (v.getId() == R.id.tv_pop_delay_confirm) {
			if (onClickListener != null)
				onClickListener.onClick(v);
		}
	}
}
