/*
 * Popup subclass of CommentPopUtils that shows a list of JobTypeBean items with one selected
 * position. It forwards row taps to the inherited itemClickListener and dismissal to a
 * DismissListener. initLayout creates both the adapter and the PopupWindow, so setList, getList
 * and setPosition depend on it having run.
 */
package com.elsanix.beauty.pop;

import android.content.Context;
import android.view.View;
import android.widget.AdapterView;
import android.widget.PopupWindow;

import com.lidroid.mutils.views.MyListView;
import com.elsanix.beauty.R;
import com.elsanix.beauty.adapter.PopUpAdapter;
import com.elsanix.beauty.beans.JobTypeBean;

import java.util.ArrayList;

/**
 * @说明 pop-up
 * 
 */
public class PopUpUtils extends CommentPopUtils {
	private PopUpAdapter<JobTypeBean> popUpAdapter;
	/**
	 * 销毁界面监听
	 */
	private DismissListener dismissListener;

	public void setDismissListener(DismissListener dismissListener) {
		this.dismissListener = dismissListener;
	}

	public PopUpUtils(View v, Context context, int layout) {
		super(v, context, layout);
	}

	@Override
	public void onDismiss() {
		// Forwards dismissal only when a listener is set; otherwise the dismissal passes silently.
		if (dismissListener != null)
			dismissListener.dismiss();
	}

	/**
	 * 设置数据
	 * 
	 * @param list
	 */
	public void setList(ArrayList<JobTypeBean> list) {
		popUpAdapter.setList(list);
	}

	/**
	 * 获取数据
	 * 
	 * @return
	 */
	public ArrayList<JobTypeBean> getList() {
		return popUpAdapter.getList();
	}

	/**
	 * 设置选中位置
	 */
	public void setPosition(int position) {
		popUpAdapter.setPosition(position);
	}

	@Override
	public void initLayout(View v, Context context) {
		MyListView lv_pop_up = (MyListView) v.findViewById(R.id.lv_pop_up);
		lv_pop_up.setOverScrollMode(View.OVER_SCROLL_NEVER);
		lv_pop_up.setOnItemClickListener(new AdapterView.OnItemClickListener() {
			@Override
			public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
				// itemClickListener is looked up on each tap, so it may be assigned after the
				// layout is built. While it is null, taps do nothing.
				if (itemClickListener != null)
					itemClickListener.onItemClick(parent, view, position, id);
			}
		});
		popUpAdapter = new PopUpAdapter<>();
		lv_pop_up.setAdapter(popUpAdapter);
		// The popup wraps the inflated view at full width and wrapped height (-1, -2).
		popupWindow = new PopupWindow(v, -1, -2);
	}

	public interface DismissListener {
		public void dismiss();
	}
}
