/*
 * Drives the refresh layout back toward its start position by passing each frame's interpolated
 * fraction straight to the layout's moveToStart method.
 */
package com.zenvidor.hongyan.android.component;

import android.view.animation.Animation;
import android.view.animation.Transformation;

class ProgressUpdateAnimation extends Animation {
    final SuperSwipeRefreshLayout refreshLayout;

    ProgressUpdateAnimation(SuperSwipeRefreshLayout paramSuperSwipeRefreshLayout) {
        this.refreshLayout = paramSuperSwipeRefreshLayout;
    }

    @Override
    public void applyTransformation(float paramFloat, Transformation paramTransformation) {
        this.refreshLayout.moveToStart(paramFloat);
    }
}
