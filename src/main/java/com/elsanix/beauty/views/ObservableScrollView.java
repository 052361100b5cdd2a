package com.elsanix.beauty.views;

import android.content.Context;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.widget.ScrollView;

/**
 * A ScrollView that reports its scrolling and touches to ObservableScrollViewCallbacks.
 */
public class ObservableScrollView extends ScrollView {

	private ObservableScrollViewCallbacks callbacks;
	private boolean dragging;
	private boolean firstScroll;
	private int downScrollY;

	public ObservableScrollView(Context context, AttributeSet attrs) {
		super(context, attrs);
	}

	public void setScrollViewCallbacks(ObservableScrollViewCallbacks callbacks) {
		this.callbacks = callbacks;
	}

	public int getCurrentScrollY() {
		return getScrollY();
	}

	@Override
	protected void onScrollChanged(int l, int t, int oldl, int oldt) {
		super.onScrollChanged(l, t, oldl, oldt);
		if (callbacks != null) {
			callbacks.onScrollChanged(t, firstScroll, dragging);
			firstScroll = false;
		}
	}

	@Override
	public boolean onTouchEvent(MotionEvent ev) {
		if (callbacks != null) {
			switch (ev.getActionMasked()) {
			case MotionEvent.ACTION_DOWN:
				dragging = firstScroll = true;
				downScrollY = getScrollY();
				callbacks.onDownMotionEvent();
				break;
			case MotionEvent.ACTION_UP:
			case MotionEvent.ACTION_CANCEL:
				dragging = false;
				int y = getScrollY();
				callbacks.onUpOrCancelMotionEvent(y > downScrollY ? ScrollState.UP : y < downScrollY ? ScrollState.DOWN : ScrollState.STOP);
				break;
			}
		}
		return super.onTouchEvent(ev);
	}
}
