/*
 * Answers each load-more event from a list by calling load on the DataLoader that the event
 * supplies.
 */
package com.zenvidor.hongyan.android.function.recommend;

class NoobsLoadMoreListener implements com.renrerel.devkit.recyclerview.LoadMoreListener {
    final NoobsFragment fragment;

    NoobsLoadMoreListener(NoobsFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onLoadMore(com.renrerel.devkit.recyclerview.DataLoader dataLoader) {
        dataLoader.load();
    }
}
