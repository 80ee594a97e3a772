// Stand-in for the IM SDK's RongIM (written from the app's calls; not the vendor's code):
// the kit over RongIMClient. It runs the app's send listener around each send, attaches the signed-in
// user's info when asked, keeps the user info cache, tells the unread-count listener, and posts
// received messages (Event.OnReceiveMessageEvent), sent messages (Message), read, pinned and
// removed conversations (Event.ConversationUnreadEvent, ConversationTopEvent,
// ConversationRemoveEvent) and connection states (ConnectionStatus) on the kit's event bus.
package io.rong.imkit;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;
import android.view.View;

import java.util.List;

import io.rong.imkit.model.Event;
import io.rong.imkit.userInfoCache.RongUserInfoManager;
import io.rong.imkit.widget.provider.IContainerItemProvider;
import io.rong.imkit.widget.provider.ImageMessageItemProvider;
import io.rong.imkit.widget.provider.InfoNotificationMsgItemProvider;
import io.rong.imkit.widget.provider.VoiceMessageItemProvider;
import io.rong.imlib.IRongCallback;
import io.rong.imlib.RongIMClient;
import io.rong.imlib.model.Conversation;
import io.rong.imlib.model.Message;
import io.rong.imlib.model.MessageContent;
import io.rong.imlib.model.UserInfo;
import io.rong.message.CSPullLeaveMessage;
import io.rong.message.ImageMessage;
import io.rong.message.InformationNotificationMessage;
import io.rong.message.TextMessage;
import io.rong.message.VoiceMessage;

public class RongIM {
    private static RongIM instance;
    private static RongIMClient.OnReceiveMessageListener receiveMessageListener;
    private static RongIMClient.ConnectionStatusListener connectionStatusListener;

    private final Handler handler = new Handler(Looper.getMainLooper());
    private OnSendMessageListener sendMessageListener;
    private OnReceiveUnreadCountChangedListener unreadCountListener;
    private Conversation.ConversationType[] unreadCountTypes;
    private UserInfo currentUserInfo;
    private boolean messageAttachedUserInfo;

    private RongIM() {
        RongIMClient.setOnReceiveMessageListener(new ReceiveListener());
        RongIMClient.setConnectionStatusListener(new StatusListener());
    }

    public static synchronized RongIM getInstance() {
        if (instance == null) {
            instance = new RongIM();
        }
        return instance;
    }

    public static void init(Context context) {
        RongContext.init(context);
        getInstance();
        RongIMClient.registerMessageType(TextMessage.class);
        RongIMClient.registerMessageType(ImageMessage.class);
        RongIMClient.registerMessageType(VoiceMessage.class);
        RongIMClient.registerMessageType(InformationNotificationMessage.class);
        RongIMClient.registerMessageType(CSPullLeaveMessage.class);
        RongContext.getInstance().registerMessageTemplate(new ImageMessageItemProvider());
        RongContext.getInstance().registerMessageTemplate(new VoiceMessageItemProvider());
        RongContext.getInstance().registerMessageTemplate(new InfoNotificationMsgItemProvider());
        RongExtensionManager.getInstance().registerExtensionModule(new DefaultExtensionModule());
    }

    public static void connect(String token, RongIMClient.ConnectCallback callback) {
        getInstance();
        RongIMClient.connect(token, callback);
    }

    public static void registerMessageType(Class<? extends MessageContent> type) {
        RongIMClient.registerMessageType(type);
    }

    public static void registerMessageTemplate(IContainerItemProvider.MessageProvider provider) {
        RongContext.getInstance().registerMessageTemplate(provider);
    }

    public static void setUserInfoProvider(UserInfoProvider provider, boolean isCacheUserInfo) {
        RongUserInfoManager.getInstance().setUserInfoProvider(provider, isCacheUserInfo);
    }

    public static void setConversationBehaviorListener(ConversationBehaviorListener listener) {
        RongContext.getInstance().setConversationBehaviorListener(listener);
    }

    public static void setOnReceiveMessageListener(RongIMClient.OnReceiveMessageListener listener) {
        receiveMessageListener = listener;
    }

    public static void setConnectionStatusListener(RongIMClient.ConnectionStatusListener listener) {
        connectionStatusListener = listener;
    }

    public RongIMClient getRongIMClient() {
        return RongIMClient.getInstance();
    }

    public RongIMClient.ConnectionStatusListener.ConnectionStatus getCurrentConnectionStatus() {
        return RongIMClient.getInstance().getCurrentConnectionStatus();
    }

    public String getCurrentUserId() {
        return RongIMClient.getInstance().getCurrentUserId();
    }

    public long getDeltaTime() {
        return RongIMClient.getInstance().getDeltaTime();
    }

    /**
     * The receivePush argument is ignored and a plain disconnect is always made. The kit's own
     * disconnect(boolean) uses it to decide whether push notifications keep arriving after
     * disconnecting.
     */
    public void disconnect(boolean receivePush) {
        RongIMClient.getInstance().disconnect();
    }

