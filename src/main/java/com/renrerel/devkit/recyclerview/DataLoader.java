/*
 * The DevkitRecyclerView handed to a LoadMoreListener; its load puts the adapter into the loading
 * state.
 */
package com.renrerel.devkit.recyclerview;

/**
 *      用于外部要求刷新列表数据的接口.
 */
public interface DataLoader<T> {
    void load();
}
