/*
 * Gesture callbacks for CommonSlideOffRelativeLayout that react only to single taps: a tap calls
 * the layout's tapListener, and every other gesture is ignored and reported as not handled.
 */
package com.zenvidor.hongyan.android.view;

import android.view.GestureDetector;
import android.view.MotionEvent;

/**
 * 手势监听器
 */
class SlideOffGestureListener implements GestureDetector.OnGestureListener {
    final CommonSlideOffRelativeLayout layout;

    SlideOffGestureListener(CommonSlideOffRelativeLayout relativeLayout) {
        this.layout = relativeLayout;
    }

    @Override
    public boolean onDown(MotionEvent e) {
        return false;
    }

    @Override
    public void onShowPress(MotionEvent e) {

    }

    @Override
    public boolean onSingleTapUp(MotionEvent e) {
        // Returns true only when a tapListener is set and has been called; with none set, the tap
        // is reported as unhandled.
        if (layout.tapListener != null) {
            layout.tapListener.onTap();
            return true;
        }
        return false;
    }

    @Override
    public boolean onScroll(MotionEvent e1, MotionEvent e2, float distanceX, float distanceY) {
        return false;
    }

    @Override
    public void onLongPress(MotionEvent e) {

    }

    @Override
    public boolean onFling(MotionEvent e1, MotionEvent e2, float velocityX, float velocityY) {
        return false;
    }
}
