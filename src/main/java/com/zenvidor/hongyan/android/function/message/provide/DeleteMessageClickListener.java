/*
 * Deletes one message by its id when the popup's delete option is clicked, then closes the popup.
 */
package com.zenvidor.hongyan.android.function.message.provide;

import android.view.View;
import android.widget.PopupWindow;

import io.rong.imkit.RongIM;
import io.rong.imlib.model.Conversation;
import io.rong.imlib.model.Message;

class DeleteMessageClickListener implements View.OnClickListener {
    final ConversationBehaviorHandler handler;
    final Message message;
    final PopupWindow window;

    DeleteMessageClickListener(ConversationBehaviorHandler handler, Message message, PopupWindow window) {
        this.handler = handler;
        this.message = message;
        this.window = window;
    }

    @Override
    public void onClick(View v) {
        // Passing a null callback means the result of the deletion is not reported back.
        RongIM.getInstance().getRongIMClient().deleteMessages(new int[]{message.getMessageId()}, null);
        // When the flag cache exists, the target's entry is removed from it and the private
        // conversation is taken off the top of the list, so both stay in step with the deletion.
        if (HongyanPrivateConversationProvider.getFlagCache() != null) {
            HongyanPrivateConversationProvider.getFlagCache().remove(message.getTargetId());
            RongIM.getInstance().setConversationToTop(Conversation.ConversationType.PRIVATE, message.getTargetId(), false, null);
        }
        window.dismiss();
    }
}
