/*
 * Handles a long-press on message content, offering it first to RongContext's conversation
 * behavior listener and then to the message provider's onItemLongClick.
 */
package com.zenvidor.hongyan.android.function.message.adapter;

import android.view.View;

import io.rong.imkit.RongContext;
import io.rong.imkit.model.UIMessage;
import io.rong.imkit.widget.provider.IContainerItemProvider;

class MessageLongClickListener implements View.OnLongClickListener {
    final ChatMessageAdapter adapter;
    final UIMessage message;
    final int position;

    MessageLongClickListener(ChatMessageAdapter adapter, UIMessage message, int position) {
        this.adapter = adapter;
        this.message = message;
        this.position = position;
    }

    @Override
    public boolean onLongClick(View view) {
        // Stops here when the behavior listener reports the press as handled.
        if(RongContext.getInstance().getConversationBehaviorListener() != null && RongContext.getInstance().getConversationBehaviorListener().onMessageLongClick(adapter.mContext, view, message.getMessage())) {
            return true;
        } else {
            IContainerItemProvider.MessageProvider temp;
            // Uses the same evaluate-or-template choice as binding, so the provider that drew the
            // view gets the press.
            if(adapter.getNeedEvaluate(message)) {
                temp = RongContext.getInstance().getEvaluateProvider();
            } else {
                temp = RongContext.getInstance().getMessageTemplate(message.getContent().getClass());
            }

            if(temp != null) {
                temp.onItemLongClick(view, position, message.getContent(), message);
            }

            // The press is always reported as consumed, even when no provider was found.
            return true;
        }
    }
}
