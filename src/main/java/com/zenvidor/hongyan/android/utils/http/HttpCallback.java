package com.zenvidor.hongyan.android.utils.http;

/**
 * 异步调用的回调，在主线程执行：onStart，然后 onSuccess 或 onFailure，最后 onFinish
 */
public interface HttpCallback {

    void onStart(HttpCall call, Object arg1, Object arg2);

    void onSuccess(HttpCall call, byte[] data, Object arg1, Object arg2);

    void onFailure(HttpCall call, Exception e, Object arg1, Object arg2);

    void onFinish(HttpCall call, Object arg1, Object arg2);

    /**
     * These have empty defaults, so implementations override them only when needed.
     */
    default void onRetry(HttpCall call, Object arg1, Object arg2) {
    }

    default void onCancel(HttpCall call, Object arg1, Object arg2) {
    }
}
