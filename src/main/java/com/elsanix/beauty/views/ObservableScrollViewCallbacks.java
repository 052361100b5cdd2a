package com.elsanix.beauty.views;

/**
 * Told by an ObservableScrollView how it scrolls and when a touch starts and ends.
 */
public interface ObservableScrollViewCallbacks {

	void onScrollChanged(int scrollY, boolean firstScroll, boolean dragging);

	void onDownMotionEvent();

	void onUpOrCancelMotionEvent(ScrollState scrollState);
}
