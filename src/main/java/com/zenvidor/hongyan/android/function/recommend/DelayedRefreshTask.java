/*
 * When run, it marks the refresh layout of the held StarBeautyFragment as finished by calling
 * refreshComplete.
 */
package com.zenvidor.hongyan.android.function.recommend;

class DelayedRefreshTask implements Runnable {

    final StarBeautyFragment fragment;

    DelayedRefreshTask(StarBeautyFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void run() {
        fragment.refreshLayout.refreshComplete();
    }
}
