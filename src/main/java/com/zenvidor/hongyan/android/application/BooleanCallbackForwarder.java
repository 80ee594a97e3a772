/*
 * Rong IM boolean result callback that forwards success and error to the callback held in
 * RongListeners.resultCallback. The field is read at call time, and when it is null the result is
 * dropped.
 */
package com.zenvidor.hongyan.android.application;

import io.rong.imlib.RongIMClient;

final class BooleanCallbackForwarder extends RongIMClient.ResultCallback<Boolean> {
    BooleanCallbackForwarder() {
    }

    @Override
    public void onError(RongIMClient.ErrorCode errorCode) {
        if (RongListeners.resultCallback != null) {
            RongListeners.resultCallback.onError(errorCode);
        }
    }

    @Override
    public void onSuccess(Boolean bool) {
        if (RongListeners.resultCallback != null) {
            RongListeners.resultCallback.onSuccess(bool);
        }
    }
}
