// Stand-in for the IM SDK's RongIMClient (written from the app's calls; not the vendor's code).
// A small in-process client: the token names the user it signs in (the text before the first '@' or ';'),
// contents travel as the bytes of their encode() and are rebuilt through their type's byte[] constructor,
// and messages and conversations are kept in memory. Every callback runs on the main Looper, in call order.
package io.rong.imlib;

import android.os.Handler;
import android.os.Looper;
import android.text.TextUtils;

import io.rong.imlib.location.RealTimeLocationConstant;
import io.rong.imlib.model.Conversation;
import io.rong.imlib.model.Message;
import io.rong.imlib.model.MessageContent;

import java.lang.reflect.Constructor;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collections;
import java.util.Comparator;
import java.util.HashMap;
import java.util.HashSet;
import java.util.Iterator;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.Set;

public class RongIMClient {
    private static RongIMClient instance;
    private static final Map<String, Class<? extends MessageContent>> messageTypes = new HashMap<>();

    private final Handler handler = new Handler(Looper.getMainLooper());
    private ConnectionStatusListener statusListener;
    private OnReceiveMessageListener receiveListener;
    private ConnectionStatusListener.ConnectionStatus status = ConnectionStatusListener.ConnectionStatus.DISCONNECTED;
    private String currentUserId;
    private int lastMessageId;
    private final List<Message> messages = new ArrayList<>();
    private final Map<String, Conversation> conversations = new LinkedHashMap<>();
    private final Set<String> chatRooms = new HashSet<>();
    /** Wire messages for users not signed in yet, handed over when they connect. */
    private final List<Object[]> pending = new ArrayList<>();

    private RongIMClient() {
    }

    public static synchronized RongIMClient getInstance() {
        if (instance == null) {
            instance = new RongIMClient();
        }
        return instance;
    }

    /** Registers a content type under the object name of its @MessageTag; its byte[] constructor decodes it. */
    public static void registerMessageType(Class<? extends MessageContent> type) {
        MessageTag tag = type.getAnnotation(MessageTag.class);
        if (tag == null) {
            throw new IllegalArgumentException(type.getName() + " has no @MessageTag");
        }
        messageTypes.put(tag.value(), type);
    }

    public static RongIMClient connect(final String token, final ConnectCallback callback) {
        final RongIMClient client = getInstance();
        client.post(new Runnable() {
            @Override
            public void run() {
                client.signIn(token, callback);
            }
        });
        return client;
    }

    public static void setConnectionStatusListener(ConnectionStatusListener listener) {
        getInstance().statusListener = listener;
    }

    public static void setOnReceiveMessageListener(OnReceiveMessageListener listener) {
        getInstance().receiveListener = listener;
    }

    private void post(Runnable runnable) {
        handler.post(runnable);
    }

    static String userIdOf(String token) {
        if (token == null) {
            return null;
        }
        String id = token.split("[@;]", 2)[0].trim();
        return id.isEmpty() || id.matches(".*\\s.*") ? null : id;
    }

    private void signIn(String token, ConnectCallback callback) {
        String userId = userIdOf(token);
        if (userId == null) {
            setStatus(ConnectionStatusListener.ConnectionStatus.TOKEN_INCORRECT);
            if (callback != null) {
                callback.onTokenIncorrect();
            }
            return;
        }
        if (currentUserId != null && !currentUserId.equals(userId)) {
            clearStore();
        }
        setStatus(ConnectionStatusListener.ConnectionStatus.CONNECTING);
        currentUserId = userId;
        setStatus(ConnectionStatusListener.ConnectionStatus.CONNECTED);
        if (callback != null) {
            callback.onSuccess(userId);
        }
        List<Object[]> waiting = new ArrayList<>(pending);
        pending.clear();
        for (Object[] w : waiting) {
            receive((Conversation.ConversationType) w[0], (String) w[1], (String) w[2], (String) w[3], (byte[]) w[4]);
        }
    }

