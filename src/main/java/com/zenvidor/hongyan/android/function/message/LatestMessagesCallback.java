package com.zenvidor.hongyan.android.function.message;

import io.rong.imkit.model.UIMessage;
import io.rong.imlib.RongIMClient;
import io.rong.imlib.model.Message;

import java.util.List;

/**
 * Hands the latest messages to the caller wrapped as UIMessage.
 */
class LatestMessagesCallback extends RongIMClient.ResultCallback<List<Message>> {
    final MessageLoader loader;
    final RongIMClient.ResultCallback<List<UIMessage>> callback;

    LatestMessagesCallback(MessageLoader loader, RongIMClient.ResultCallback<List<UIMessage>> callback) {
        this.loader = loader;
        this.callback = callback;
    }

    @Override
    public void onSuccess(List<Message> messages) {
        // With no callback the converted messages are dropped; onError follows the same rule, so a
        // caller may pass null to ignore the result.
        if (this.callback != null) {
            this.callback.onSuccess(this.loader.convertMessages(messages));
        }
    }

    @Override
    public void onError(RongIMClient.ErrorCode errorCode) {
        if (this.callback != null) {
            this.callback.onError(errorCode);
        }
    }
}
