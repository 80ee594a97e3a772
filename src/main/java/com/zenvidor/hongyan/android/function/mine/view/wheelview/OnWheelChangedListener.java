package com.zenvidor.hongyan.android.function.mine.view.wheelview;

/**
 * Told each time the current item of a wheel changes.
 */
public interface OnWheelChangedListener {
    /**
     * Called only when the index actually changes, and newValue is already wrapped or clamped.
     */
    void onChanged(WheelView wheel, int oldValue, int newValue);
}
