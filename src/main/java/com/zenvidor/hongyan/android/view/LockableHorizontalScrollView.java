/*
 * HorizontalScrollView whose touch scrolling can be switched on and off, and it starts switched
 * off. While disabled, it never intercepts children's touches and refuses new ACTION_DOWN
 * gestures. An IllegalArgumentException thrown by the standard handling is caught and reported as
 * not handled.
 */
package com.zenvidor.hongyan.android.view;

import android.content.Context;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.widget.HorizontalScrollView;

public class LockableHorizontalScrollView extends HorizontalScrollView{

	/**
	 * Starts false, so setScrollingEnabled(true) is needed before touches scroll this view.
	 */
	private boolean scrollingEnabled = false;

	public LockableHorizontalScrollView(Context context) {
		super(context);
	}

	public LockableHorizontalScrollView(Context context, AttributeSet attrs) {
		super(context, attrs);
	}

	public LockableHorizontalScrollView(Context context, AttributeSet paramAttributeSet,
										int paramInt) {
		super(context, paramAttributeSet, paramInt);
	}

	@Override
	public boolean onInterceptTouchEvent(MotionEvent event) {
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
	public boolean onTouchEvent(MotionEvent event) {
		// Only ACTION_DOWN is checked. A gesture that began while scrolling was enabled keeps
		// being handled after it is disabled.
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

	public void setScrollingEnabled(boolean scrollingEnabled) {
		this.scrollingEnabled = scrollingEnabled;
	}
}
