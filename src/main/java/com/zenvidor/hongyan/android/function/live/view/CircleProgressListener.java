/*
 * Turns each tick of the countdown animation into a shrinking ring on the RepeatSendButton and a
 * matching number from 10 down to 0. The button is then redrawn.
 */
package com.zenvidor.hongyan.android.function.live.view;

import com.nineoldandroids.animation.ValueAnimator;

class CircleProgressListener implements ValueAnimator.AnimatorUpdateListener {
    final RepeatSendButton sendButton;

    CircleProgressListener(RepeatSendButton sendButton) {
        this.sendButton = sendButton;
    }

    @Override
    public void onAnimationUpdate(ValueAnimator animator) {
        float animatedValue = (Float) animator.getAnimatedValue();
        // The fraction becomes degrees. For example, 0.25 gives 90, so startAngle is 0 and
        // sweepAngle is 270.
        int currentAngle = (int) (animatedValue * 360);
        sendButton.startAngle = currentAngle - 90;
        sendButton.sweepAngle = 360 - currentAngle;
        // Counts down from 10 to 0. At 0.25 this is Math.round(7.5) = 8.
        int i = Math.round(10 * (1 - animatedValue));
        sendButton.setCurrentCount(i);
        sendButton.invalidate();
    }
}
