/*
 * Attached by startAnimation to a marquee item's animator. It shows the hidden item view when the
 * animation starts, and when it ends it removes the item from the owner's list, notifies the
 * removal listener, then removes the view from the container.
 */
package com.zenvidor.hongyan.android.function.voicechat.ui;

import android.animation.Animator;
import android.view.View;

class MarqueeAnimListener implements Animator.AnimatorListener {
    final RedEnvelopeRainView.MarqueeItem item;

    MarqueeAnimListener(RedEnvelopeRainView.MarqueeItem item) {
        this.item = item;
    }

    @Override
    public void onAnimationStart(Animator animator) {
        item.itemView.setVisibility(View.VISIBLE);
    }

    @Override
    public void onAnimationEnd(Animator animator) {
        // The item leaves the list before its view is detached, so the listener sees the list
        // without this item.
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
