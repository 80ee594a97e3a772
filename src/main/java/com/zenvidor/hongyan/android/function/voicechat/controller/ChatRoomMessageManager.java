/*
 * Keeps the rows shown in a voice chat room's message list and sends room messages through the
 * RongIM client. One shared instance, made on the first getInstance call, holds a list seeded with
 * a tip row. addAnnouncement may put an announcement at index 1, addMessage turns each incoming
 * message content into a RoomCommonBean row and caps the list at 200, and the trim methods cut it
 * back to its first rows. joinRoom records the room id that sendGiftMessage targets later, and a
 * join's success or failure reloads the cached account fields the send methods read. Every send
 * method only sends while the client reports CONNECTED and otherwise returns without sending.
 */
package com.zenvidor.hongyan.android.function.voicechat.controller;

import android.content.Context;
import android.text.TextUtils;

import com.zenvidor.hongyan.android.R;
import com.zenvidor.hongyan.android.application.sfApplication;
import com.zenvidor.hongyan.android.common.SentMessage;
import com.zenvidor.hongyan.android.function.account.AccountManager;
import com.zenvidor.hongyan.android.function.account.bean.AccountInfo;
import com.zenvidor.hongyan.android.function.gift.GiftBean;
import com.zenvidor.hongyan.android.function.message.provide.ChatRoomInviteMessage;
import com.zenvidor.hongyan.android.function.voicechat.ChatRoomManager;
import com.zenvidor.hongyan.android.function.voicechat.bean.MicroPosBean;
import com.zenvidor.hongyan.android.function.voicechat.bean.RoomCommonBean;
import com.zenvidor.hongyan.android.function.voicechat.bean.RoomPublicMessage;
import com.zenvidor.hongyan.android.function.voicechat.bean.RoomUserBean;
import com.zenvidor.hongyan.android.function.voicechat.message.ChatRoomGiftMessage;
import com.zenvidor.hongyan.android.function.voicechat.message.CleanChannelMessage;
import com.zenvidor.hongyan.android.function.voicechat.message.DownMicroNotifyMessage;
import com.zenvidor.hongyan.android.function.voicechat.message.EntranceMessage;
import com.zenvidor.hongyan.android.function.voicechat.message.ForbideSendMsgMessage;
import com.zenvidor.hongyan.android.function.voicechat.message.KickOffUserMessage;
import com.zenvidor.hongyan.android.function.voicechat.message.ManagerChange;
import com.zenvidor.hongyan.android.function.voicechat.message.PublicChannelSwitchMessage;
import com.zenvidor.hongyan.android.function.voicechat.message.PublicMessage;
import com.zenvidor.hongyan.android.function.voicechat.message.UpperMicroNotifyMessage;
import com.zenvidor.hongyan.android.log.AppLogger;
import com.google.gson.Gson;

import io.rong.imkit.RongIM;
import io.rong.imlib.IRongCallback;
import io.rong.imlib.RongIMClient;
import io.rong.imlib.model.Conversation.ConversationType;
import io.rong.imlib.model.Message;
import io.rong.imlib.model.MessageContent;
import io.rong.message.TextMessage;

import java.lang.ref.WeakReference;
import java.util.ArrayList;
import java.util.List;

import static io.rong.imlib.RongIMClient.ConnectionStatusListener.ConnectionStatus.CONNECTED;

public class ChatRoomMessageManager {

    /**
     * Log tag used when a join fails.
     */
    private static final String TAG = "M";
    /**
     * Created on the first getInstance call and reused afterwards.
     */
    private static ChatRoomMessageManager instance;

    /**
     * Index 0 is the seeded tip row, and index 1 may be the announcement. The trim methods replace
     * this with a subList view of the previous list, and later adds go through that view.
     */
    private List<RoomCommonBean> messages;
    /**
     * userId, nickname, avatar, role and accountInfo cache the current account and are filled by
     * refreshSelfInfo. userId stays null until the first refresh, and the send methods test for
     * that.
     */
    private String userId;
    private String nickname;
    private String avatar;
    private Context context;
    private int role;
    private AccountInfo accountInfo;

    /**
     * Built once on first use and passed to every joinChatRoom call.
     */
    private RongIMClient.OperationCallback operationCallback;
    /**
     * Notified only when a join succeeds.
     */
    private OnCompleteCallback onCompleteCallback;

