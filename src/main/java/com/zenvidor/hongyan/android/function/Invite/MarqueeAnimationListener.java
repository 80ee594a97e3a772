/*
 * Drives the marquee hand-over during slide-over. When the outgoing board starts sliding out, it
 * advances marqueeIndex and shows the next pair on the other board, and when the slide ends it
 * hides the board that left.
 */
package com.zenvidor.hongyan.android.function.Invite;

import android.view.View;
import android.view.animation.Animation;

class MarqueeAnimationListener implements Animation.AnimationListener {
    final InviteDetailActivity activity;

    MarqueeAnimationListener(InviteDetailActivity inviteDetailActivity) {
        this.activity = inviteDetailActivity;
    }

    @Override
    public void onAnimationStart(Animation animation) {
        activity.marqueeIndex++;
        // Wraps the index after the last pair. With two pairs, index 1 becomes 2, which is not
        // below the size of 2, so it goes back to 0.
        if (activity.marqueeIndex >= activity.marqueeItems.size()) {
            activity.marqueeIndex = 0;
        }
        InviteDetailActivity.MarqueeItem item = activity.marqueeItems.get(activity.marqueeIndex);
        if (item != null) {
            activity.showMarquee(item.firstLine, item.secondLine);
        }
    }

    @Override
    public void onAnimationEnd(Animation animation) {
        // showMarquee already flipped showFirstBoard in onAnimationStart, so true here means the
        // first board is the one that slid out.
        if (activity.showFirstBoard) {
            activity.boardCastLayout.setVisibility(View.INVISIBLE);
        } else {
            activity.boardCastExtraLayout.setVisibility(View.INVISIBLE);
        }

    }

    @Override
    public void onAnimationRepeat(Animation animation) {

    }
}
