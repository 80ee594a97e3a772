/*
 * Runnable posted by the BeautyCache constructor; it runs loadCache through the database handler.
 */
package com.zenvidor.hongyan.android.function.recommend.girl;

class BeautyCacheLoadRunnable implements Runnable {
    final BeautyCache cache;

    BeautyCacheLoadRunnable(BeautyCache cache) {
        this.cache = cache;
    }

    @Override
    public void run() {
        this.cache.loadCache();
    }
}
