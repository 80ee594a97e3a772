/*
 * Load-more hook for an AroundsFragment list: whenever the list asks for the next page, it simply
 * calls load() on the DataLoader it is given.
 */
package com.zenvidor.hongyan.android.function.recommend;

import com.renrerel.devkit.recyclerview.DataLoader;
import com.renrerel.devkit.recyclerview.LoadMoreListener;

class AroundsLoadListener implements LoadMoreListener {
    final AroundsFragment fragment;

    AroundsLoadListener(AroundsFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onLoadMore(DataLoader loader) {
        loader.load();
    }
}
