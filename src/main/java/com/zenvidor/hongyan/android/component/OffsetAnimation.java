/*
 * Moves the refresh layout's header container from its animation start offset toward the spinner's
 * final offset as the animation runs, one relative step per frame.
 */
package com.zenvidor.hongyan.android.component;

import android.view.animation.Animation;
import android.view.animation.Transformation;

class OffsetAnimation
        extends Animation {
    final SuperSwipeRefreshLayout refreshLayout;

    OffsetAnimation(SuperSwipeRefreshLayout paramSuperSwipeRefreshLayout) {
        this.refreshLayout = paramSuperSwipeRefreshLayout;
    }

    public void applyTransformation(float progress, Transformation transformation) {

        int i;
        // Target top: unless a custom start is in use, the magnitude of the original top offset is
        // subtracted from the spinner's final offset.
        if (!this.refreshLayout.usingCustomStart) {
            i = (int) (this.refreshLayout.spinnerFinalOffset - Math.abs(this.refreshLayout.originalOffsetTop));
        }
        else {
            i = (int) this.refreshLayout.spinnerFinalOffset;
        }


        int j = (int) (progress * (i - this.refreshLayout.animationFromOffset));
        // Turns the absolute target into a delta from the header's current top; for example, from
        // 0 toward 100 at progress 0.5 with the top at 30 gives a move of 20.
        int k = this.refreshLayout.animationFromOffset + j - this.refreshLayout.headerViewContainer.getTop();
        this.refreshLayout.setTargetOffsetTopAndBottom(k, false);
    }

    public void setAnimationListener(Animation.AnimationListener animationListener) {
        super.setAnimationListener(animationListener);
    }
}
