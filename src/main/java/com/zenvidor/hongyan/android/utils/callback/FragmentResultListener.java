package com.zenvidor.hongyan.android.utils.callback;

import android.support.v4.app.Fragment;

/**
 * Result listener bound to a fragment: results are passed on only while the fragment is added.
 */
public abstract class FragmentResultListener<T> implements BaseRequest.ResultListener<T> {
    private final Fragment fragment;

    public FragmentResultListener(Fragment fragment) {
        this.fragment = fragment;
    }

    public abstract void onFragmentSuccess(T t, int page);

    public abstract void onFragmentError(RequestError error, int page);

    @Override
    public void onSuccess2(T t, int cacheFrom) {
        if (fragment.isAdded()) {
            onFragmentSuccess(t, cacheFrom);
        }
    }

    @Override
    public void onError(RequestError requestError, int cacheFrom) {
        if (fragment.isAdded()) {
            onFragmentError(requestError, cacheFrom);
        }
    }
}
