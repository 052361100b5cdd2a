package com.elsanix.beauty.views;

import android.widget.AbsListView;

/**
 * Whether a list is scrolled to its very top.
 */
public class AttachUtil {

	/**
	 * True when the list is empty or its first row shows in full at the top.
	 */
	public static boolean isAdapterViewAttach(AbsListView view) {
		return view.getChildCount() == 0
				|| view.getFirstVisiblePosition() == 0 && view.getChildAt(0).getTop() >= view.getPaddingTop();
	}
}
