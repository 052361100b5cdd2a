/*
 * Base for full-screen popup windows. The constructor inflates a layout, wraps it in a PopupWindow
 * and hands the root view to the subclass's initLayout, then registers itself as dismiss listener.
 * Subclasses store widgets and wire clicks there, and forward events through the onClickListener
 * or itemClickListener that callers set afterwards. The three show methods differ only in
 * anchoring and touch settings.
 */
package com.elsanix.beauty.pop;

import android.annotation.SuppressLint;
import android.content.Context;
import android.graphics.drawable.BitmapDrawable;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.View.OnClickListener;
import android.view.ViewGroup.LayoutParams;
import android.widget.AdapterView.OnItemClickListener;
import android.widget.PopupWindow;
import android.widget.PopupWindow.OnDismissListener;

/**
 * 讲popwindow封装
 */
@SuppressLint("NewApi")
public abstract class CommentPopUtils implements OnDismissListener {
	protected PopupWindow popupWindow;
	protected OnClickListener onClickListener;
	/**
	 * Anchor for the two centred show methods; showAsDropDown takes its own anchor instead.
	 */
	private View v;
	protected OnItemClickListener itemClickListener;

	/**
	 * initLayout runs inside this constructor, before any subclass field initializers, so a
	 * subclass field that has an initializer would overwrite whatever initLayout stored in it.
	 */
	public CommentPopUtils(View v, Context context, int resource) {
		this.v = v;
		// window
		View view = LayoutInflater.from(context).inflate(resource, null);
		popupWindow = new PopupWindow(view, LayoutParams.MATCH_PARENT,
				LayoutParams.MATCH_PARENT);
		// 数据
		initLayout(view, context);
		// popwindow关闭监听
		popupWindow.setOnDismissListener(this);
	}

	/**
	 * 数据初始化，获取view，给view添加事件
	 * 
	 * @param v
	 * @param context
	 */
	public abstract void initLayout(View v, Context context);

	/**
	 * 显示在v下方
	 */
	public void showAsDropDown(View v) {
		// 显示
		popupWindow.setBackgroundDrawable(new BitmapDrawable());
		// Touches outside the window dismiss it, and focus lets it take key input.
		popupWindow.setOutsideTouchable(true);
		popupWindow.setFocusable(true);
		popupWindow.setTouchable(true);
		popupWindow.showAsDropDown(v);
		popupWindow.update();
	}

	public void showAsDropDownInstance() {
		// Unlike showAtLocation, outside touches are turned off here, so tapping around the window
		// does not close it.
		popupWindow.setOutsideTouchable(false);
		popupWindow.setFocusable(true);
		popupWindow.setTouchable(true);
		popupWindow.showAtLocation(v, Gravity.CENTER, 0, 0);
		popupWindow.update();
	}

	/**
	 * 显示在中间
	 */
	public void showAtLocation() {
		// 显示
		popupWindow.setOutsideTouchable(true);
		popupWindow.setFocusable(true);
		popupWindow.showAtLocation(v, Gravity.CENTER, 0, 0);
		popupWindow.update();
	}

	/**
	 * 绑定的View消失
	 */
	public void dismiss() {
		popupWindow.dismiss();
	}

	/**
	 * 设置子项点击事件
	 * 
	 * @param onItemClickListener
	 */
	public void setItemClickListener(OnItemClickListener onItemClickListener) {
		this.itemClickListener = onItemClickListener;
	}

	/**
	 * 按键事件
	 * 
	 * @param onClickListener
	 */
	public void setOnClickListener(OnClickListener onClickListener) {
		this.onClickListener = onClickListener;
	}

}
