/*
 * Builds and inserts the chat records and signalling messages around a voice or video call.
 * endCall is the main exit path: it stores a free-invite id, adds a free-call notice, passes the
 * end reason to insertCallRecord, which gets its text from describeCallEnd, and may open a rating
 * dialog. Other static helpers send gift and extension messages to the peer, send a hangup notice
 * over the signalling channel and schedule a delayed send, insert reject notes, refuse an invite
 * and start the heartbeat request.
 */
package com.zenvidor.hongyan.android.function.voip;

import android.content.Context;
import android.content.Intent;
import android.os.Handler;
import android.text.TextUtils;

import com.zenvidor.hongyan.android.R;
import com.zenvidor.hongyan.android.db.InviteRecordManager;
import com.zenvidor.hongyan.android.log.AppLogger;
import com.zenvidor.hongyan.android.function.account.AccountManager;
import com.zenvidor.hongyan.android.function.gift.GiftBean;
import com.zenvidor.hongyan.android.function.message.provide.AudioAndVideoTipsMessage;
import com.zenvidor.hongyan.android.function.message.provide.ExtentionMessage;
import com.zenvidor.hongyan.android.function.message.provide.GiftMessage;
import com.zenvidor.hongyan.android.function.message.provide.VoiceOrVideoCallResultMessage;
import com.zenvidor.hongyan.android.function.plugin.view.EmptyDialogActivity;
import com.zenvidor.hongyan.android.function.voip.bean.DisconnectedBean;
import com.zenvidor.hongyan.android.function.voip.bean.HangupMessageBean;
import com.zenvidor.hongyan.android.function.voip.bean.VoipBean;
import com.zenvidor.hongyan.android.function.voip.request.HeartbeatRequest;
import com.zenvidor.hongyan.android.utils.ResourceUtils;
import com.google.gson.Gson;

import io.rong.imkit.RongIM;
import io.rong.imlib.model.Conversation;
import io.rong.message.TextMessage;

/**
 * 通话消息（挂断消息、通话中礼物消息、被动挂断消息插入）
 */
public class VoipCallMessages {

    /**
     * Created without a Looper argument, so it binds to the Looper of the thread that first loads
     * this class. That thread must have a Looper, or construction throws. sendHangupMessage posts
     * its delayed task here.
     */
    private static Handler handler = new Handler();

    /**
     * 结束音视频通话
     * 这里分为两类，一类是直接插入消息，一类是弹窗评价
     */
    public static void endCall(Context context, EndCallBean endCallBean) {
        // The end fields are logged first, so a null endCallBean fails here before anything is
        // recorded.
        AppLogger.info("mzh", "endType is :" + endCallBean.getEnd_type() + "media_type :"
                + endCallBean.getMedia_type() + "callTotalTime:" + endCallBean.getCall_totalTime()
                + "honey:" + endCallBean.getHoney() + "call_type:" + endCallBean.getCall_type());
        // 免费邀请标识
        if (!TextUtils.isEmpty(endCallBean.getInvite_id())) {
            // Only a non-empty invite id is stored, so calls without a free invitation leave the
            // invite records untouched.
            InviteRecordManager.getInstance(context).insertInvite(endCallBean.getInvite_id());
        }
        // 免费时长
        if (endCallBean.getLimit_time() > 0 && endCallBean.getCall_totalTime() > 0) {
            // The notice is added only when the call had a free limit and also lasted; a
            // zero-length call with a limit adds nothing. Sender and target are both the peer id,
            // so the note appears to come from the other user.
            TextMessage message = new TextMessage(ResourceUtils.getString(R.string.str_free_call_end));
            RongIM.getInstance().insertMessage(Conversation.ConversationType.PRIVATE, endCallBean.getTargetId(), endCallBean.getTargetId(), message, null);
        }
        // 插入消息
        insertCallRecord(endCallBean.getTargetId(),
                endCallBean.getMedia_type(), endCallBean.getEnd_type(),
                endCallBean.getCall_totalTime(), endCallBean.getHoney());

        // 有消费、属于挂断类结束且不是快速匹配时，弹出评价
        if (endCallBean.getHoney() > 0 && isHangupEndType(endCallBean.getEnd_type())
                && endCallBean.getCallSourceId() != CallSource.QUICK_MATCH.getValue()) {
            // The rating dialog needs all three conditions: honey above zero, an end reason
            // accepted by isHangupEndType, and a call source other than QUICK_MATCH. Example:
            // honey 20 with REJECT opens no dialog, because REJECT is not a hangup type.
            Intent intent = new Intent(context, EmptyDialogActivity.class);
            intent.putExtra("type", 2);
            intent.putExtra("targetId", endCallBean.getTargetId());
            intent.putExtra("channel_id", endCallBean.getChannel_id());
            intent.putExtra("channel_time", endCallBean.getChannel_time());
            intent.putExtra("call_type", endCallBean.getCall_type());
            intent.putExtra("end_type", endCallBean.getEnd_type());
            intent.putExtra("call_totalTime", endCallBean.getCall_totalTime());
            intent.putExtra("media_type", endCallBean.getMedia_type());
            // The context may not be an Activity, and Android requires FLAG_ACTIVITY_NEW_TASK to
            // start an activity from such a context.
            intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
            context.startActivity(intent);
        }
    }