    private void setStatus(ConnectionStatusListener.ConnectionStatus newStatus) {
        status = newStatus;
        if (statusListener != null) {
            statusListener.onChanged(newStatus);
        }
    }

    private void clearStore() {
        messages.clear();
        conversations.clear();
        chatRooms.clear();
    }

    public ConnectionStatusListener.ConnectionStatus getCurrentConnectionStatus() {
        return status;
    }

    public String getCurrentUserId() {
        return currentUserId;
    }

    /** Local clock minus server clock; both are this device's clock here. */
    public long getDeltaTime() {
        return 0;
    }

    public void disconnect() {
        post(new Runnable() {
            @Override
            public void run() {
                chatRooms.clear();
                setStatus(ConnectionStatusListener.ConnectionStatus.DISCONNECTED);
            }
        });
    }

    /** Disconnects and forgets the signed-in user's local data. */
    public void logout() {
        post(new Runnable() {
            @Override
            public void run() {
                clearStore();
                currentUserId = null;
                setStatus(ConnectionStatusListener.ConnectionStatus.DISCONNECTED);
            }
        });
    }

    private static MessageTag tagOf(MessageContent content) {
        return content == null ? null : content.getClass().getAnnotation(MessageTag.class);
    }

    private static boolean isStored(Message message) {
        MessageTag tag = tagOf(message.getContent());
        return tag != null && (tag.flag() & MessageTag.ISPERSISTED) != 0
                && message.getConversationType() != Conversation.ConversationType.CHATROOM;
    }

    private static boolean isCounted(Message message) {
        MessageTag tag = tagOf(message.getContent());
        return tag != null && (tag.flag() & 2) != 0;
    }

    /** Rebuilds a content from its object name and bytes through the registered type's byte[] constructor. */
    static MessageContent decode(String objectName, byte[] data) {
        Class<? extends MessageContent> type = messageTypes.get(objectName);
        if (type == null || data == null) {
            return null;
        }
        try {
            Constructor<? extends MessageContent> constructor = type.getDeclaredConstructor(byte[].class);
            constructor.setAccessible(true);
            return constructor.newInstance((Object) data);
        } catch (Exception e) {
            return null;
        }
    }

    private static String key(Conversation.ConversationType type, String targetId) {
        return type.getName() + "/" + targetId;
    }

    private void store(Message message, boolean unread) {
        if (!isStored(message)) {
            return;
        }
        message.setMessageId(++lastMessageId);
        messages.add(message);
        String key = key(message.getConversationType(), message.getTargetId());
        Conversation conversation = conversations.get(key);
        if (conversation == null) {
            conversation = new Conversation();
            conversation.setConversationType(message.getConversationType());
            conversation.setTargetId(message.getTargetId());
            conversations.put(key, conversation);
        }
        if (unread && isCounted(message)) {
            conversation.setUnreadMessageCount(conversation.getUnreadMessageCount() + 1);
        }
        latest(conversation, message);
    }

    private static void latest(Conversation conversation, Message message) {
        conversation.setLatestMessageId(message.getMessageId());
        conversation.setLatestMessage(message.getContent());
        conversation.setObjectName(message.getObjectName());
        conversation.setSenderUserId(message.getSenderUserId());
        conversation.setSentStatus(message.getSentStatus());
        conversation.setSentTime(message.getSentTime());
        conversation.setReceivedTime(message.getReceivedTime());
    }

    private void refreshLatest(Conversation.ConversationType type, String targetId) {
        Conversation conversation = conversations.get(key(type, targetId));
        if (conversation == null) {
            return;
        }
        Message last = null;
        int unread = 0;
        for (Message m : messages) {
            if (m.getConversationType() == type && m.getTargetId().equals(targetId)) {
                last = m;
                if (m.getMessageDirection() == Message.MessageDirection.RECEIVE && !m.getReceivedStatus().isRead() && isCounted(m)) {
                    unread++;
                }
            }
        }
        conversation.setUnreadMessageCount(unread);
        if (last != null) {
            latest(conversation, last);
        } else {
            conversation.setLatestMessageId(-1);
            conversation.setLatestMessage(null);
            conversation.setObjectName(null);
        }
    }

