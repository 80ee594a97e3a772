// Stand-in for the IM SDK's UIConversation (written from the app's calls; not the vendor's code):
// a conversation as the conversation list shows it. Title and portrait come from the conversation
// provider registered for its type, the summary from the message provider of its latest content.
package io.rong.imkit.model;

import android.content.Context;
import android.net.Uri;
import android.text.Spannable;
import android.text.SpannableStringBuilder;

import io.rong.imkit.RongContext;
import io.rong.imkit.widget.provider.IContainerItemProvider;
import io.rong.imlib.model.Conversation;
import io.rong.imlib.model.Message;
import io.rong.imlib.model.MessageContent;

public class UIConversation {
    private Conversation.ConversationType conversationType;
    private String targetId;
    private String title;
    private Uri iconUrl;
    private long time;
    private SpannableStringBuilder content;
    private String senderId;
    private String draft;
    private int unreadCount;
    private boolean isTop;
    private int latestMessageId;
    private MessageContent messageContent;
    private Message.SentStatus sentStatus;
    private boolean gathered;

    public enum UnreadRemindType {
        NO_REMIND, REMIND_ONLY, REMIND_WITH_COUNTING
    }

    public static UIConversation obtain(Context context, Conversation conversation, boolean gathered) {
        UIConversation ui = new UIConversation();
        ui.fill(context, conversation);
        ui.gathered = gathered;
        return ui;
    }

    /** Takes the conversation's present state. */
    public void updateConversation(Conversation conversation, boolean gathered) {
        fill(RongContext.getInstance(), conversation);
        this.gathered = gathered;
    }

    /** Whether this row stands for all conversations of its type. */
    public boolean isGathered() {
        return gathered;
    }

    @SuppressWarnings("unchecked")
    private void fill(Context context, Conversation conversation) {
        conversationType = conversation.getConversationType();
        targetId = conversation.getTargetId();
        IContainerItemProvider.ConversationProvider provider = RongContext.getInstance().getConversationTemplate(conversationType.getName());
        title = conversation.getConversationTitle();
        if (title == null) {
            title = provider != null ? provider.getTitle(targetId) : targetId;
        }
        iconUrl = provider != null ? provider.getPortraitUri(targetId) : null;
        time = Math.max(conversation.getSentTime(), conversation.getReceivedTime());
        senderId = conversation.getSenderUserId();
        draft = conversation.getDraft();
        unreadCount = conversation.getUnreadMessageCount();
        isTop = conversation.isTop();
        latestMessageId = conversation.getLatestMessageId();
        messageContent = conversation.getLatestMessage();
        sentStatus = conversation.getSentStatus();
        content = new SpannableStringBuilder();
        if (messageContent != null) {
            IContainerItemProvider.MessageProvider messageProvider = RongContext.getInstance().getMessageTemplate(messageContent.getClass());
            Spannable summary = messageProvider == null ? null : messageProvider.getContentSummary(context, messageContent);
            if (summary != null) {
                content.append(summary);
            }
        }
    }

    public Conversation.ConversationType getConversationType() {
        return conversationType;
    }

    public String getConversationTargetId() {
        return targetId;
    }

    public String getUIConversationTitle() {
        return title;
    }

    public Uri getIconUrl() {
        return iconUrl;
    }

    public long getUIConversationTime() {
        return time;
    }

    public SpannableStringBuilder getConversationContent() {
        return content;
    }

    public String getConversationSenderId() {
        return senderId;
    }

    public String getDraft() {
        return draft;
    }

    public int getUnReadMessageCount() {
        return unreadCount;
    }

    public void setUnReadMessageCount(int count) {
        this.unreadCount = count;
    }

    /** Every conversation here counts its unread messages. */
    public UnreadRemindType getUnReadType() {
        return UnreadRemindType.REMIND_WITH_COUNTING;
    }

    public boolean isTop() {
        return isTop;
    }

    public int getLatestMessageId() {
        return latestMessageId;
    }

    public MessageContent getMessageContent() {
        return messageContent;
    }

    public Message.SentStatus getSentStatus() {
        return sentStatus;
    }
}