    /**
     * Same reasons as the record-producing group in insertCallRecord, except FORCE_CLOSE.
     * FORCE_CLOSE can get a call record but never a rating dialog.
     */
    private static boolean isHangupEndType(int end_type) {
        switch (CallEndReason.fromValue(end_type)) {
            case REMOTE_HANGUP:
            case HANGUP:
            case NETWORK_ERROR:
            case REMOTE_NETWORK_ERROR:
            case HANGUP_SYSTEM:
            case CHARGING_FAILURE:
            case INSUFFICIENT_BALANCE:
                return true;
            default:
                return false;
        }
    }

    /**
     * 挂断之后插入通知消息
     */
    public static void insertCallRecord(String conversationId, int mediaType, int endType, int callDuration, int expense) {
        // End reasons fall into two groups. Ended-call reasons can produce a cost record, and
        // not-connected reasons produce a text result. Any other reason inserts nothing.
        switch (CallEndReason.fromValue(endType)) {
            // 主动挂断
            // 被动挂断
            // 网络异常
            // 对方网络异常
            // 扣费失败
            // 余额不足
            case REMOTE_HANGUP:
            case HANGUP:
            case NETWORK_ERROR:
            case REMOTE_NETWORK_ERROR:
            case HANGUP_SYSTEM:
            case CHARGING_FAILURE:
            case INSUFFICIENT_BALANCE:
            case FORCE_CLOSE:
                // 正常结束
                if (callDuration > 0 && expense > 0) {
                    // 通话记录消息
                    AudioAndVideoTipsMessage tipsMessage = new AudioAndVideoTipsMessage(String.valueOf(expense), mediaType, describeCallEnd(endType, callDuration));
                    // Inserted only when both duration and expense are above zero, so a free or
                    // zero-length call leaves no record. The sender is the logged-in user, so the
                    // record sits on this user's side.
                    RongIM.getInstance().insertMessage(Conversation.ConversationType.PRIVATE, conversationId, AccountManager.getInstance().getAccountInfo().getUid(), tipsMessage, null);
                }
                break;
            // 取消呼叫
            // 拒绝来电
            // 对方忙
            // 对方不在线
            // 对方取消呼叫挂断
            // 对方拒绝来电
            case CANCEL:
            case REJECT:
            case NO_RESPONSE:
            case BUSY_LINE:
            case REMOTE_BUSY_LINE:
            case REMOTE_CANCEL:
            case REMOTE_REJECT:
            case REMOTE_NO_RESPONSE:
                // 文字提示
                VoiceOrVideoCallResultMessage callTips = new VoiceOrVideoCallResultMessage(describeCallEnd(endType, callDuration), mediaType);
                // Always inserted for this group, ahead of the optional peer notice below.
                RongIM.getInstance().insertMessage(Conversation.ConversationType.PRIVATE, conversationId, AccountManager.getInstance().getAccountInfo().getUid(), callTips, null);
                // For end types other than 1 and 2, a second text from the peer is added. The
                // conversation's unread state is then cleared so the inserted note does not count
                // as unread.
                if (endType != 1 && endType != 2) {
                    TextMessage message = new TextMessage(ResourceUtils.getString(R.string.str_busy_no_accept));
                    RongIM.getInstance().insertMessage(Conversation.ConversationType.PRIVATE, conversationId, conversationId, message, null);
                    RongIM.getInstance().clearMessagesUnreadStatus(Conversation.ConversationType.PRIVATE, conversationId, null);
                }
                break;
            default:
                break;
        }
    }