    /**
     * pushContent and pushData are ignored here, so no push is ever produced. The IM SDK uses them
     * as the text and extra data of the remote notification that a receiver who is offline gets.
     */
    public void sendMessage(final Message message, String pushContent, String pushData, final IRongCallback.ISendMessageCallback callback) {
        final MessageTag tag = tagOf(message.getContent());
        message.setSenderUserId(currentUserId);
        message.setMessageDirection(Message.MessageDirection.SEND);
        message.setSentStatus(Message.SentStatus.SENDING);
        message.setSentTime(System.currentTimeMillis());
        if (tag != null) {
            message.setObjectName(tag.value());
        }
        store(message, false);
        post(new Runnable() {
            @Override
            public void run() {
                if (callback != null) {
                    callback.onAttached(message);
                }
                byte[] data = tag == null ? null : message.getContent().encode();
                ErrorCode error = null;
                if (status != ConnectionStatusListener.ConnectionStatus.CONNECTED) {
                    error = ErrorCode.RC_NET_UNAVAILABLE;
                } else if (data == null || TextUtils.isEmpty(message.getTargetId()) || message.getConversationType() == null) {
                    error = ErrorCode.PARAMETER_ERROR;
                }
                message.setSentStatus(error == null ? Message.SentStatus.SENT : Message.SentStatus.FAILED);
                refreshLatest(message.getConversationType(), message.getTargetId());
                if (callback != null) {
                    if (error == null) {
                        callback.onSuccess(message);
                    } else {
                        callback.onError(message, error);
                    }
                }
                if (error == null) {
                    receive(message.getConversationType(), message.getTargetId(), currentUserId, tag.value(), data);
                }
            }
        });
    }

    /**
     * Wire input of this stand-in: a message as its object name and encoded content, from senderUserId to
     * targetId (a user for private and system messages, else a room). It is delivered to the receive
     * listener when addressed to the signed-in user or to a joined chat room by someone else; messages for
     * a user not signed in wait until that user connects. Returns whether it was delivered now.
     */
    public boolean receive(Conversation.ConversationType type, String targetId, String senderUserId, String objectName, byte[] data) {
        boolean toUser = type == Conversation.ConversationType.PRIVATE || type == Conversation.ConversationType.SYSTEM;
        if (toUser) {
            if (!targetId.equals(currentUserId) || status != ConnectionStatusListener.ConnectionStatus.CONNECTED) {
                pending.add(new Object[]{type, targetId, senderUserId, objectName, data});
                return false;
            }
        } else if (senderUserId.equals(currentUserId) || type == Conversation.ConversationType.CHATROOM && !chatRooms.contains(targetId)) {
            return false;
        }
        MessageContent content = decode(objectName, data);
        if (content == null) {
            return false;
        }
        final Message message = new Message();
        message.setConversationType(type);
        message.setTargetId(toUser ? senderUserId : targetId);
        message.setSenderUserId(senderUserId);
        message.setMessageDirection(Message.MessageDirection.RECEIVE);
        message.setSentStatus(Message.SentStatus.SENT);
        message.setObjectName(objectName);
        message.setContent(content);
        message.setSentTime(System.currentTimeMillis());
        message.setReceivedTime(message.getSentTime());
        store(message, true);
        post(new Runnable() {
            @Override
            public void run() {
                if (receiveListener != null) {
                    // left is always 0 here because each message is handed over on its own. The IM
                    // SDK passes how many messages of the same batch are still to come.
                    receiveListener.onReceived(message, 0);
                }
            }
        });
        return true;
    }

