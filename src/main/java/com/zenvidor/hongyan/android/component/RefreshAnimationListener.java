/*
 * Finishes the refresh layout's header animation by either starting a refresh or hiding the
 * header. When the layout is refreshing and notification is requested, it shows and starts the
 * progress view and then calls the refresh listener. Otherwise it hides the header and resets the
 * header's scale or offset. Both paths then read the header's real top back and fire the layout's
 * callback.
 */
package com.zenvidor.hongyan.android.component;

import android.support.v4.view.ViewCompat;
import android.view.View;
import android.view.animation.Animation;

class RefreshAnimationListener
        implements Animation.AnimationListener {
    final SuperSwipeRefreshLayout refreshLayout;

    RefreshAnimationListener(SuperSwipeRefreshLayout paramSuperSwipeRefreshLayout) {
        this.refreshLayout = paramSuperSwipeRefreshLayout;
    }

    public void onAnimationEnd(Animation paramAnimation) {
        this.refreshLayout.animationEnded = true;
        if (this.refreshLayout.refreshing) {
            if (this.refreshLayout.shouldNotify) {
                if (this.refreshLayout.progressViewEnabled) {
                    ViewCompat.setAlpha(this.refreshLayout.progressView, 1.0F);
                    this.refreshLayout.progressView.setOnDraw(true);
                    // The progress view is a Runnable, and a new thread is started for it each
                    // time this path runs.
                    new Thread(this.refreshLayout.progressView).start();
                }
                if (this.refreshLayout.refreshListener != null) {
                    this.refreshLayout.refreshListener.onRefresh();
                }
            }
        }
        else {
            this.refreshLayout.headerViewContainer.setVisibility(View.GONE);
            if (this.refreshLayout.scaleEnabled) {
                this.refreshLayout.setAnimationProgress(0.0F);
            }
            else {
                // Passes the distance from the current top back to the original top, so the header
                // returns to where it started.
                this.refreshLayout.setTargetOffsetTopAndBottom(
                        this.refreshLayout.originalOffsetTop - this.refreshLayout.currentTargetOffsetTop,
                        true);
            }
        }
        // Records the header's actual top after any move above, so that later offset calculations
        // start from it.
        this.refreshLayout.currentTargetOffsetTop = this.refreshLayout.headerViewContainer.getTop();
        this.refreshLayout.updateListenerCallBack();
    }

    public void onAnimationRepeat(Animation paramAnimation) {
    }

    public void onAnimationStart(Animation paramAnimation) {
        this.refreshLayout.animationEnded = false;
    }
}
