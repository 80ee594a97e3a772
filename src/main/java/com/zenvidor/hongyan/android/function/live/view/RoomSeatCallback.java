package com.zenvidor.hongyan.android.function.live.view;

import com.nineoldandroids.animation.Animator;
import com.nineoldandroids.animation.AnimatorListenerAdapter;

/**
 * Puts the countdown ring back to a full circle once the countdown ends or is cancelled.
 */
class RoomSeatCallback extends AnimatorListenerAdapter {
    final RepeatSendButton sendButton;

    RoomSeatCallback(RepeatSendButton sendButton) {
        this.sendButton = sendButton;
    }

    @Override
    public void onAnimationEnd(Animator animation) {
        // -90 starts the arc at the top, since 0 degrees points right, and a 360 sweep closes the
        // ring.
        sendButton.startAngle = -90;
        sendButton.sweepAngle = 360;
        // Without invalidate the ring keeps its last countdown frame until something else redraws
        // it.
        sendButton.invalidate();
    }
}
