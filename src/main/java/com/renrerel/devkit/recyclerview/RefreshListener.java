package com.renrerel.devkit.recyclerview;

/**
 * 下拉刷新的回调
 */
public interface RefreshListener {

    /**
     * 直行下拉刷新动作(被触发时)
     */
    void onRefresh(DataCallback dataCallback);

}
