/*
 * Listens to the marquee slide-up. When a board finishes sliding in, it starts the activity's
 * MarqueeTimer, whose finish slides that board out again.
 */
package com.zenvidor.hongyan.android.function.Invite;

import android.view.animation.Animation;

class TimerAnimationListener implements Animation.AnimationListener {
    final InviteDetailActivity activity;

    TimerAnimationListener(InviteDetailActivity inviteDetailActivity) {
        this.activity = inviteDetailActivity;
    }

    @Override
    public void onAnimationStart(Animation animation) {

    }

    @Override
    public void onAnimationEnd(Animation animation) {
        // Starting the timer only here keeps each board's five-second display from overlapping its
        // slide-in.
        activity.marqueeTimer.start();
    }

    @Override
    public void onAnimationRepeat(Animation animation) {

    }
}
