package com.zenvidor.hongyan.android.function.mine.adapter;

import com.nostra13.universalimageloader.core.listener.SimpleImageLoadingListener;

/**
 * Image loading listener of the beauty ranking list.
 */
class BeautyImageListener extends SimpleImageLoadingListener {
    /**
     * Held for the adapter; every loading event keeps the empty SimpleImageLoadingListener
     * default.
     */
    final BeautyRankAdapter adapter;

    BeautyImageListener(BeautyRankAdapter adapter) {
        this.adapter = adapter;
    }
}
