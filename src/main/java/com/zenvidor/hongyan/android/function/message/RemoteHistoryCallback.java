/*
 * Adapts a Rong remote history request to IHistoryDataResultCallback. Success passes the list
 * through, and an error is logged and reported as a null result.
 */
package com.zenvidor.hongyan.android.function.message;

import io.rong.common.RLog;
import io.rong.imkit.fragment.IHistoryDataResultCallback;
import io.rong.imlib.RongIMClient;
import io.rong.imlib.model.Message;

import java.util.List;

class RemoteHistoryCallback extends RongIMClient.ResultCallback<List<Message>> {
    final ConversationFragment fragment;
    final IHistoryDataResultCallback callback;

    RemoteHistoryCallback(ConversationFragment fragment, IHistoryDataResultCallback callback) {
        this.fragment = fragment;
        this.callback = callback;
    }

    @Override
    public void onError(RongIMClient.ErrorCode errorCode) {
        RLog.e("ConversationFragment", "getRemoteHistoryMessages " + errorCode);
        // If no callback is set, both outcomes are simply dropped.
        if (callback != null) {
            callback.onResult(null);
        }
    }

    @Override
    public void onSuccess(final List<Message> messages) {
        if (callback != null) {
            callback.onResult(messages);
        }
    }
}
