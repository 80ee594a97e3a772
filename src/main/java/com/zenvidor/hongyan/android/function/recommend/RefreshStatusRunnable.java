package com.zenvidor.hongyan.android.function.recommend;

/**
 * Closes the pull header after the refresh result has been shown.
 */
class RefreshStatusRunnable implements Runnable {
    final StarBeautyV2Fragment fragment;

    RefreshStatusRunnable(StarBeautyV2Fragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void run() {
        // ptrLayout is read when this runs, not when it is built, so it must be set by then.
        fragment.ptrLayout.refreshComplete();
    }
}
