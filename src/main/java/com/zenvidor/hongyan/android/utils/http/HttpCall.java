package com.zenvidor.hongyan.android.utils.http;

/**
 * 一次异步调用，取消后不再回调
 */
public class HttpCall {

    /**
     * Volatile, because cancel may run on another thread than the one checking it.
     */
    private volatile boolean cancelled;

    public void cancel() {
        cancelled = true;
    }

    public boolean isCancelled() {
        return cancelled;
    }
}
