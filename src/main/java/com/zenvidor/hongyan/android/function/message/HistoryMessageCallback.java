/*
 * Forwards the result of a history-message query to an optional IHistoryDataResultCallback. A
 * successful list is passed through unchanged. An error is logged under the ConversationFragment
 * tag and reported as a null result, so the receiver must treat null as failure. With a null
 * callback, both paths do nothing apart from the log.
 */
package com.zenvidor.hongyan.android.function.message;

import io.rong.common.RLog;
import io.rong.imkit.fragment.IHistoryDataResultCallback;
import io.rong.imlib.RongIMClient;
import io.rong.imlib.model.Message;

import java.util.List;

class HistoryMessageCallback extends RongIMClient.ResultCallback<List<Message>> {
    final IHistoryDataResultCallback callback;
    final ConversationFragment fragment;

    HistoryMessageCallback(ConversationFragment conversationFragment, IHistoryDataResultCallback iHistoryDataResultCallback) {
        this.fragment = conversationFragment;
        this.callback = iHistoryDataResultCallback;
    }

    @Override // io.rong.imlib.RongIMClient.ResultCallback
    public void onError(RongIMClient.ErrorCode errorCode) {
        RLog.e("ConversationFragment", "getHistoryMessages " + errorCode);
        IHistoryDataResultCallback iHistoryDataResultCallback = this.callback;
        if (iHistoryDataResultCallback != null) {
            // A null result stands for every error code alike, so the receiver cannot tell which
            // error occurred.
            iHistoryDataResultCallback.onResult(null);
        }
    }

    @Override // io.rong.imlib.RongIMClient.ResultCallback
    public void onSuccess(List<Message> list) {
        IHistoryDataResultCallback iHistoryDataResultCallback = this.callback;
        if (iHistoryDataResultCallback != null) {
            iHistoryDataResultCallback.onResult(list);
        }
    }
}
