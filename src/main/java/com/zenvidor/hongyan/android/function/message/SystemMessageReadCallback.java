/*
 * A result callback for a system message read request whose success and error handlers both do
 * nothing, so the outcome never reaches the activity.
 */
package com.zenvidor.hongyan.android.function.message;

import io.rong.imlib.RongIMClient;

class SystemMessageReadCallback extends RongIMClient.ResultCallback<Boolean> {
    final SystemMessageActivity activity;

    SystemMessageReadCallback(SystemMessageActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onSuccess(Boolean aBoolean) {
    }

    @Override
    public void onError(RongIMClient.ErrorCode errorCode) {
    }
}
