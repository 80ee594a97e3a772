/*
 * Feeds each animated integer value into the refresh layout's push distance and then has the
 * layout reposition its footer to match.
 */
package com.zenvidor.hongyan.android.component;

import android.animation.ValueAnimator;

class OffsetUpdateListener
        implements ValueAnimator.AnimatorUpdateListener {
    final SuperSwipeRefreshLayout refreshLayout;

    OffsetUpdateListener(SuperSwipeRefreshLayout paramSuperSwipeRefreshLayout) {
        this.refreshLayout = paramSuperSwipeRefreshLayout;
    }

    public void onAnimationUpdate(ValueAnimator paramValueAnimator) {
        // Expects the animator to produce Integer values, because the cast fails for any other
        // type.
        this.refreshLayout.pushDistance = ((Integer) paramValueAnimator.getAnimatedValue()).intValue();
        this.refreshLayout.updateFooterViewPosition();
    }
}
