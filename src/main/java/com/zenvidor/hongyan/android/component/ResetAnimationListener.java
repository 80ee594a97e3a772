/*
 * After the reset animation ends, starts a scale-down animation with no listener, but only when
 * scaling is disabled on the refresh layout; the start and repeat callbacks do nothing.
 */
package com.zenvidor.hongyan.android.component;

import android.view.animation.Animation;

class ResetAnimationListener
        implements Animation.AnimationListener {
    final SuperSwipeRefreshLayout refreshLayout;

    ResetAnimationListener(SuperSwipeRefreshLayout paramSuperSwipeRefreshLayout) {
        this.refreshLayout = paramSuperSwipeRefreshLayout;
    }

    public void onAnimationEnd(Animation paramAnimation) {
        if (!this.refreshLayout.scaleEnabled) {
            this.refreshLayout.startScaleDownAnimation(null);
        }
    }

    public void onAnimationRepeat(Animation paramAnimation) {
    }

    public void onAnimationStart(Animation paramAnimation) {
    }
}
