/*
 * Handles the result of a read-receipt response for one UIMessage. Success marks that message's
 * read receipt info as responded. Failure only logs the error code under the ConversationFragment
 * tag and leaves the flag unchanged.
 */
package com.zenvidor.hongyan.android.function.message;

import io.rong.common.RLog;
import io.rong.imkit.model.UIMessage;
import io.rong.imlib.RongIMClient;

class ReadReceiptCallback extends RongIMClient.OperationCallback {
    final ConversationFragment fragment;
    final UIMessage message;

    ReadReceiptCallback(ConversationFragment fragment, UIMessage message) {
        this.fragment = fragment;
        this.message = message;
    }

    @Override
    public void onSuccess() {
        this.message.getReadReceiptInfo().setHasRespond(true);
    }

    @Override
    public void onError(RongIMClient.ErrorCode errorCode) {
        RLog.e("ConversationFragment", "sendReadReceiptResponse failed, errorCode = " + errorCode);
    }
}
