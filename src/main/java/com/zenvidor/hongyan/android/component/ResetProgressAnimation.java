/*
 * Shrinks the progress indicator from its starting scale to zero while moving it back to its
 * start, with both driven by the same animation fraction.
 */
package com.zenvidor.hongyan.android.component;

import android.view.animation.Animation;
import android.view.animation.Transformation;

class ResetProgressAnimation extends Animation {
    final SuperSwipeRefreshLayout refreshLayout;

    ResetProgressAnimation(SuperSwipeRefreshLayout paramSuperSwipeRefreshLayout) {
        this.refreshLayout = paramSuperSwipeRefreshLayout;
    }

    public void applyTransformation(float progress, Transformation progressTransformation) {
        float f = -this.refreshLayout.startingScale;
        // The scale falls linearly from startingScale to 0; with a startingScale of 0.8, progress
        // 0.5 gives 0.4.
        float scale = f * progress + this.refreshLayout.startingScale;
        this.refreshLayout.setAnimationProgress(scale);
        this.refreshLayout.moveToStart(progress);
    }
}
