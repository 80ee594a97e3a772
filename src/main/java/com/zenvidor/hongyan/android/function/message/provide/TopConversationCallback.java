/*
 * Receives a conversation's message list from an asynchronous IM query and decides from it whether
 * that private conversation is pinned and whether its row shows the reply icon. The decision is
 * also stored in HongyanPrivateConversationProvider.flagCache under the conversation's target id.
 * A query error only hides the icon and changes neither the cache nor the pin state.
 */
package com.zenvidor.hongyan.android.function.message.provide;

import android.text.TextUtils;
import android.view.View;

import io.rong.imkit.RongIM;
import io.rong.imkit.model.UIConversation;
import io.rong.imlib.RongIMClient;
import io.rong.imlib.model.Conversation;
import io.rong.imlib.model.Message;
import io.rong.message.ImageMessage;
import io.rong.message.TextMessage;
import io.rong.message.VoiceMessage;

import java.util.Iterator;
import java.util.List;

class TopConversationCallback extends RongIMClient.ResultCallback<List<Message>> {

    final UIConversation conversation;
    final HongyanPrivateConversationProvider.ConversationViewHolder viewHolder;
    final HongyanPrivateConversationProvider owner;

    /**
     * Keeps the conversation and its row's view holder so that the asynchronous result updates the
     * same row that issued the query.
     */
    TopConversationCallback(HongyanPrivateConversationProvider owner, UIConversation conversation,
                                   HongyanPrivateConversationProvider.ConversationViewHolder viewHolder) {
        this.owner = owner;
        this.conversation = conversation;
        this.viewHolder = viewHolder;
    }

    @Override
    public void onError(RongIMClient.ErrorCode errorCode) {
        this.viewHolder.replyIconView.setVisibility(View.GONE);
    }

    @Override
    public void onSuccess(List<Message> messages) {
        Iterator<Message> iterator = messages.iterator();

        // The outer loop body runs once, because both the match branch and the fall-through after
        // the scan end in return.
        while(true) {
            // Pin the conversation once a sent message other than the automatic greeting is found
            while(iterator.hasNext()) {
                Message message = iterator.next();
                // A match needs a sent message whose content is an image, voice, text or
                // VoiceOrVideoCallResultMessage; received messages and other content types never
                // pin the conversation.
                if(Message.MessageDirection.SEND.getValue() == message.getMessageDirection().getValue() && message.getContent() != null && (message.getContent() instanceof ImageMessage || message.getContent() instanceof VoiceMessage || message.getContent() instanceof TextMessage || message.getContent() instanceof VoiceOrVideoCallResultMessage)) {
                    if(message.getContent() instanceof TextMessage) {
                        TextMessage textMessage = (TextMessage)message.getContent();
                        if(!TextUtils.isEmpty(textMessage.getExtra()) && textMessage.getExtra().equals("sign_say_hello")) {
                            continue;
                        }
                    }

                    HongyanPrivateConversationProvider.flagCache.put(this.conversation.getConversationTargetId(), true);
                    viewHolder.replyIconView.setVisibility(View.VISIBLE);
                    RongIM.getInstance().setConversationToTop(Conversation.ConversationType.PRIVATE, this.conversation.getConversationTargetId(), true, null);
                    return;
                }
            }

            // Reached when no message matched, including an empty list. The unpin call is made
            // only if the conversation is currently on top, so a conversation that is not pinned
            // triggers no IM call.
            HongyanPrivateConversationProvider.flagCache.put(this.conversation.getConversationTargetId(), false);
            viewHolder.replyIconView.setVisibility(View.GONE);
            if(this.conversation.isTop()) {
                RongIM.getInstance().setConversationToTop(Conversation.ConversationType.PRIVATE, this.conversation.getConversationTargetId(), false, null);
            }

            return;
        }
    }
}
