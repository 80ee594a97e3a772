/*
 * Adapts the IM client's result callback to the history-data callback interface. A success
 * forwards the conversation list, unchanged and possibly null, to onResult. A failure calls
 * onError and drops the error code, since that method takes no arguments. With a null target
 * callback, both cases do nothing.
 */
package com.zenvidor.hongyan.android.function.message;

import io.rong.imkit.fragment.IHistoryDataResultCallback;
import io.rong.imlib.RongIMClient;
import io.rong.imlib.model.Conversation;

import java.util.List;

class ConversationListResultCallback extends RongIMClient.ResultCallback<List<Conversation>> {
    final IHistoryDataResultCallback resultCallback;
    final ConversationListFragment fragment;

    ConversationListResultCallback(ConversationListFragment conversationListFragment, IHistoryDataResultCallback iHistoryDataResultCallback) {
        this.fragment = conversationListFragment;
        this.resultCallback = iHistoryDataResultCallback;
    }

    @Override
    public void onSuccess(List<Conversation> conversations) {
        if (this.resultCallback != null) {
            this.resultCallback.onResult(conversations);
        }
    }

    @Override
    public void onError(RongIMClient.ErrorCode e) {
        if (this.resultCallback != null) {
            this.resultCallback.onError();
        }
    }
}