    /** Stores a message locally without sending it; unread counts are not touched. */
    public Message insertMessage(Conversation.ConversationType type, String targetId, String senderUserId, MessageContent content, ResultCallback<Message> callback) {
        Message message = Message.obtain(targetId, type, content);
        message.setSenderUserId(senderUserId);
        boolean sent = senderUserId == null || senderUserId.equals(currentUserId);
        message.setMessageDirection(sent ? Message.MessageDirection.SEND : Message.MessageDirection.RECEIVE);
        message.setSentStatus(Message.SentStatus.SENT);
        if (!sent) {
            message.getReceivedStatus().setRead();
        }
        return insert(message, callback);
    }

    public Message insertOutgoingMessage(Conversation.ConversationType type, String targetId, Message.SentStatus sentStatus, MessageContent content, ResultCallback<Message> callback) {
        Message message = Message.obtain(targetId, type, content);
        message.setSenderUserId(currentUserId);
        message.setMessageDirection(Message.MessageDirection.SEND);
        message.setSentStatus(sentStatus);
        return insert(message, callback);
    }

    private Message insert(Message message, ResultCallback<Message> callback) {
        MessageTag tag = tagOf(message.getContent());
        if (tag == null || TextUtils.isEmpty(message.getTargetId())) {
            fail(callback, ErrorCode.PARAMETER_ERROR);
            return message;
        }
        message.setObjectName(tag.value());
        message.setSentTime(System.currentTimeMillis());
        message.setReceivedTime(message.getSentTime());
        store(message, false);
        succeed(callback, message);
        return message;
    }

    private <T> void succeed(final ResultCallback<T> callback, final T result) {
        if (callback != null) {
            post(new Runnable() {
                @Override
                public void run() {
                    callback.onSuccess(result);
                }
            });
        }
    }

    private void fail(final ResultCallback<?> callback, final ErrorCode code) {
        if (callback != null) {
            post(new Runnable() {
                @Override
                public void run() {
                    callback.onError(code);
                }
            });
        }
    }

    public void deleteMessages(int[] messageIds, ResultCallback<Boolean> callback) {
        Set<Integer> ids = new HashSet<>();
        for (int id : messageIds) {
            ids.add(id);
        }
        Set<String> touched = new HashSet<>();
        for (Iterator<Message> it = messages.iterator(); it.hasNext(); ) {
            Message m = it.next();
            if (ids.contains(m.getMessageId())) {
                it.remove();
                touched.add(key(m.getConversationType(), m.getTargetId()));
            }
        }
        for (Conversation c : conversations.values()) {
            if (touched.contains(key(c.getConversationType(), c.getTargetId()))) {
                refreshLatest(c.getConversationType(), c.getTargetId());
            }
        }
        succeed(callback, !touched.isEmpty());
    }

    public void deleteMessages(Conversation.ConversationType type, String targetId, ResultCallback<Boolean> callback) {
        boolean removed = false;
        for (Iterator<Message> it = messages.iterator(); it.hasNext(); ) {
            Message m = it.next();
            if (m.getConversationType() == type && m.getTargetId().equals(targetId)) {
                it.remove();
                removed = true;
            }
        }
        refreshLatest(type, targetId);
        succeed(callback, removed);
    }

    /** Drops the conversation from the list; its messages stay and bring it back when a new one arrives. */
    public void removeConversation(Conversation.ConversationType type, String targetId, ResultCallback<Boolean> callback) {
        succeed(callback, conversations.remove(key(type, targetId)) != null);
    }

    public void getConversation(Conversation.ConversationType type, String targetId, ResultCallback<Conversation> callback) {
        succeed(callback, conversations.get(key(type, targetId)));
    }

    public void getTextMessageDraft(Conversation.ConversationType type, String targetId, ResultCallback<String> callback) {
        Conversation conversation = conversations.get(key(type, targetId));
        succeed(callback, conversation == null ? null : conversation.getDraft());
    }