    //最近一次加入的聊天室
    private int roomId;
    /**
     * Stored by joinRoom together with roomId.
     */
    private boolean autoJoin;


    /**
     * Seeds the list with the top tip row as type 0, so the list starts at size 1. addAnnouncement
     * depends on that size.
     */
    public ChatRoomMessageManager(Context mContext) {
        this.context = mContext;
        messages = new ArrayList<>();
        RoomCommonBean roomCommonBean = new RoomCommonBean(context.getString(R.string.chat_room_comment_top_tips), 0);
        messages.add(roomCommonBean);
    }

    /**
     * The instance is built with the application context, so it is not tied to any one activity.
     */
    public static ChatRoomMessageManager getInstance() {
        if (instance == null) {
            instance = new ChatRoomMessageManager(sfApplication.getAppContext());
        }
        return instance;
    }

    public void setOnCompleteCallback(OnCompleteCallback onCompleteCallback) {
        this.onCompleteCallback = onCompleteCallback;
    }

    /**
     * Only inserts while the list holds nothing but the seeded tip. An empty message, or a list
     * that already has a second row (an announcement or any added message), makes it do nothing.
     * For example, it works again after trimMessagesToOne, but not after addMessage has added a
     * row.
     */
    public void addAnnouncement(String msg) {
        if (TextUtils.isEmpty(msg) || messages.size() != 1) {
            return;
        }
        RoomCommonBean roomCommonBean = new RoomCommonBean(context.getString(R.string.chat_room_announcement, msg), 5);
        messages.add(1, roomCommonBean);
    }

    /**
     * The callback holds the manager only through a weak reference, so a pending join does not
     * keep the manager reachable.
     */
    private RongIMClient.OperationCallback getOperationCallback() {
        if (operationCallback == null) {
            operationCallback = new WeakOperationCallback(this);
        }
        return operationCallback;
    }

    private void onJoinSucceeded() {
        // The listener runs before refreshSelfInfo, so during onComplete the cached account fields
        // still hold the values from before this join.
        if (onCompleteCallback != null) {
            onCompleteCallback.onComplete();
        }
        // Account fields are reloaded after both success and failure. Send methods read userId,
        // nickname and accountInfo, and load them themselves when no join callback has run yet.
        refreshSelfInfo();
    }

    private void onJoinFailed() {
        AppLogger.error(TAG, "join chatroom failed");
        refreshSelfInfo();
    }

    /**
     * Calls getAccountInfo() once for each field, so every value comes from whatever account info
     * AccountManager holds at this moment.
     */
    private void refreshSelfInfo() {
        role = AccountManager.getInstance().getAccountInfo().getRole();
        userId = AccountManager.getInstance().getAccountInfo().getUid();
        nickname = AccountManager.getInstance().getAccountInfo().getNickname();
        avatar = AccountManager.getInstance().getAccountInfo().getHeader();
        accountInfo = AccountManager.getInstance().getAccountInfo();
    }

    /**
     * 只保留第一条消息
     */
    public void trimMessagesToOne() {
        // A list of size 0 or 1 is left alone. Otherwise only the seeded tip row remains visible
        // through the new view.
        if (messages != null && messages.size() > 1) {
            messages = messages.subList(0, 1);
        }
    }

    /**
     * 只保留前两条消息
     */
    public void trimMessagesToTwo() {
        // Keeps the tip row and the row at index 1, which is the announcement when one was added
        // first and otherwise the oldest message.
        if (messages != null && messages.size() > 2) {
            messages = messages.subList(0, 2);
        }
    }

    /**
     * roomId and autoJoin are recorded even when no join is requested, so sendGiftMessage still
     * targets this room. The join is only requested when RongIM exists and is CONNECTED, and
     * nothing here retries it later.
     */
    public void joinRoom(int roomId, boolean autoJoin) {
        this.autoJoin = autoJoin;
        this.roomId = roomId;
        if (RongIM.getInstance() == null) {
            return;
        }
        if (CONNECTED == RongIM.getInstance().getCurrentConnectionStatus()) {
            RongIM.getInstance().joinChatRoom(String.valueOf(roomId), -1, getOperationCallback());
        }
    }

