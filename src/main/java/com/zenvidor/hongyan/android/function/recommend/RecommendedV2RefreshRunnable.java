/*
 * Starts a refresh of RecommendedFragmentV2's list each time it is run, which lets a refresh be
 * queued as a Runnable.
 */
package com.zenvidor.hongyan.android.function.recommend;

class RecommendedV2RefreshRunnable implements Runnable {
    final RecommendedFragmentV2 recommendedV2Fragment;

    RecommendedV2RefreshRunnable(RecommendedFragmentV2 fragment) {
        this.recommendedV2Fragment = fragment;
    }

    @Override
    public void run() {
        recommendedV2Fragment.recyclerView.startRefresh();
    }

}
