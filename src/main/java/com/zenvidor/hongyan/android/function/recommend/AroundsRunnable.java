/*
 * Posted task that starts an automatic refresh of the AroundsFragment's recycler view when it
 * runs.
 */
package com.zenvidor.hongyan.android.function.recommend;

class AroundsRunnable implements Runnable {
    final AroundsFragment fragment;

    AroundsRunnable(AroundsFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void run() {
        this.fragment.recyclerView.autoRefresh();
    }
}
