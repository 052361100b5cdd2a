/*
 * Text-entry popup for adding a tag, built directly on PopupWindow rather than on the shared base.
 * The constructor inflates pop_add_tag and wires cancel and confirm to onClick. Cancel closes the
 * window. Confirm goes to the caller's listener, which reads the trimmed text through getContext;
 * confirm does not close the window by itself.
 */
package com.elsanix.beauty.pop;

import android.content.Context;
import android.graphics.drawable.BitmapDrawable;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.View.OnClickListener;
import android.view.ViewGroup.LayoutParams;
import android.widget.EditText;
import android.widget.PopupWindow;
import android.widget.TextView;

import com.elsanix.beauty.R;

public class PopAddTag implements OnClickListener {
	private View v;
	private PopupWindow popupWindow;
	private EditText et_add_tag_context;

	private OnClickListener onClickListener;

	public PopAddTag(View v, Context context) {
		this.v = v;
		View view = LayoutInflater.from(context).inflate(R.layout.pop_add_tag,
				null);
		popupWindow = new PopupWindow(view, LayoutParams.MATCH_PARENT,
				LayoutParams.MATCH_PARENT);
		TextView tv_add_tag_cancel = (TextView) view
				.findViewById(R.id.tv_add_tag_cancel);
		TextView tv_add_tag_confirm = (TextView) view
				.findViewById(R.id.tv_add_tag_confirm);
		et_add_tag_context = (EditText) view
				.findViewById(R.id.et_add_tag_context);

		tv_add_tag_cancel.setOnClickListener(this);
		tv_add_tag_confirm.setOnClickListener(this);
	}

	public void setOnClickListener(OnClickListener onClickListener) {
		this.onClickListener = onClickListener;
	}

	/**
	 * Trimmed, so input made only of whitespace yields an empty string.
	 */
	public String getContext() {
		return et_add_tag_context.getText().toString().trim();
	}

	/**
	 * 显示
	 */
	public void showAsDropDown() {
		// Clears earlier input each time the popup opens.
		et_add_tag_context.setText("");
		popupWindow.setBackgroundDrawable(new BitmapDrawable());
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
		// Any id other than cancel counts as confirm; with no listener set, confirm does nothing.
		if (v.getId() == R.id.tv_add_tag_cancel) {
			popupWindow.dismiss();
		} else {
			if (onClickListener != null) {
				onClickListener.onClick(v);
			}

		}
	}

}