    public void logout() {
        currentUserInfo = null;
        RongIMClient.getInstance().logout();
    }

    public void setCurrentUserInfo(UserInfo userInfo) {
        currentUserInfo = userInfo;
        RongUserInfoManager.getInstance().setUserInfo(userInfo);
    }

    /** Whether sent contents carry the signed-in user's info (see setCurrentUserInfo). */
    public void setMessageAttachedUserInfo(boolean attached) {
        messageAttachedUserInfo = attached;
    }

    public void refreshUserInfoCache(UserInfo userInfo) {
        RongUserInfoManager.getInstance().setUserInfo(userInfo);
    }

    public void setSendMessageListener(OnSendMessageListener listener) {
        sendMessageListener = listener;
    }

    /** The listener hears the unread total of the given types now and whenever it changes. */
    public void setOnReceiveUnreadCountChangedListener(OnReceiveUnreadCountChangedListener listener, Conversation.ConversationType... types) {
        unreadCountListener = listener;
        unreadCountTypes = types;
        notifyUnreadCount();
    }

    private void notifyUnreadCount() {
        final OnReceiveUnreadCountChangedListener listener = unreadCountListener;
        if (listener == null) {
            return;
        }
        final int count = RongIMClient.getInstance().getUnreadCount(unreadCountTypes);
        handler.post(new Runnable() {
            @Override
            public void run() {
                listener.onMessageIncreased(count);
            }
        });
    }

    /** The send listener may change the message or drop it (by returning null); it hears the outcome. */
    public void sendMessage(Message message, String pushContent, String pushData, IRongCallback.ISendMessageCallback callback) {
        OnSendMessageListener listener = sendMessageListener;
        if (listener != null) {
            message = listener.onSend(message);
            if (message == null) {
                return;
            }
        }
        if (messageAttachedUserInfo && currentUserInfo != null && message.getContent() != null) {
            message.getContent().setUserInfo(currentUserInfo);
        }
        RongIMClient.getInstance().sendMessage(message, pushContent, pushData, new SendCallback(listener, callback));
    }

    public void sendMessage(Conversation.ConversationType type, String targetId, MessageContent content, String pushContent, String pushData,
                            IRongCallback.ISendMessageCallback callback, RongIMClient.ResultCallback<Message> resultCallback) {
        sendMessage(Message.obtain(targetId, type, content), pushContent, pushData, new AttachedCallback(callback, resultCallback));
    }

    public void insertMessage(Conversation.ConversationType type, String targetId, String senderUserId, MessageContent content, RongIMClient.ResultCallback<Message> callback) {
        RongIMClient.getInstance().insertMessage(type, targetId, senderUserId, content, callback);
    }

    public void insertOutgoingMessage(Conversation.ConversationType type, String targetId, Message.SentStatus sentStatus, MessageContent content, RongIMClient.ResultCallback<Message> callback) {
        RongIMClient.getInstance().insertOutgoingMessage(type, targetId, sentStatus, content, callback);
    }

    /** Takes the message back: it is deleted here. */
    public void recallMessage(Message message, String pushContent) {
        // This stub only deletes the message locally and ignores pushContent. The kit's own recall
        // asks the server to withdraw the message and shows a recall notice in its place.
        RongIMClient.getInstance().deleteMessages(new int[]{message.getMessageId()}, null);
    }

    public void deleteMessages(int[] messageIds, RongIMClient.ResultCallback<Boolean> callback) {
        RongIMClient.getInstance().deleteMessages(messageIds, callback);
        notifyUnreadCount();
    }

    public void deleteMessages(Conversation.ConversationType type, String targetId, RongIMClient.ResultCallback<Boolean> callback) {
        RongIMClient.getInstance().deleteMessages(type, targetId, callback);
        notifyUnreadCount();
    }

    public void removeConversation(Conversation.ConversationType type, String targetId) {
        removeConversation(type, targetId, null);
    }

    public void removeConversation(Conversation.ConversationType type, String targetId, RongIMClient.ResultCallback<Boolean> callback) {
        RongIMClient.getInstance().removeConversation(type, targetId, callback);
        notifyUnreadCount();
        RongContext.getInstance().getEventBus().post(new Event.ConversationRemoveEvent());
    }

    public void getConversationList(RongIMClient.ResultCallback<List<Conversation>> callback, Conversation.ConversationType... types) {
        RongIMClient.getInstance().getConversationList(callback, types);
    }

    public void getUnreadCount(Conversation.ConversationType[] types, RongIMClient.ResultCallback<Integer> callback) {
        RongIMClient.getInstance().getUnreadCount(types, callback);
    }

    public void getUnreadCount(RongIMClient.ResultCallback<Integer> callback, Conversation.ConversationType... types) {
        RongIMClient.getInstance().getUnreadCount(types, callback);
    }

    public void clearMessagesUnreadStatus(Conversation.ConversationType type, String targetId, RongIMClient.ResultCallback<Boolean> callback) {
        RongIMClient.getInstance().clearMessagesUnreadStatus(type, targetId, callback);
        notifyUnreadCount();
        RongContext.getInstance().getEventBus().post(new Event.ConversationUnreadEvent());
    }

