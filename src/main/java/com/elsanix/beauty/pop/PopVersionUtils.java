/*
 * Two-button popup built on CommentPopUtils. The confirm view is forwarded to the inherited
 * onClickListener and the cancel view just dismisses. The link string is only stored and returned
 * for callers.
 */
package com.elsanix.beauty.pop;

import android.content.Context;
import android.view.View;
import android.view.View.OnClickListener;
import android.widget.TextView;

import com.elsanix.beauty.R;

public class PopVersionUtils extends CommentPopUtils implements OnClickListener {
	/**
	 * 地址
	 */
	private String link = "";

	public PopVersionUtils(View v, Context context, int layout) {
		super(v, context, layout);
	}

	@Override
	public void onDismiss() {

	}

	/**
	 * @return the link
	 */
	public String getLink() {
		return link;
	}

	/**
	 * @param link
	 *            the link to set
	 */
	public void setLink(String link) {
		this.link = link;
	}

	@Override
	public void initLayout(View v, Context context) {
		TextView tv_pop_version_confirm = (TextView) v.findViewById(R.id.tv_pop_version_confirm);
		TextView tv_pop_version_cancle = (TextView) v.findViewById(R.id.tv_pop_version_cancle);
		tv_pop_version_confirm.setOnClickListener(this);
		tv_pop_version_cancle.setOnClickListener(this);
	}

	@Override
	public void onClick(View v) {
		// Confirm does not dismiss here, so closing after a confirm is left to the listener. Every
		// other registered view dismisses.
		if (v.getId() == R.id.tv_pop_version_confirm)
			onClickListener.onClick(v);
		else
			dismiss();
	}
}