    /** Keeps the unsent text of a conversation; a draft alone brings the conversation into the list. */
    public void saveTextMessageDraft(Conversation.ConversationType type, String targetId, String content, ResultCallback<Boolean> callback) {
        Conversation conversation = conversations.get(key(type, targetId));
        if (conversation == null && !TextUtils.isEmpty(content)) {
            conversation = new Conversation();
            conversation.setConversationType(type);
            conversation.setTargetId(targetId);
            conversation.setSentTime(System.currentTimeMillis());
            conversations.put(key(type, targetId), conversation);
        }
        if (conversation != null) {
            conversation.setDraft(content);
        }
        succeed(callback, conversation != null);
    }

    public void setConversationToTop(Conversation.ConversationType type, String targetId, boolean top, ResultCallback<Boolean> callback) {
        Conversation conversation = conversations.get(key(type, targetId));
        if (conversation == null) {
            fail(callback, ErrorCode.PARAMETER_ERROR);
            return;
        }
        conversation.setTop(top);
        succeed(callback, true);
    }

    /** Conversations of the given types (all when none given), top ones first, then newest first. */
    public List<Conversation> getConversationList(Conversation.ConversationType... types) {
        List<Conversation.ConversationType> wanted = types == null || types.length == 0 ? null : Arrays.asList(types);
        List<Conversation> list = new ArrayList<>();
        for (Conversation c : conversations.values()) {
            if (wanted == null || wanted.contains(c.getConversationType())) {
                list.add(c);
            }
        }
        Collections.sort(list, new Comparator<Conversation>() {
            @Override
            public int compare(Conversation a, Conversation b) {
                if (a.isTop() != b.isTop()) {
                    return a.isTop() ? -1 : 1;
                }
                return Long.compare(Math.max(b.getSentTime(), b.getReceivedTime()), Math.max(a.getSentTime(), a.getReceivedTime()));
            }
        });
        return list;
    }

    public void getConversationList(ResultCallback<List<Conversation>> callback, Conversation.ConversationType... types) {
        succeed(callback, getConversationList(types));
    }

    public int getUnreadCount(Conversation.ConversationType... types) {
        int count = 0;
        for (Conversation c : getConversationList(types)) {
            count += c.getUnreadMessageCount();
        }
        return count;
    }

    public void getUnreadCount(Conversation.ConversationType[] types, ResultCallback<Integer> callback) {
        succeed(callback, getUnreadCount(types));
    }

    public void clearMessagesUnreadStatus(Conversation.ConversationType type, String targetId, ResultCallback<Boolean> callback) {
        for (Message m : messages) {
            if (m.getConversationType() == type && m.getTargetId().equals(targetId)) {
                m.getReceivedStatus().setRead();
            }
        }
        Conversation conversation = conversations.get(key(type, targetId));
        if (conversation != null) {
            conversation.setUnreadMessageCount(0);
        }
        succeed(callback, true);
    }

    /** Up to count messages older than oldestMessageId (-1: from the newest), newest first. */
    public void getHistoryMessages(Conversation.ConversationType type, String targetId, int oldestMessageId, int count, ResultCallback<List<Message>> callback) {
        List<Message> list = new ArrayList<>();
        for (int i = messages.size() - 1; i >= 0 && list.size() < count; i--) {
            Message m = messages.get(i);
            if (m.getConversationType() == type && m.getTargetId().equals(targetId)
                    && (oldestMessageId < 0 || m.getMessageId() < oldestMessageId)) {
                list.add(m);
            }
        }
        succeed(callback, list);
    }

