/*
 * Delivers history-message results the same way as the plain history callback. It also stores on
 * the fragment, in lastSentTime, the sent time of the first returned message. That value is kept
 * only when the fragment's recordSentTime flag is set and the list is non-empty. An error, a null
 * or empty list, or the flag being off resets it to 0.
 */
package com.zenvidor.hongyan.android.function.message;

import io.rong.common.RLog;
import io.rong.imkit.fragment.IHistoryDataResultCallback;
import io.rong.imlib.RongIMClient;
import io.rong.imlib.model.Message;

import java.util.List;

class HistoryMessageLoadCallback extends RongIMClient.ResultCallback<List<Message>> {
    final IHistoryDataResultCallback callback;
    final ConversationFragment fragment;

    HistoryMessageLoadCallback(ConversationFragment conversationFragment, IHistoryDataResultCallback iHistoryDataResultCallback) {
        this.fragment = conversationFragment;
        this.callback = iHistoryDataResultCallback;
    }

    @Override // io.rong.imlib.RongIMClient.ResultCallback
    public void onError(RongIMClient.ErrorCode errorCode) {
        RLog.e("ConversationFragment", "getHistoryMessages " + errorCode);
        IHistoryDataResultCallback iHistoryDataResultCallback = this.callback;
        if (iHistoryDataResultCallback != null) {
            iHistoryDataResultCallback.onResult(null);
        }
        this.fragment.lastSentTime = 0L;
    }

    @Override // io.rong.imlib.RongIMClient.ResultCallback
    public void onSuccess(List<Message> list) {
        IHistoryDataResultCallback iHistoryDataResultCallback = this.callback;
        if (iHistoryDataResultCallback != null) {
            iHistoryDataResultCallback.onResult(list);
        }
        if (list == null || list.size() <= 0 || !this.fragment.recordSentTime) {
            this.fragment.lastSentTime = 0L;
        } else {
            // Index 0 is used, so the stored time depends on the order in which the query returns
            // messages.
            this.fragment.lastSentTime = list.get(0).getSentTime();
        }
    }
}
