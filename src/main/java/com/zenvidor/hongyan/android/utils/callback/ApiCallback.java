/*
 * Callback contract: one method receives a typed success result, the other a RequestError.
 */
package com.zenvidor.hongyan.android.utils.callback;

public interface ApiCallback<T> {

    /**
     * 成功回调方法
     *
     * @param result
     */
    public void onSuccess(T result);

    public void onError(RequestError requestError);
}
