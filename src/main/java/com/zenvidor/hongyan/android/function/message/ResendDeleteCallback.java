package com.zenvidor.hongyan.android.function.message;

import io.rong.imlib.RongIMClient;
import io.rong.imlib.model.Message;

/**
 * Removes a failed message and sends it again, so the list holds one copy.
 */
class ResendDeleteCallback extends RongIMClient.ResultCallback<Boolean> {
    final MessageItemHandlerListener outer;
    final int position;
    final Message message;

    ResendDeleteCallback(MessageItemHandlerListener outer, int position, Message message) {
        this.outer = outer;
        this.position = position;
        this.message = message;
    }

    @Override
    public void onSuccess(Boolean aBoolean) {
        // Nothing is resent when the delete reports false, so a message is never duplicated.
        if (aBoolean.booleanValue()) {
            outer.fragment.messageListAdapter.remove(position);
            // A zeroed id marks the message as new for the resend path.
            message.setMessageId(0);
            outer.fragment.onResendItemClick(message);
            outer.fragment.onResendContent(message.getContent());
        }
    }

    @Override
    public void onError(RongIMClient.ErrorCode errorCode) {
    }
}
