package com.zenvidor.hongyan.android.utils.callback;

import android.app.Activity;
import android.content.Context;
import android.support.v4.app.Fragment;

/**
 * 绑定页面的请求回调：页面已结束或已移除时不再回调错误
 */
public abstract class HttpCallback<T> implements BaseRequest.ResponseListener<T> {

    private Context context;
    private Fragment fragment;

    public HttpCallback(Context context) {
        this.context = context;
    }

    public HttpCallback(Fragment fragment) {
        this.fragment = fragment;
    }

    private boolean isAlive() {
        if (fragment != null) {
            return fragment.isAdded() && fragment.getActivity() != null && !fragment.getActivity().isFinishing();
        }
        return !(context instanceof Activity) || !((Activity) context).isFinishing();
    }

    public void onError(RequestError requestError) {
        onFailure(requestError);
    }

    public void onFailure(RequestError requestError) {
    }

    @Override
    public void onError2(RequestError requestError) {
        if (isAlive()) {
            onError(requestError);
        }
    }
}