    /**
     * The message targets toUid and carries num plus the sender's cached id, nickname, avatar and
     * role. userId must parse as an int, or Integer.valueOf throws NumberFormatException.
     */
    public void sendUpperMicroNotify(int toUid, int num) {
        if (RongIM.getInstance() == null) {
            return;
        }
        if (CONNECTED == RongIM.getInstance().getCurrentConnectionStatus()) {
            Message message = new Message();
            message.setTargetId(String.valueOf(toUid));
            message.setConversationType(ConversationType.CHATROOM);
            // No join callback may have filled userId in yet, so the account fields are loaded here.
            if (userId == null) {
                refreshSelfInfo();
            }
            // The role is read from the cached accountInfo object, not from the role field.
            UpperMicroNotifyMessage action = new UpperMicroNotifyMessage(num, Integer.valueOf(userId), nickname
                    , avatar, accountInfo.getRole(), "");
            message.setContent(action);
            // The message is sent with no push content, push data or callback, so a failed send is
            // not reported back here.
            RongIM.getInstance().sendMessage(message, null, null, (IRongCallback.ISendMessageCallback) null);
        }
    }

    /**
     * The user fields come from the mic position bean rather than the account cache, so no refresh
     * is needed. The message targets toUid.
     */
    public void sendDownMicroNotify(int toUid, MicroPosBean microPosBean) {
        if (RongIM.getInstance() == null) {
            return;
        }
        if (CONNECTED == RongIM.getInstance().getCurrentConnectionStatus()) {
            Message message = new Message();
            message.setConversationType(ConversationType.CHATROOM);
            message.setTargetId(String.valueOf(toUid));
            DownMicroNotifyMessage action = new DownMicroNotifyMessage(
                    microPosBean.getNum()
                    , microPosBean.getUid()
                    , microPosBean.getNickname()
                    , microPosBean.getAvatar());
            message.setContent(action);
            RongIM.getInstance().sendMessage(message, null, null, (IRongCallback.ISendMessageCallback) null);
        }
    }

    /**
     * Both userId and giftBean.getTargetId() must parse as ints. The sender's level comes from the
     * cached accountInfo.
     */
    public void sendGiftMessage(GiftBean giftBean) {
        if (RongIM.getInstance() == null) {
            return;
        }
        if (CONNECTED == RongIM.getInstance().getCurrentConnectionStatus()) {
            Message message = new Message();
            message.setConversationType(ConversationType.CHATROOM);
            // Uses the room from the last joinRoom call, or 0 if joinRoom has never been called.
            message.setTargetId(String.valueOf(roomId));
            if (userId == null) {
                refreshSelfInfo();
            }
            ChatRoomGiftMessage giftMessage = new ChatRoomGiftMessage(Integer.valueOf(userId), nickname, avatar, Integer.valueOf(giftBean.getTargetId()), giftBean.getRelateBeautyNickName(), giftBean.getTargetAvatar(), giftBean.getId(), giftBean.getLargeGiftImage(), giftBean.getCount(), giftBean.getIs_burst(), giftBean.getGold(), giftBean.getGift_array());
            giftMessage.setSenderLevel(Integer.valueOf(accountInfo.getLevel()));
            giftMessage.setGiftName(giftBean.getName());
            // The role on a gift sent from here is always 0, whatever the sender's account role
            // is.
            giftMessage.setRole(0);
            // The MVP and top-board flags are set by comparing the room detail's user ids with the
            // sender's id. When no room detail is loaded, neither flag is set here.
            if (ChatRoomManager.getInstance().getRoomDetail() != null) {
                giftMessage.setsenderMVP(ChatRoomManager.getInstance().getRoomDetail().getmvp_user() == Integer.valueOf(userId) ? 1 : 0);
                giftMessage.setsenderTopboard(ChatRoomManager.getInstance().getRoomDetail().gettop_user() == Integer.valueOf(userId) ? 1 : 0);
            }
            giftMessage.setSvgaGiftUrl(giftBean.getSvg());
            message.setContent(giftMessage);
            RongIM.getInstance().sendMessage(message, null, null, (IRongCallback.ISendMessageCallback) null);
            //发出的消息同样交给ChatRoomManager处理，以便在本地显示
            ChatRoomManager.getInstance().onReceiveMessage(new SentMessage(message));
        }
    }

