/*
 * Animates the refresh layout's progress indicator from full to zero by handing the layout an
 * inverted animation fraction on each frame.
 */
package com.zenvidor.hongyan.android.component;

import android.view.animation.Animation;
import android.view.animation.Transformation;

class HideProgressAnimation extends Animation {
    final SuperSwipeRefreshLayout refreshLayout;

    HideProgressAnimation(SuperSwipeRefreshLayout paramSuperSwipeRefreshLayout) {
        this.refreshLayout = paramSuperSwipeRefreshLayout;
    }

    @Override
    public void applyTransformation(float progress, Transformation progressTransformation) {
        // Inverts the fraction so the value runs from 1 to 0; at a fraction of 0.25 the layout
        // gets 0.75.
        float f = 1.0F - progress;
        this.refreshLayout.setAnimationProgress(f);
    }
}
