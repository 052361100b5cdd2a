/*
 * Dropdown list popup shown under an anchor view and filled with a list of strings. Tapping a row
 * hands that string to a PopTitleCallBack and closes the popup. The constructor wires the adapter,
 * list and item listener once. The callback is read at tap time, so it can be set at any point
 * before the user taps.
 */
package com.elsanix.beauty.pop;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.View.OnClickListener;
import android.widget.AdapterView;
import android.widget.ListView;
import android.widget.PopupWindow;

import com.elsanix.beauty.R;
import com.elsanix.beauty.adapter.PopTitleAdapter;

import java.util.List;

/**
 * @说明 标题后面提示框
 */
public class PopTitle implements View.OnClickListener {
	private View v;
	private PopupWindow popupWindow;
	private OnClickListener onClickListener;
	private PopTitleCallBack popTitleCallBack;

	public PopTitle(View v, Context context, final List<String> pops) {
		this.v = v;
		View view = LayoutInflater.from(context).inflate(R.layout.pop_title, null);
		// Full width (-1, MATCH_PARENT), with a height that wraps the list (-2, WRAP_CONTENT).
		popupWindow = new PopupWindow(view, -1, -2);
		// 集合数据
		final PopTitleAdapter<String> popTitleAdapter = new PopTitleAdapter<>();
		ListView lv_pop_title = (ListView) view.findViewById(R.id.lv_pop_title);
		lv_pop_title.setAdapter(popTitleAdapter);
		popTitleAdapter.setList(pops);
		lv_pop_title.setOnItemClickListener(new AdapterView.OnItemClickListener() {

			@Override
			public void onItemClick(AdapterView<?> parent, View v, int position, long id) {
				// With no callback set, a row tap does nothing and the popup stays open.
				if (popTitleCallBack != null) {
					popTitleCallBack.onPopTitleCallBack((String) popTitleAdapter.getItem(position));
					dismiss();
				}
			}
		});
	}

	/**
	 * @param onClickListener
	 *            the onClickListener to set
	 */
	public void setOnClickListener(OnClickListener onClickListener) {
		this.onClickListener = onClickListener;
	}

	/**
	 * @param popTitleCallBack
	 *            the popTitleCallBack to set
	 */
	public void setPopTitleCallBack(PopTitleCallBack popTitleCallBack) {
		this.popTitleCallBack = popTitleCallBack;
	}

	/**
	 * 显示popupwindow
	 */
	public void showAsDropDown() {
		popupWindow.setFocusable(true);
		// Focusable is set before showing because the flag takes effect when the window is shown
		// or updated. The popup appears directly below v.
		popupWindow.showAsDropDown(v);
		popupWindow.update();
	}

	/**
	 * 关闭popupwindow
	 */
	public void dismiss() {
		popupWindow.dismiss();
	}

	public interface PopTitleCallBack {
		public void onPopTitleCallBack(String result);
	}

	@Override
	public void onClick(View v) {
		popupWindow.dismiss();
		if (v.getId() != R.id.rl_back && onClickListener != null) {
			onClickListener.onClick(v);
		}
	}
}
