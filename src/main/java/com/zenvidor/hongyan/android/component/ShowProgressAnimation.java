/*
 * Grows the progress indicator by passing each frame's fraction, from 0 to 1, directly to the
 * layout; it runs the opposite way to the hide animation.
 */
package com.zenvidor.hongyan.android.component;

import android.view.animation.Animation;
import android.view.animation.Transformation;

class ShowProgressAnimation extends Animation {
    final SuperSwipeRefreshLayout refreshLayout;

    ShowProgressAnimation(SuperSwipeRefreshLayout paramSuperSwipeRefreshLayout) {
        this.refreshLayout = paramSuperSwipeRefreshLayout;
    }

    public void applyTransformation(float progress, Transformation progressTransformation) {
        this.refreshLayout.setAnimationProgress(progress);
    }
}
