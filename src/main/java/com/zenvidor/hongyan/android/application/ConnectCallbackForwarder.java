/*
 * Rong IM connect callback that relays each outcome to RongListeners.connectCallback: success with
 * its string, an incorrect token, or an error code. The static field is read on every call, so
 * replacing it redirects later results, and a null field silently drops them.
 */
package com.zenvidor.hongyan.android.application;

import io.rong.imlib.RongIMClient;

final class ConnectCallbackForwarder extends RongIMClient.ConnectCallback {
    ConnectCallbackForwarder() {
    }

    @Override
    public void onError(RongIMClient.ErrorCode errorCode) {
        if (RongListeners.connectCallback != null) {
            RongListeners.connectCallback.onError(errorCode);
        }
    }

    @Override
    public void onTokenIncorrect() {
        if (RongListeners.connectCallback != null) {
            RongListeners.connectCallback.onTokenIncorrect();
        }
    }

    @Override
    public void onSuccess(String str) {
        if (RongListeners.connectCallback != null) {
            RongListeners.connectCallback.onSuccess(str);
        }
    }
}
