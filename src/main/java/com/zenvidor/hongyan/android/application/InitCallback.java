package com.zenvidor.hongyan.android.application;

/**
 * 后台初始化完成的回调，在初始化线程上调用
 */
public interface InitCallback {
    /**
     * Runs on the initialisation thread, so view work here must move to the main thread.
     */
    void onComplete();
}
