/*
 * Attached by startDelayedAnimation to a marquee item's animator. At start it reveals the item's
 * view, and at end it drops the item from its owner's list, tells the owner's removal listener,
 * then detaches the view from its container.
 */
package com.zenvidor.hongyan.android.function.voicechat.ui;

import android.animation.Animator;
import android.view.View;

class DelayedMarqueeAnimListener implements Animator.AnimatorListener {
    final RedEnvelopeRainView.MarqueeItem item;

    DelayedMarqueeAnimListener(RedEnvelopeRainView.MarqueeItem item) {
        this.item = item;
    }

    @Override
    public void onAnimationStart(Animator animator) {
        // The view was added INVISIBLE in the MarqueeItem constructor, so this is where it first
        // becomes visible.
        item.itemView.setVisibility(View.VISIBLE);
    }

    @Override
    public void onAnimationEnd(Animator animator) {
        item.owner.items.remove(item);
        if(item.owner.listener != null) {
            item.owner.listener.onItemRemoved(item.itemView, item);
        }
        item.container.removeView(item.itemView);
    }

    @Override
    public void onAnimationCancel(Animator animator) {

    }

    @Override
    public void onAnimationRepeat(Animator animator) {

    }
}
