/*
 * Listens to rotation animation updates for the live content view and reads each frame's animated
 * value.
 */
package com.zenvidor.hongyan.android.function.live.view;

import android.animation.ValueAnimator;

class RotateUpdateListener implements ValueAnimator.AnimatorUpdateListener {

    final LiveContentView contentView;

    RotateUpdateListener(LiveContentView contentView) {
        this.contentView = contentView;
    }

    @Override
    public void onAnimationUpdate(ValueAnimator animation) {
        // The cast expects the animator to produce Float values. Any other type throws
        // ClassCastException.
        float value = (Float) animation.getAnimatedValue();
    }
}
