package com.elsanix.beauty.views;

import android.content.Context;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewConfiguration;
import android.widget.LinearLayout;

/**
 * A top view over a content view. Dragging up slides the top view away (the content fills the
 * whole height then); dragging down brings it back, but only while touch mode is on (the owner
 * turns it on when its list is scrolled to the top). changeAla reports how far the top view is
 * hidden, 0 shown to 1 hidden.
 */
public class DragTopLayout extends LinearLayout {

	public interface ChangeTabColor {
		void changeAla(float ala);
	}

	private ChangeTabColor changeTabColor;
	private boolean touchMode = true;
	private final int touchSlop;
	private float lastY;

	public DragTopLayout(Context context, AttributeSet attrs) {
		super(context, attrs);
		setOrientation(VERTICAL);
		touchSlop = ViewConfiguration.get(context).getScaledTouchSlop();
	}

	public void setChangeTabColor(ChangeTabColor changeTabColor) {
		this.changeTabColor = changeTabColor;
	}

	public void setTouchMode(boolean touchMode) {
		this.touchMode = touchMode;
	}

	private int topHeight() {
		return getChildCount() < 2 ? 0 : getChildAt(0).getMeasuredHeight();
	}

	@Override
	protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
		super.onMeasure(widthMeasureSpec, heightMeasureSpec);
		if (getChildCount() == 2) {
			View content = getChildAt(1);
			content.measure(MeasureSpec.makeMeasureSpec(content.getMeasuredWidth(), MeasureSpec.EXACTLY),
					MeasureSpec.makeMeasureSpec(getMeasuredHeight(), MeasureSpec.EXACTLY));
		}
	}

	private boolean canDrag(float dy) {
		return dy < 0 ? getScrollY() < topHeight() : touchMode && getScrollY() > 0;
	}

	@Override
	public boolean onInterceptTouchEvent(MotionEvent ev) {
		if (ev.getActionMasked() == MotionEvent.ACTION_DOWN) {
			lastY = ev.getY();
		} else if (ev.getActionMasked() == MotionEvent.ACTION_MOVE) {
			float dy = ev.getY() - lastY;
			if (Math.abs(dy) > touchSlop && canDrag(dy)) {
				lastY = ev.getY();
				return true;
			}
		}
		return false;
	}

	@Override
	public boolean onTouchEvent(MotionEvent ev) {
		if (ev.getActionMasked() == MotionEvent.ACTION_MOVE) {
			int y = Math.round(getScrollY() - (ev.getY() - lastY));
			scrollTo(0, Math.max(0, Math.min(topHeight(), y)));
			lastY = ev.getY();
		}
		return true;
	}

	@Override
	protected void onScrollChanged(int l, int t, int oldl, int oldt) {
		super.onScrollChanged(l, t, oldl, oldt);
		if (changeTabColor != null && topHeight() > 0) {
			changeTabColor.changeAla((float) t / topHeight());
		}
	}
}
