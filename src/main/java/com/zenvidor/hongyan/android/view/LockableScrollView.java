/*
 * Vertical ScrollView with a switch for touch scrolling, enabled by default, and an optional
 * listener told about every scroll offset change. While disabled, it never intercepts children's
 * touches and refuses new ACTION_DOWN gestures. An IllegalArgumentException from the standard
 * handling is caught and treated as not handled. onScrollChanged lets the base class process the
 * change first, then forwards the new and old offsets.
 */
package com.zenvidor.hongyan.android.view;

import android.content.Context;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.widget.ScrollView;

public class LockableScrollView extends ScrollView {
	/**
	 * Optional. Scroll changes are forwarded only while it is set.
	 */
	private OnScrollChangedListener scrollViewListener = null;
	private boolean scrollingEnabled = true;

	public LockableScrollView(Context context) {
		super(context);
	}

	public LockableScrollView(Context context, AttributeSet attrs) {
		super(context, attrs);
	}

	public LockableScrollView(Context context, AttributeSet attrs, int defStyle) {
		super(context, attrs, defStyle);
	}

	@Override
	public boolean onInterceptTouchEvent(MotionEvent event) {
		// Returning false lets children keep every touch, so the view cannot start a drag scroll.
		if (!scrollingEnabled) {
			return false;
		} else {
			try {
				return super.onInterceptTouchEvent(event);
			} catch (IllegalArgumentException exception) {
				return false;
			}
		}
	}

	@Override
	protected void onScrollChanged(int l, int t, int oldl, int oldt) {
		super.onScrollChanged(l, t, oldl, oldt);
		if (scrollViewListener != null) {
			scrollViewListener.onScrollChanged2(this, l, t, oldl, oldt);
		}
	}

	@Override
	public boolean onTouchEvent(MotionEvent event) {
		// Only the first event of a gesture is refused. Move and up events of a gesture already
		// under way still reach the base class.
		if ((event.getAction() == MotionEvent.ACTION_DOWN) && !scrollingEnabled)
			return false;
		else {
			try {
				return super.onTouchEvent(event);
			} catch (IllegalArgumentException exception) {
				return false;
			}
		}
	}

	public void setScrollViewListener(OnScrollChangedListener scrollViewListener) {
		this.scrollViewListener = scrollViewListener;
	}

	public void setScrollingEnabled(boolean scrollingEnabled) {
		this.scrollingEnabled = scrollingEnabled;
	}

	/**
	 * x and y are the new scroll offsets, and oldx and oldy are the offsets before the change.
	 */
	public static interface OnScrollChangedListener {
		void onScrollChanged2(LockableScrollView scrollView, int x, int y, int oldx, int oldy);
	}
}
