/*
 * Builds a fixed-size popup from pop_search_mall that holds five clickable tabs and shows it below
 * an anchor view. A tap on any tab first closes the popup, then passes the tapped view to the
 * listener set with setClickListener, so the caller tells the tabs apart by view id. Every
 * dismissal, whether from a tab tap or from a touch outside, is passed on to the listener set with
 * setOnDismissListener. Either listener may be left unset; both are null-checked when an event
 * arrives.
 */
package com.elsanix.beauty.pop;

import android.content.Context;
import android.graphics.drawable.BitmapDrawable;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.PopupWindow;

import com.lidroid.mutils.utils.Utils;
import com.elsanix.beauty.R;

/**
 * 搜索，搜索商品下拉框
 * 
 */
public class SearchMallUpPopUtils implements View.OnClickListener, PopupWindow.OnDismissListener {

	private PopupWindow popupWindow;
	private View.OnClickListener clickListener;
	private Context context;
	private PopupWindow.OnDismissListener onDismissListener;

	public SearchMallUpPopUtils(Context context) {
		this.context = context;
		View view = LayoutInflater.from(context).inflate(R.layout.pop_search_mall, null);
		LinearLayout ll_pop_search_mall_tab_1 = (LinearLayout) view.findViewById(R.id.ll_pop_search_mall_tab_1);
		LinearLayout ll_pop_search_mall_tab_2 = (LinearLayout) view.findViewById(R.id.ll_pop_search_mall_tab_2);
		LinearLayout ll_pop_search_mall_tab_3 = (LinearLayout) view.findViewById(R.id.ll_pop_search_mall_tab_3);
		LinearLayout ll_pop_search_mall_tab_4 = (LinearLayout) view.findViewById(R.id.ll_pop_search_mall_tab_4);
		LinearLayout ll_pop_search_mall_tab_5 = (LinearLayout) view.findViewById(R.id.ll_pop_search_mall_tab_5);
		ll_pop_search_mall_tab_1.setOnClickListener(this);
		ll_pop_search_mall_tab_2.setOnClickListener(this);
		ll_pop_search_mall_tab_3.setOnClickListener(this);
		ll_pop_search_mall_tab_4.setOnClickListener(this);
		ll_pop_search_mall_tab_5.setOnClickListener(this);
		// The size comes from dimension resources dm200 by dm300. The popup registers itself as
		// the dismiss listener so that it can pass the event on to the caller's listener.
		this.popupWindow = new PopupWindow(view, Utils.getUtils().getDimen(R.dimen.dm200), Utils.getUtils().getDimen(R.dimen.dm300));
		this.popupWindow.setOnDismissListener(this);
	}

	/**
	 * 设置消失回掉
	 */
	public void setOnDismissListener(PopupWindow.OnDismissListener onDismissListener) {
		this.onDismissListener = onDismissListener;
	}

	/**
	 * 显示Pop 在某个位置的下方
	 * 
	 * @param view
	 */
	public void showAsDropDown(final View view) {
		// The window needs a background drawable for a touch outside it to dismiss it. With
		// outside-touchable and focusable also set, a tap elsewhere closes the popup.
		popupWindow.setBackgroundDrawable(new BitmapDrawable());
		popupWindow.setOutsideTouchable(true);
		popupWindow.setFocusable(true);
		popupWindow.setTouchable(true);
		// The popup shifts 15dp right and 15dp up from the anchor's bottom-left corner, with dp
		// converted to pixels for the device.
		popupWindow.showAsDropDown(view, Utils.dip2px(context, 15), -Utils.dip2px(context, 15));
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
		// The popup is closed before the caller handles the tap, so the caller sees a closed
		// popup. With no listener set, a tap only closes it.
		dismiss();
		if (null != clickListener) {
			clickListener.onClick(v);
		}
	}

	@Override
	public void onDismiss() {
		if (null != onDismissListener) {
			onDismissListener.onDismiss();
		}
	}

}
