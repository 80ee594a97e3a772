/*
 * Posted by loadCache once loading ends. It calls the cache's stored OnFinishListener if one is
 * set when it runs.
 */
package com.zenvidor.hongyan.android.function.recommend.girl;

class FinishCallbackRunnable implements Runnable {
    final BeautyCache cache;

    FinishCallbackRunnable(BeautyCache cache) {
        this.cache = cache;
    }

    @Override
    public void run() {
        if (this.cache.onFinishListener != null) {
            this.cache.onFinishListener.onFinish();
        }
    }
}
