/*
 * Touch hook for the recommended list that reports intercepting only while no carousel step is
 * running, judged by the fragment's isLoading flag that RecommendationHandler sets during
 * scrolling.
 */
package com.zenvidor.hongyan.android.function.recommend;

import android.view.MotionEvent;

import com.renrerel.devkit.recyclerview.DevkitRecyclerView;

class RecommendTouchListener implements DevkitRecyclerView.InterceptListener {
    final RecommendedFragment recommendation;

    RecommendTouchListener(RecommendedFragment recommendation) {
        this.recommendation = recommendation;
    }

    @Override
    public boolean isIntercepting() {
        return !this.recommendation.isLoading;
    }

    @Override
    public void onIntercept(MotionEvent event) {
    }
}
