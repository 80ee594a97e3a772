package com.zenvidor.hongyan.android.function.recommend;

/**
 * Applies the header and content margins once the page is laid out again.
 */
class UpdateMarginsRunnable implements Runnable {
    final StarBeautyV2Fragment fragment;

    UpdateMarginsRunnable(StarBeautyV2Fragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void run() {
        // The margins are worked out when this runs, not when it is created.
        fragment.updateLayoutMargins();
    }
}