    /**
     * 通话结束的描述文字；挂断类结束返回通话时长
     */
    private static String describeCallEnd(int endCall, int elapsedTime) {
        // Stays null for reasons outside the listed cases; insertCallRecord only calls this method
        // with listed reasons.
        String number = null;
        switch (CallEndReason.fromValue(endCall)) {
            // 执行呼出挂断
            case CANCEL:
                number = ResourceUtils.getString(R.string.str_call_cancel);
                break;
            case REJECT:
                number = ResourceUtils.getString(R.string.str_call_reject);
                break;
            case NO_RESPONSE:
            case BUSY_LINE:
            case REMOTE_BUSY_LINE:
            case REMOTE_NO_RESPONSE:
                number = ResourceUtils.getString(R.string.rc_voip_mt_busy);
                break;
            // 执行呼入挂断
            case REMOTE_CANCEL:
                number = ResourceUtils.getString(R.string.str_call_remote_cancel);
                break;
            case REMOTE_REJECT:
                number = ResourceUtils.getString(R.string.str_call_remote_reject);
                break;
            case REMOTE_HANGUP:
            case HANGUP:
            case NETWORK_ERROR:
            case REMOTE_NETWORK_ERROR:
            case HANGUP_SYSTEM:
            case CHARGING_FAILURE:
            case INSUFFICIENT_BALANCE:
            case FORCE_CLOSE:
                // Calls of an hour or more show hours. For example, 3725 s gives 3725/3600 = 1,
                // then 125/60 = 2 and 3725 % 60 = 5, so the result is "1:02:05".
                if (elapsedTime >= 3600) {
                    number = String.format("%d:%02d:%02d", elapsedTime / 3600, (elapsedTime % 3600) / 60, elapsedTime % 60);
                } else {
                    // Below 3600 the % 3600 leaves the value unchanged, so minutes are elapsedTime
                    // / 60. For example, 125 gives "02:05" and 59 gives "00:59".
                    number = String.format("%02d:%02d", (elapsedTime % 3600) / 60, elapsedTime % 60);
                }
                break;
            default:
                break;
        }
        return number;
    }