    /** Up to count messages of one object name (null: any) older (FRONT, newest first) or newer (BEHIND, oldest first) than baseMessageId. */
    public void getHistoryMessages(Conversation.ConversationType type, String targetId, String objectName, int baseMessageId, int count,
                                   RongCommonDefine.GetMessageDirection direction, ResultCallback<List<Message>> callback) {
        boolean front = direction == RongCommonDefine.GetMessageDirection.FRONT;
        List<Message> list = new ArrayList<>();
        for (int i = front ? messages.size() - 1 : 0; i >= 0 && i < messages.size() && list.size() < count; i += front ? -1 : 1) {
            Message m = messages.get(i);
            if (m.getConversationType() == type && m.getTargetId().equals(targetId) && (objectName == null || objectName.equals(m.getObjectName()))
                    && (baseMessageId < 0 || (front ? m.getMessageId() < baseMessageId : m.getMessageId() > baseMessageId))) {
                list.add(m);
            }
        }
        succeed(callback, list);
    }

    /** The server's history is this store: up to count messages sent before dateTime (0: from the newest), newest first. */
    public void getRemoteHistoryMessages(Conversation.ConversationType type, String targetId, long dateTime, int count, ResultCallback<List<Message>> callback) {
        List<Message> list = new ArrayList<>();
        for (int i = messages.size() - 1; i >= 0 && list.size() < count; i--) {
            Message m = messages.get(i);
            if (m.getConversationType() == type && m.getTargetId().equals(targetId) && (dateTime <= 0 || m.getSentTime() < dateTime)) {
                list.add(m);
            }
        }
        succeed(callback, list);
    }

    public void getLatestMessages(Conversation.ConversationType type, String targetId, int count, ResultCallback<List<Message>> callback) {
        getHistoryMessages(type, targetId, -1, count, callback);
    }

    /**
     * messageCount is ignored here, and no earlier room messages are delivered on joining. The IM
     * SDK fetches that many recent room messages once the join succeeds.
     */
    public void joinChatRoom(final String roomId, int messageCount, final OperationCallback callback) {
        post(new Runnable() {
            @Override
            public void run() {
                if (status != ConnectionStatusListener.ConnectionStatus.CONNECTED) {
                    if (callback != null) {
                        callback.onError(ErrorCode.RC_NET_UNAVAILABLE);
                    }
                    return;
                }
                chatRooms.add(roomId);
                if (callback != null) {
                    callback.onSuccess();
                }
            }
        });
    }

    /** No customer-service desk runs in-process, so a chosen group changes nothing. */
    public void selectCustomServiceGroup(String serviceId, String groupId) {
    }

    /** No one shares a location in-process. */
    public RealTimeLocationConstant.RealTimeLocationStatus getRealTimeLocationCurrentState(Conversation.ConversationType type, String targetId) {
        return RealTimeLocationConstant.RealTimeLocationStatus.RC_REAL_TIME_LOCATION_STATUS_IDLE;
    }

    public enum ErrorCode {
        /**
         * Only three codes here, with no numeric values. The IM SDK's ErrorCode has many more,
         * each carrying a code number.
         */
        PARAMETER_ERROR, RC_NET_CHANNEL_INVALID, RC_NET_UNAVAILABLE
    }

    public abstract static class ResultCallback<T> {
        public abstract void onSuccess(T t);

        public abstract void onError(ErrorCode errorCode);
    }

    public abstract static class OperationCallback {
        public abstract void onSuccess();

        public abstract void onError(ErrorCode errorCode);
    }

    public abstract static class ConnectCallback extends ResultCallback<String> {
        public abstract void onTokenIncorrect();
    }

    public interface ConnectionStatusListener {
        void onChanged(ConnectionStatus status);

        enum ConnectionStatus {
            /**
             * Fewer states than the IM SDK's ConnectionStatus, which also reports cases such as an
             * unavailable network or an invalid server.
             */
            CONNECTED, CONNECTING, DISCONNECTED, KICKED_OFFLINE_BY_OTHER_CLIENT, TOKEN_INCORRECT
        }
    }

    public interface OnReceiveMessageListener {
        boolean onReceived(Message message, int left);
    }
}
