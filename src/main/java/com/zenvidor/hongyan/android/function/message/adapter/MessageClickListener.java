/*
 * Routes a tap on a message's content first to the conversation behavior listener registered in
 * RongContext. It falls back to the message provider's onItemClick when no listener is registered
 * or the listener returns false.
 */
package com.zenvidor.hongyan.android.function.message.adapter;

import android.view.View;

import io.rong.imkit.RongContext;
import io.rong.imkit.model.UIMessage;
import io.rong.imkit.widget.provider.IContainerItemProvider;

/**
 * Holds the adapter, the message and the position captured when the row was bound.
 */
class MessageClickListener implements View.OnClickListener {
    final ChatMessageAdapter adapter;
    final UIMessage message;
    final int position;

    MessageClickListener(ChatMessageAdapter adapter, UIMessage message, int position) {
        this.adapter = adapter;
        this.message = message;
        this.position = position;
    }

    @Override
    public void onClick(View view) {
        // A listener returning true has handled the tap, so the provider is skipped. Otherwise the
        // provider is chosen with the adapter's getNeedEvaluate, so the tap reaches the same
        // provider that bound the view.
        if(RongContext.getInstance().getConversationBehaviorListener() != null && !RongContext.getInstance().getConversationBehaviorListener().onMessageClick(adapter.mContext, view, message.getMessage())) {
            IContainerItemProvider.MessageProvider temp;
            if(adapter.getNeedEvaluate(message)) {
                temp = RongContext.getInstance().getEvaluateProvider();
            } else {
                temp = RongContext.getInstance().getMessageTemplate(message.getContent().getClass());
            }

            // A content class with no registered template gets no click handling.
            if(temp != null) {
                temp.onItemClick(view, position, message.getContent(), message);
            }
        } else if(RongContext.getInstance().getConversationBehaviorListener() == null) {
            IContainerItemProvider.MessageProvider temp;
            if(adapter.getNeedEvaluate(message)) {
                temp = RongContext.getInstance().getEvaluateProvider();
            } else {
                temp = RongContext.getInstance().getMessageTemplate(message.getContent().getClass());
            }

            if(temp != null) {
                temp.onItemClick(view, position, message.getContent(), message);
            }
        }
    }
}
