package com.zenvidor.hongyan.android.function.mine.view.wheelview;

/**
 * Told when the user starts and stops scrolling a wheel.
 */
public interface OnWheelChangedListener2 {
    void onScrollingStarted(WheelView wheel);

    /**
     * Called on finger up or cancel, and only after a matching start.
     */
    void onScrollingFinished(WheelView wheel);
}
