/*
 * Shows a small popup from pop_search_up that offers two choices, goods and mall, below an anchor
 * view. A tap on either choice closes the popup and passes the tapped view to the listener set
 * with setClickListener, which tells the two apart by id. This class exposes no dismiss callback.
 */
package com.elsanix.beauty.pop;

import android.content.Context;
import android.graphics.drawable.BitmapDrawable;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.PopupWindow;

import com.lidroid.mutils.utils.Utils;
import com.elsanix.beauty.R;

/**
 * 搜索，搜索商品下拉框
 * 
 */
public class SearchUpPopUtils implements View.OnClickListener {

	private PopupWindow popupWindow;
	private View.OnClickListener clickListener;
	private Context context;

	public SearchUpPopUtils(Context context) {
		this.context = context;
		View view = LayoutInflater.from(context).inflate(R.layout.pop_search_up, null);
		View tv_pop_search_up_goods = view.findViewById(R.id.tv_pop_search_up_goods);
		View tv_pop_search_up_mall = view.findViewById(R.id.tv_pop_search_up_mall);
		tv_pop_search_up_goods.setOnClickListener(this);
		tv_pop_search_up_mall.setOnClickListener(this);
		// The fixed size comes from dimension resources dm170 by dm140.
		this.popupWindow = new PopupWindow(view, Utils.getUtils().getDimen(R.dimen.dm170), Utils.getUtils().getDimen(R.dimen.dm140));
	}

	/**
	 * 显示Pop 在某个位置的下方
	 * 
	 * @param view
	 */
	public void showAsDropDown(final View view) {
		// A background drawable is required for outside touches to dismiss the window.
		popupWindow.setBackgroundDrawable(new BitmapDrawable());
		popupWindow.setOutsideTouchable(true);
		popupWindow.setFocusable(true);
		popupWindow.setTouchable(true);
		// There is no horizontal shift, and the popup drops below the anchor by dm015.
		popupWindow.showAsDropDown(view, 0, Utils.getUtils().getDimen(R.dimen.dm015));
		popupWindow.update();
	}

	/**
	 * 关闭PopupWindow
	 */
	public void dismiss() {
		popupWindow.dismiss();
	}

	/**
	 * 设置点击监听
	 * 
	 * @param clickListener
	 */
	public void setClickListener(final View.OnClickListener clickListener) {
		this.clickListener = clickListener;
	}

	@Override
	public void onClick(View v) {
		// The popup closes first. If no listener is set, a tap just closes it.
		dismiss();
		if (null != clickListener) {
			clickListener.onClick(v);
		}
	}

}
