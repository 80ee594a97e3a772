/*
 * Passed to RongIMClient when a UserFeedbackActivity sends a media message, so the send runs with
 * no visible outcome. The activity is kept in a field but none of the five methods reads it, and
 * error codes and progress values are dropped.
 */
package com.zenvidor.hongyan.android.function.detail;

import io.rong.imlib.IRongCallback;
import io.rong.imlib.RongIMClient;
import io.rong.imlib.model.Message;

/**
 * Callback for sending media messages; all events are ignored.
 */
class MediaSendCallback implements IRongCallback.ISendMediaMessageCallback {

    final UserFeedbackActivity activity;

    MediaSendCallback(UserFeedbackActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onAttached(Message message) {

    }

    @Override
    public void onSuccess(Message message) {

    }

    @Override
    public void onError(Message message, RongIMClient.ErrorCode code) {

    }

    @Override
    public void onProgress(Message message, int progress) {

    }

    @Override
    public void onCanceled(Message message) {

    }
}
