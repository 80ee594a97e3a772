// Stand-in for the IM SDK's UIMessage (written from the app's calls; not the vendor's code):
// a message as a conversation list shows it, with the state only the list needs.
package io.rong.imkit.model;

import android.text.SpannableStringBuilder;

import io.rong.imkit.emoticon.AndroidEmoji;
import io.rong.imlib.CustomServiceConfig;
import io.rong.imlib.model.Conversation;
import io.rong.imlib.model.Message;
import io.rong.imlib.model.MessageContent;
import io.rong.imlib.model.ReadReceiptInfo;
import io.rong.imlib.model.UserInfo;
import io.rong.message.TextMessage;

public class UIMessage {
    private final Message message;
    private SpannableStringBuilder textMessageContent;
    private boolean isHistoryMessage;
    private UserInfo userInfo;
    private CustomServiceConfig csConfig;

    private UIMessage(Message message) {
        this.message = message;
    }

    public static UIMessage obtain(Message message) {
        UIMessage uiMessage = new UIMessage(message);
        if (message.getContent() instanceof TextMessage && ((TextMessage) message.getContent()).getContent() != null) {
            uiMessage.textMessageContent = new SpannableStringBuilder(AndroidEmoji.ensure(((TextMessage) message.getContent()).getContent()));
        }
        uiMessage.userInfo = message.getContent() == null ? null : message.getContent().getUserInfo();
        return uiMessage;
    }

    public Message getMessage() {
        return message;
    }

    public MessageContent getContent() {
        return message.getContent();
    }

    public Conversation.ConversationType getConversationType() {
        return message.getConversationType();
    }

    public String getTargetId() {
        return message.getTargetId();
    }

    public int getMessageId() {
        return message.getMessageId();
    }

    public Message.MessageDirection getMessageDirection() {
        return message.getMessageDirection();
    }

    public String getSenderUserId() {
        return message.getSenderUserId();
    }

    public Message.SentStatus getSentStatus() {
        return message.getSentStatus();
    }

    public void setSentStatus(Message.SentStatus sentStatus) {
        message.setSentStatus(sentStatus);
    }

    public long getSentTime() {
        return message.getSentTime();
    }

    public long getReceivedTime() {
        return message.getReceivedTime();
    }

    public String getObjectName() {
        return message.getObjectName();
    }

    public ReadReceiptInfo getReadReceiptInfo() {
        return message.getReadReceiptInfo();
    }

    public SpannableStringBuilder getTextMessageContent() {
        return textMessageContent;
    }

    public void setTextMessageContent(SpannableStringBuilder textMessageContent) {
        this.textMessageContent = textMessageContent;
    }

    public boolean getIsHistoryMessage() {
        return isHistoryMessage;
    }

    public void setIsHistoryMessage(boolean isHistoryMessage) {
        this.isHistoryMessage = isHistoryMessage;
    }

    public UserInfo getUserInfo() {
        return userInfo;
    }

    public void setUserInfo(UserInfo userInfo) {
        this.userInfo = userInfo;
    }

    public void setCsConfig(CustomServiceConfig csConfig) {
        this.csConfig = csConfig;
    }
}
