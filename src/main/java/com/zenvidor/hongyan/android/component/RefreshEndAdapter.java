/*
 * Ends a footer animation. A positive mode with a push listener marks the layout as loading more
 * and asks the listener to load; any other case resets the target offset and clears the loading
 * flag.
 */
package com.zenvidor.hongyan.android.component;

import android.animation.Animator;
import android.animation.AnimatorListenerAdapter;

class RefreshEndAdapter
        extends AnimatorListenerAdapter {
    final int mode;
    final SuperSwipeRefreshLayout refreshLayout;

    RefreshEndAdapter(SuperSwipeRefreshLayout paramSuperSwipeRefreshLayout, int paramInt) {
        this.refreshLayout = paramSuperSwipeRefreshLayout;
        this.mode = paramInt;
    }

    public void onAnimationEnd(Animator paramAnimator) {

        // A mode of 0 or less, or a missing listener, means no load is started.
        if ((this.mode > 0) && (this.refreshLayout.pushListener != null)) {
            this.refreshLayout.loadingMore = true;
            this.refreshLayout.pushListener.onLoadMore();
        }
        else {

            this.refreshLayout.resetTargetOffset();
            this.refreshLayout.loadingMore = false;

        }

    }
}