    /**
     * 发送视频通话礼物消息
     */
    public static void sendGiftMessage(String id, GiftBean bean) {

        String nickName = AccountManager.getInstance().getAccountInfo().getNickname();
        String announceTitle = ResourceUtils.getString(R.string.gift_message_title);
        // The count in the announce text is lian × gift_array; for example, lian 3 and gift_array
        // 2 give "6".
        String announceContent = ResourceUtils.getFormattedString(R.string.gift_message_content,
                String.valueOf(bean.getLian() * bean.getGift_array()), bean.getName());
        // The reward is honey × lian × gift_array, with honey parsed from a string; for example,
        // "10", 3 and 2 give "60". A non-numeric or null honey throws NumberFormatException before
        // anything is sent.
        String message3 = ResourceUtils.getFormattedString(R.string.gift_message_reward,
                String.valueOf(Integer.parseInt(bean.getHoney())
                        * bean.getLian() * bean.getGift_array()));
        String id1 = Integer.toString(bean.getId());
        String message1 = nickName + ":" + ResourceUtils.getString(R.string.gift_tag);

        int currentLevel = 0;
        // The current level defaults to 0 when getQinmi_upgrade_gift() returns null.
        if (bean.getQinmi_upgrade_gift() != null) {
            currentLevel = bean.getQinmi_upgrade_gift().getCurrent_qinmi_level();
        }

        // The count field multiplies getCount(), not getLian(), by gift_array, so it can differ
        // from the count in the announce text. honey is parsed a second time here.
        GiftMessage giftObject = new GiftMessage(announceTitle, announceContent, message3,
                "1", id1, String.valueOf(bean.getCount() * bean.getGift_array()),
                bean.getLargeGiftImage(), Integer.parseInt(bean.getHoney()), currentLevel);

        if (RongIM.getInstance() != null) {
            // message1, the nickname followed by the gift tag, fills both text arguments that
            // follow the content.
            RongIM.getInstance().sendMessage(Conversation.ConversationType.PRIVATE, id, giftObject, message1, message1, null, null);
        }
    }

    /**
     * 发送视频通话延时消息
     */
    public static void sendExtensionMessage(String id) {
        ExtentionMessage extensionObject = new ExtentionMessage(5);

        if (RongIM.getInstance() != null) {
            // Every argument after the content is null.
            RongIM.getInstance().sendMessage(Conversation.ConversationType.PRIVATE, id, extensionObject, null, null, null, null);
        }
    }

    /**
     * 收发通知消息
     *
     * @param id      对方userId
     * @param message 消息内容
     */
    public static void sendHangupMessage(String id, HangupMessageBean message) {
        // The bean is serialised once, so the channel send and the delayed task carry the same
        // JSON.
        String msg = new Gson().toJson(message);
        // When no signal API exists the channel send is skipped, but the delayed task is still
        // scheduled.
        if (VoipManager.getInstance().getSignalApi() != null) {
            VoipManager.getInstance().getSignalApi().messageChannelSend(message.getChannel_name(), msg, null);
        }
        // DelayedSendTask receives the same JSON and the peer id and runs about one second later
        // on the static handler.
        handler.postDelayed(new DelayedSendTask(msg, id), 1000);
    }

    public static void insertRejectMessage(Context context, String id, int reason, int mediaType) {
        String description = "";
        // reason selects the text: 2 gives the reject text, 11 the remote-cancel text, and 5, 15
        // or 13 the not-answered text. Any other value leaves the description empty, and the
        // message is still inserted.
        if (reason == 2) {// 拒绝
            description = context.getString(R.string.str_call_reject);
        } else if (reason == 11) {
            description = context.getString(R.string.str_call_remote_cancel);
        } else if (reason == 5 || reason == 15 || reason == 13) {
            description = context.getString(R.string.str_phone_not_accept);
        }

        VoiceOrVideoCallResultMessage callTips = new VoiceOrVideoCallResultMessage(description, mediaType);
        RongIM.getInstance().insertMessage(Conversation.ConversationType.PRIVATE, id, AccountManager.getInstance().getAccountInfo().getUid(), callTips, null);
    }

    /**
     * 拒绝呼叫
     */
    public static void refuseCall(VoipBean voipBean) {
        // Sends the refusal on the signalling API with the JSON of DisconnectedBean(0), then
        // reports REJECT through CallProxy so the current listener can react. With no listener
        // set, only the refusal goes out.
        VoipManager.getInstance().getSignalApi().channelInviteRefuse(voipBean.getChannel_name(), voipBean.getTarget_uid(), 0, new Gson().toJson(new DisconnectedBean(0)));
        CallProxy.getInstance().onCallDisconnected(CallEndReason.REJECT);
    }

    public static void startCall() {
        // Posts a heartbeat request whose result is handled by CallStartCallback.
        HeartbeatRequest request = new HeartbeatRequest(new CallStartCallback());
        request.post();
    }
}
