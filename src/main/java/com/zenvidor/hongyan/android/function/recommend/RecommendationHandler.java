/*
 * Message loop on the given looper that animates the recommended carousel: message 1 starts
 * auto-scroll, and message 2 moves the held item one step toward the fragment's page position.
 * Each step reads the item's x, applies the fragment's interpolator to a progress value and
 * scrolls by the result. It then reposts itself 16 ms later with progress raised by 0.05, until
 * the item lands exactly on page. isLoading stays true throughout, so RecommendTouchListener stops
 * intercepting meanwhile.
 */
package com.zenvidor.hongyan.android.function.recommend;

import android.os.Handler;
import android.os.Looper;
import android.os.Message;

class RecommendationHandler extends Handler {
    final RecommendedFragment fragment ;

    RecommendationHandler(RecommendedFragment fragment, Looper looper) {
        super(looper);
        this.fragment = fragment;
    }

    @Override
    public void handleMessage(Message message) {
        super.handleMessage(message);
        switch(message.what) {
            case 1:
                this.fragment.startAutoScroll();
                break;
            case 2:
                // Scrolls step by step until the item reaches the target position
                this.fragment.isLoading = true;
                float progress = ((Float)message.obj).floatValue();
                // If the held item has lost its view, the animation stops and the flag is cleared,
                // so touches are handled again.
                if(this.fragment.holder.getView() == null) {
                    this.fragment.isLoading = false;
                    return;
                }

                float x = this.fragment.holder.getView().getX();
                float interpolation = this.fragment.interpolator.getInterpolation(progress);
                boolean finished = false;
                int distance;
                // The sign of the step follows whether the offset lies past page. When the next
                // step would overshoot, the distance is clamped to land exactly on page and the
                // animation ends.
                if(this.fragment.holder.getOffset() > this.fragment.page) {
                    distance = (int)((float)(-this.fragment.pageSize) * interpolation);
                    // Example: with page 0, x 40, pageSize 100 and interpolation 0.6, distance is
                    // −60; since 40 − 60 < 0, it becomes 0 − 40 = −40 and this is the last step.
                    if((float)distance + x < (float)this.fragment.page) {
                        finished = true;
                        distance = (int)((float)this.fragment.page - x);
                    }
                } else {
                    distance = (int)(interpolation * (float)this.fragment.pageSize);
                    if((float)distance + x > (float)this.fragment.page) {
                        finished = true;
                        distance = (int)((float)this.fragment.page - x);
                    }
                }

                // scrollBy gets the negated distance, so a distance of −40 scrolls by +40.
                this.fragment.recyclerView.getRecyclerView().scrollBy(-distance, 0);
                this.fragment.recyclerView.invalidate();
                if(finished) {
                    // The shine is updated only once the item has settled, never on intermediate
                    // steps.
                    this.fragment.beautyAdapter.updateShine(this.fragment.holder.getPosition());
                    this.fragment.isLoading = false;
                    return;
                }

                Message next = Message.obtain();
                next.what = 2;
                next.obj = Float.valueOf(progress + 0.05F);
                this.sendMessageDelayed(next, 16L);
        }

    }
}