    public void getHistoryMessages(Conversation.ConversationType type, String targetId, int oldestMessageId, int count, RongIMClient.ResultCallback<List<Message>> callback) {
        RongIMClient.getInstance().getHistoryMessages(type, targetId, oldestMessageId, count, callback);
    }

    public void getLatestMessages(Conversation.ConversationType type, String targetId, int count, RongIMClient.ResultCallback<List<Message>> callback) {
        RongIMClient.getInstance().getLatestMessages(type, targetId, count, callback);
    }

    public void setConversationToTop(Conversation.ConversationType type, String targetId, boolean isTop, RongIMClient.ResultCallback<Boolean> callback) {
        RongIMClient.getInstance().setConversationToTop(type, targetId, isTop, callback);
        RongContext.getInstance().getEventBus().post(new Event.ConversationTopEvent());
    }

    public void joinChatRoom(String chatRoomId, int defMessageCount, RongIMClient.OperationCallback callback) {
        RongIMClient.getInstance().joinChatRoom(chatRoomId, defMessageCount, callback);
    }

    private class ReceiveListener implements RongIMClient.OnReceiveMessageListener {
        @Override
        public boolean onReceived(Message message, int left) {
            if (message.getContent().getUserInfo() != null) {
                RongUserInfoManager.getInstance().setUserInfo(message.getContent().getUserInfo());
            }
            boolean handled = receiveMessageListener != null && receiveMessageListener.onReceived(message, left);
            RongContext.getInstance().getEventBus().post(new Event.OnReceiveMessageEvent(message));
            notifyUnreadCount();
            return handled;
        }
    }

    private static class StatusListener implements RongIMClient.ConnectionStatusListener {
        @Override
        public void onChanged(ConnectionStatus status) {
            if (connectionStatusListener != null) {
                connectionStatusListener.onChanged(status);
            }
            if (RongContext.getInstance() != null) {
                RongContext.getInstance().getEventBus().post(status);
            }
        }
    }

    private static class SendCallback implements IRongCallback.ISendMessageCallback {
        private final OnSendMessageListener listener;
        private final IRongCallback.ISendMessageCallback callback;

        SendCallback(OnSendMessageListener listener, IRongCallback.ISendMessageCallback callback) {
            this.listener = listener;
            this.callback = callback;
        }

        @Override
        public void onAttached(Message message) {
            if (callback != null) {
                callback.onAttached(message);
            }
        }

        @Override
        public void onSuccess(Message message) {
            if (callback != null) {
                callback.onSuccess(message);
            }
            sent(message, null);
        }

        @Override
        public void onError(Message message, RongIMClient.ErrorCode errorCode) {
            if (callback != null) {
                callback.onError(message, errorCode);
            }
            // Every send failure reaches onSent here as UNKNOWN, whatever errorCode says. The
            // kit's own SentMessageErrorCode has more values and passes the one that matches the
            // failure.
            sent(message, SentMessageErrorCode.UNKNOWN);
        }

        private void sent(Message message, SentMessageErrorCode code) {
            if (listener != null) {
                listener.onSent(message, code);
            }
            if (RongContext.getInstance() != null) {
                RongContext.getInstance().getEventBus().post(message);
            }
        }
    }

    private static class AttachedCallback implements IRongCallback.ISendMessageCallback {
        private final IRongCallback.ISendMessageCallback callback;
        private final RongIMClient.ResultCallback<Message> resultCallback;

        AttachedCallback(IRongCallback.ISendMessageCallback callback, RongIMClient.ResultCallback<Message> resultCallback) {
            this.callback = callback;
            this.resultCallback = resultCallback;
        }

        @Override
        public void onAttached(Message message) {
            if (resultCallback != null) {
                resultCallback.onSuccess(message);
            }
            if (callback != null) {
                callback.onAttached(message);
            }
        }

        @Override
        public void onSuccess(Message message) {
            if (callback != null) {
                callback.onSuccess(message);
            }
        }

        @Override
        public void onError(Message message, RongIMClient.ErrorCode errorCode) {
            if (callback != null) {
                callback.onError(message, errorCode);
            }
        }
    }

    public enum SentMessageErrorCode {
        UNKNOWN
    }

    public interface UserInfoProvider {
        UserInfo getUserInfo(String userId);
    }

    public interface OnSendMessageListener {
        Message onSend(Message message);

        boolean onSent(Message message, SentMessageErrorCode sentMessageErrorCode);
    }

    public interface OnReceiveUnreadCountChangedListener {
        void onMessageIncreased(int count);
    }

    public interface ConversationBehaviorListener {
        boolean onUserPortraitClick(Context context, Conversation.ConversationType conversationType, UserInfo user);

        boolean onUserPortraitLongClick(Context context, Conversation.ConversationType conversationType, UserInfo user);

        boolean onMessageClick(Context context, View view, Message message);

        boolean onMessageLinkClick(Context context, String link);

        boolean onMessageLongClick(Context context, View view, Message message);
    }
}
