package com.zenvidor.hongyan.android.function.recommend;

/**
 * Task that does nothing.
 */
class StarBeautyNoopTask implements Runnable {
    /**
     * Outer Class Reference.
     */
    final StarBeautyV2Fragment fragment;

    StarBeautyNoopTask(StarBeautyV2Fragment outer) {
        this.fragment = outer;
    }

    /**
     * The body is empty, so running this task has no effect.
     */
    @Override
    public void run() {

    }
}