    /**
     * 添加消息，返回当前消息列表
     */
    public List<RoomCommonBean> addMessage(MessageContent content) {
        // At most one branch runs for each content. A null content or an unmatched type leaves the
        // row null, so nothing is added, but the 200-row cap still runs and the list is returned.
        RoomCommonBean roomCommonBean = null;
        if (content != null) {
            // A text row is type 1. Its sender fields come only from the JSON in extra, so a text
            // with no extra keeps only its content.
            if (content instanceof TextMessage) {
                TextMessage textMessage = (TextMessage) content;
                String commont = textMessage.getContent();
                roomCommonBean = new RoomCommonBean(commont, 1);
                String extra = textMessage.getExtra();
                if (!TextUtils.isEmpty(extra)) {
                    // Gson throws JsonSyntaxException if extra is not valid JSON.
                    Gson gson = new Gson();
                    RoomUserBean roomUserBean = gson.fromJson(extra, RoomUserBean.class);
                    roomCommonBean.setRole(roomUserBean.getRole());
                    roomCommonBean.setUid(roomUserBean.getUid());
                    roomCommonBean.setNickname(roomUserBean.getNickname());
                    roomCommonBean.setMVP(roomUserBean.getMVP());
                    roomCommonBean.setLevel(roomUserBean.getLevel());
                    roomCommonBean.setTopboard(roomUserBean.getTopboard());
                    roomCommonBean.setTargetAvatar(roomUserBean.getAvatar());
                    roomCommonBean.setWearingBadge(roomUserBean.getFamilyId(), roomUserBean.getFamilyName(), roomUserBean.getFamilyLevel());
                }
            } else if (content instanceof EntranceMessage) {
                //用户进入聊天室的消息
                EntranceMessage entranceMessage = (EntranceMessage) content;
                // An entrance with no nickname returns null instead of the list, and nothing is
                // added or trimmed, so callers must handle null.
                if (entranceMessage.getNickname() == null) {
                    return null;
                }
                String tips = context.getString(R.string.tips_entry_chat_room);
                roomCommonBean = new RoomCommonBean(tips, 2);
                roomCommonBean.setRole(entranceMessage.getRole());
                roomCommonBean.setUid(String.valueOf(entranceMessage.getUid()));
                roomCommonBean.setNickname(entranceMessage.getNickname());
                roomCommonBean.setMVP(entranceMessage.getMVP());
                roomCommonBean.setLevel(entranceMessage.getLevel());
                roomCommonBean.setTopboard(entranceMessage.getTopboard());
                roomCommonBean.setTargetAvatar(entranceMessage.getAvatar());
                roomCommonBean.setWearingBadge(entranceMessage.getFamilyId(), entranceMessage.getFamilyName(), entranceMessage.getFamilyLevel());
            } else if (content instanceof PublicChannelSwitchMessage) {
                PublicChannelSwitchMessage publicChannelSwitchMessage = (PublicChannelSwitchMessage) content;
                // screenOn 0 gives the screen-off notice, and any other value gives the screen-on
                // notice.
                String commont = publicChannelSwitchMessage.getScreenOn() == 0 ? context.getString(R.string.msg_tips_room_public_screen_off) : context.getString(R.string.msg_tips_room_public_screen_on);
                roomCommonBean = new RoomCommonBean(commont, 0);
            } else if (content instanceof ForbideSendMsgMessage) {
                ForbideSendMsgMessage publicChannelSwitchMessage = (ForbideSendMsgMessage) content;
                String commont = context.getString(R.string.msg_tips_room_forbidden_send_msg, publicChannelSwitchMessage.getNickName());
                roomCommonBean = new RoomCommonBean(commont, 0);
            } else if (content instanceof CleanChannelMessage) {
                String commont = context.getString(R.string.str_room_clean);
                roomCommonBean = new RoomCommonBean(commont, 0);
            } else if (content instanceof KickOffUserMessage) {
                KickOffUserMessage publicChannelSwitchMessage = (KickOffUserMessage) content;
                String commont = context.getString(R.string.msg_tips_room_kicked, publicChannelSwitchMessage.getNickName());
                roomCommonBean = new RoomCommonBean(commont, 0);
            } else if (content instanceof ManagerChange) {
                ManagerChange change = (ManagerChange) content;
                String commont = context.getString(R.string.text_become_manager, change.getNickName());
                roomCommonBean = new RoomCommonBean(commont, 0);
            } else if (content instanceof ForbideSendMsgMessage) {
                ForbideSendMsgMessage change = (ForbideSendMsgMessage) content;
                String commont = context.getString(R.string.msg_tips_room_ban_comment, change.getNickName());
                roomCommonBean = new RoomCommonBean(commont, 0);
            } else if (content instanceof ChatRoomGiftMessage) {
                ChatRoomGiftMessage giftMessage = (ChatRoomGiftMessage) content;
                String senderName = giftMessage.getSenderName();
                int senderLevel = giftMessage.getSenderLevel();
                String recieverName = giftMessage.getRecieverName();

                int giftArray;
                // Counts below 2, including 0 and negatives, are shown as 1. For example, 0
                // becomes 1 and 5 stays 5.
                if (giftMessage.getgiftArray() <= 1)
                    giftArray = 1;
                else
                    giftArray = (giftMessage.getgiftArray());
                String giftName = giftMessage.getGiftName();
                // Gift rows use type 3 and are built with the sender, level, receiver, count and
                // gift name.
                roomCommonBean = new RoomCommonBean(3, senderName, senderLevel, recieverName, giftArray, giftName);
                //记录礼物价值
                roomCommonBean.setGiftGold(giftMessage.getGiftGold());
                roomCommonBean.setMVP(giftMessage.getsenderMVP());
                roomCommonBean.setTopboard(giftMessage.getsenderTopboard());
                roomCommonBean.setRole(giftMessage.getRole());
            } else if (content instanceof ChatRoomInviteMessage) {
                ChatRoomInviteMessage entranceMessage = (ChatRoomInviteMessage) content;
                // The invite row's text is just the room id, so room 123 gives "123".
                String tips = entranceMessage.getRoomId() + "";
                roomCommonBean = new RoomCommonBean(tips, 4);
                Gson gson = new Gson();
                // An empty or null extra gives a null bean; the row then keeps only its tips.
                RoomUserBean roomUserBean = gson.fromJson(entranceMessage.getExtra(), RoomUserBean.class);

                if (roomUserBean != null) {
                    roomCommonBean.setRole(roomUserBean.getRole());
                    roomCommonBean.setUid(roomUserBean.getUid());
                    roomCommonBean.setNickname(roomUserBean.getNickname());
                    roomCommonBean.setMVP(roomUserBean.getMVP());
                    roomCommonBean.setLevel(roomUserBean.getLevel());
                    roomCommonBean.setTopboard(roomUserBean.getTopboard());
                    roomCommonBean.setType(4);
                    roomCommonBean.setWearingBadge(roomUserBean.getFamilyId(), roomUserBean.getFamilyName(), roomUserBean.getFamilyLevel());
                    roomCommonBean.setTargetAvatar(roomUserBean.getAvatar());
                }
            } else if (content instanceof PublicMessage) {
                // 公屏消息
                PublicMessage publicMessage = (PublicMessage) content;
                String msgContent = publicMessage.getMsgContent();
                int txtMsgType = publicMessage.getTxtMsgType();
                String msgBackgroundUrl = publicMessage.getUrl();
                // Public screen rows use type 6 and carry the text type and the background
                // address.
                roomCommonBean = new RoomPublicMessage(msgContent, 6, txtMsgType, msgBackgroundUrl);
            }
        }
        if (roomCommonBean != null) {
            messages.add(roomCommonBean);
        }
        // Removes the oldest rows until at most 200 remain. This can also drop the seeded tip and
        // the announcement: with 201 rows, index 0 is removed.
        while (messages.size() > 200) {
            messages.remove(0);
        }
        return messages;
    }

    /**
     * Because the class is static, it captures no manager. A manager that has already been
     * collected makes both results do nothing.
     */
    private static class WeakOperationCallback extends RongIMClient.OperationCallback {

        WeakReference<ChatRoomMessageManager> ref;

        public WeakOperationCallback(ChatRoomMessageManager manager) {
            ref = new WeakReference<>(manager);
        }

        @Override
        public void onError(RongIMClient.ErrorCode errorCode) {
            final ChatRoomMessageManager manager = ref.get();
            if (manager != null) {
                manager.onJoinFailed();
            }
        }

        @Override
        public void onSuccess() {
            final ChatRoomMessageManager manager = ref.get();
            if (manager != null) {
                manager.onJoinSucceeded();
            }
        }
    }

    /**
     * Called after a successful join, before the account fields are reloaded.
     */
    public interface OnCompleteCallback {
        void onComplete();
    }

}
