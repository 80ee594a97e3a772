/*
 * A process-wide singleton that fetches a conversation's latest messages through RongIM and turns
 * raw Message lists into UIMessage objects with emoji spans applied to text. init must run before
 * getInstance, which otherwise returns null. getLatestMessages2 wraps the caller's callback in a
 * LatestMessagesCallback that is given this loader.
 */
package com.zenvidor.hongyan.android.function.message;

import android.content.Context;
import android.text.SpannableStringBuilder;

import io.rong.imkit.RongIM;
import io.rong.imkit.emoticon.AndroidEmoji;
import io.rong.imkit.model.UIMessage;
import io.rong.imlib.RongIMClient;
import io.rong.imlib.model.Conversation;
import io.rong.imlib.model.Message;
import io.rong.message.TextMessage;

import java.util.ArrayList;
import java.util.List;

public class MessageLoader {
    private static Context context;
    private static MessageLoader instance;

    public static void init(Context context) {
        MessageLoader.context = context;
        // Each init call replaces the stored instance with a new one.
        instance = new MessageLoader();
    }

    public static MessageLoader getInstance() {
        return instance;
    }

    public void getLatestMessages2(Conversation.ConversationType conversationType, String targetId, int count, final RongIMClient.ResultCallback<List<UIMessage>> callback) {
        RongIM.getInstance().getLatestMessages(conversationType, targetId, count, new LatestMessagesCallback(this, callback));
    }

    /**
     * Null or empty input yields a new empty list, never null. Otherwise there is one UIMessage
     * per Message, in input order.
     */
    final List<UIMessage> convertMessages(List<Message> messages) {
        List<UIMessage> uiMessages = new ArrayList<UIMessage>();
        if (messages == null || messages.size() == 0) {
            return uiMessages;
        }
        for (Message message : messages) {
            UIMessage uiMessage = UIMessage.obtain(message);
            // Only TextMessage content with non-null text gets a SpannableStringBuilder passed
            // through AndroidEmoji.ensure. All other messages keep what UIMessage.obtain produced.
            if (message.getContent() instanceof TextMessage) {
                TextMessage textMessage = (TextMessage) message.getContent();
                if (textMessage != null && textMessage.getContent() != null) {
                    SpannableStringBuilder spannableStringBuilder = new SpannableStringBuilder(textMessage.getContent());
                    AndroidEmoji.ensure(spannableStringBuilder);
                    uiMessage.setTextMessageContent(spannableStringBuilder);
                }
            }

            uiMessages.add(uiMessage);
        }
        return uiMessages;
    }
}
