package com.zenvidor.hongyan.android.function.message;

import io.rong.imkit.RongIM;
import io.rong.imlib.RongIMClient;
import io.rong.imlib.model.Conversation;

import java.util.List;

/**
 * Removes every conversation of the gathered group that was asked for.
 */
class GatheredConversationListCallback extends RongIMClient.ResultCallback<List<Conversation>> {
    final ConversationRemoveOptionsListener listener;

    GatheredConversationListCallback(ConversationRemoveOptionsListener listener) {
        this.listener = listener;
    }

    @Override
    public void onSuccess(List<Conversation> conversations) {
        // A null result removes nothing.
        if (conversations == null) {
            return;
        }
        // One removal call is made per conversation returned.
        for (Conversation conversation : conversations) {
            RongIM.getInstance().removeConversation(conversation.getConversationType(), conversation.getTargetId());
        }
    }

    /**
     * On failure nothing is removed and nothing is shown.
     */
    @Override
    public void onError(RongIMClient.ErrorCode errorCode) {
    }
}
