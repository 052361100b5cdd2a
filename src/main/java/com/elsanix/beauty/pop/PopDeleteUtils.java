/*
 * Shows a delete confirmation popup. Both the cancel and the delete button close it first, and
 * only the delete button then passes its view to the onClickListener held by the base class, so
 * cancelling does nothing more.
 */
package com.elsanix.beauty.pop;

import android.content.Context;
import android.view.View;
import android.view.View.OnClickListener;

import com.elsanix.beauty.R;

/**
 * 
 * 删除
 */
public class PopDeleteUtils extends CommentPopUtils implements OnClickListener {

	/************************* 构造方法 *************************/
	public PopDeleteUtils(View v, Context context, int layout) {
		super(v, context, layout);
	}

	/******************************************* 实现父类的方法 ********************************************/

	@Override
	public void onDismiss() {

	}

	@Override
	public void initLayout(View v, Context context) {
		View tv_pop_phone_cancle = v.findViewById(R.id.tv_pop_phone_cancle);
		View tv_pop_delete = v.findViewById(R.id.tv_pop_delete);
		tv_pop_phone_cancle.setOnClickListener(this);
		tv_pop_delete.setOnClickListener(this);
	}

	/******************************************** 自己的方法 *******************************************/

	@Override
	public void onClick(View v) {
		dismiss();
		// A null listener is allowed; a tap on delete then only closes the popup.
		if (v.getId() == R.id.tv_pop_delete) {
			if (onClickListener != null)
				onClickListener.onClick(v);
		}
	}
}
