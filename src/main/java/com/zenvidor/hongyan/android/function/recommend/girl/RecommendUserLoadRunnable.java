/*
 * Runnable that, when run, calls updateHeaderMargins on the fragment it was built with.
 */
package com.zenvidor.hongyan.android.function.recommend.girl;

class RecommendUserLoadRunnable implements Runnable {
    final RecommendUserFragment fragment;

    RecommendUserLoadRunnable(RecommendUserFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void run() {
        this.fragment.updateHeaderMargins();
    }
}
