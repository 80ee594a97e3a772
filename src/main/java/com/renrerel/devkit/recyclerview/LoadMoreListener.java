/*
 * Called from onLoadMoreRequested, with the DevkitRecyclerView passed as the DataLoader.
 */
package com.renrerel.devkit.recyclerview;

/**
 * 上拉加载更多的回调
 */
public interface LoadMoreListener {

    void onLoadMore(DataLoader dataLoader);

}
