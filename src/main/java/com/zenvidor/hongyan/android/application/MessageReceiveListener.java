/*
 * Handles each incoming Rong IM message. It first counts text, image and voice messages per sender
 * in the local database, then routes the message by conversation type, object name and content
 * class to app events, account updates, call control, the chat room manager or push handling.
 * Several branches return early, so order matters: beauty-live-start, ban, new-fan and extension
 * messages stop before the chat room and push steps. onReceived returns true on every path.
 */
package com.zenvidor.hongyan.android.application;

import android.util.Log;

import com.zenvidor.hongyan.android.audioplay.DeskPrefs;
import com.zenvidor.hongyan.android.common.MessageContainer;
import com.zenvidor.hongyan.android.common.MessageHolder;
import com.zenvidor.hongyan.android.common.SentMessage;
import com.zenvidor.hongyan.android.db.DbManager;
import com.zenvidor.hongyan.android.db.MessageRecordManager;
import com.zenvidor.hongyan.android.function.account.AccountManager;
import com.zenvidor.hongyan.android.function.message.PushMessageHandler;
import com.zenvidor.hongyan.android.function.message.bean.ExtentionValue;
import com.zenvidor.hongyan.android.function.message.event.MessageInfoEvent;
import com.zenvidor.hongyan.android.function.message.event.ServiceMessageEvent;
import com.zenvidor.hongyan.android.function.message.provide.BanaccountMessage;
import com.zenvidor.hongyan.android.function.message.provide.BeautyCallInvitationMessage;
import com.zenvidor.hongyan.android.function.message.provide.CallInvitationMessage;
import com.zenvidor.hongyan.android.function.message.provide.ExtentionMessage;
import com.zenvidor.hongyan.android.function.message.provide.LiftBanMessage;
import com.zenvidor.hongyan.android.function.message.provide.UpgradeMessage;
import com.zenvidor.hongyan.android.function.mine.message.FansCountEvent;
import com.zenvidor.hongyan.android.function.voicechat.ChatRoomManager;
import com.zenvidor.hongyan.android.function.voicechat.message.FamilyBadgeUpgradeMessage;
import com.zenvidor.hongyan.android.function.voicechat.message.RedEnvelopePrepareMessage;
import com.zenvidor.hongyan.android.function.voip.CallEndReason;
import com.zenvidor.hongyan.android.function.voip.CallProxy;
import com.zenvidor.hongyan.android.function.voip.VoipManager;
import com.zenvidor.hongyan.android.function.voip.bean.HangupMessageBean;
import com.zenvidor.hongyan.android.module.plugin.report.PluginInstallReporter;
import com.zenvidor.hongyan.android.voipcall.VoipCallHelper;
import com.google.gson.Gson;

import io.rong.imlib.RongIMClient;
import io.rong.imlib.model.Conversation;
import io.rong.imlib.model.Message;
import io.rong.message.ImageMessage;
import io.rong.message.TextMessage;
import io.rong.message.VoiceMessage;

public class MessageReceiveListener implements RongIMClient.OnReceiveMessageListener {
    // Counts received text, image and voice messages per sender in the local database.
    private void countReceivedMessage(Message message) {
        if ((message.getContent() instanceof TextMessage) || (message.getContent() instanceof ImageMessage) || (message.getContent() instanceof VoiceMessage)) {
            DbManager dbManager = sfApplication.getInstance().database;
            String senderUserId = message.getSenderUserId();
            String uid = AccountManager.getInstance().getAccountInfo().getUid();
            // The lookup result goes to ReceiveCountQueryCallback, which inserts a first record
            // for this uid and sender or raises the stored receive_count by one.
            dbManager.queryWithCallback(uid, senderUserId, new ReceiveCountQueryCallback(this, dbManager, uid, senderUserId));
        }
    }

    @Override
    public boolean onReceived(Message message, int i) {
        Log.i("msglog", "收到消息 message:" + message.getContent().toString() + ",conversationType:" + message.getConversationType());
        // Counting runs before any routing, so messages that later return early are still counted.
        countReceivedMessage(message);
        // Messages named "HY:beautylivestartmessage" are counted and otherwise ignored.
        if (message.getObjectName().equals("HY:beautylivestartmessage")) {
            return true;
        }
        // Private messages from sender "1000" become a ServiceMessageEvent with a count of one.
        // The exception is "HY:extention" messages of type 1, which stop here. Other sender "1000"
        // messages keep going through the checks below.
        if (message.getConversationType().equals(Conversation.ConversationType.PRIVATE) && message.getSenderUserId().equals("1000")) {
            if (message.getObjectName().equals("HY:extention") && ((ExtentionMessage) message.getContent()).getType() == 1) {
                return true;
            }
            ServiceMessageEvent serviceMessageEvent = new ServiceMessageEvent();
            serviceMessageEvent.setMsgCount(1);
            serviceMessageEvent.setMessage(message);
            sfApplication.postEvent(serviceMessageEvent);
        }
        // System conversation messages are wrapped in a MessageContainer and posted, and
        // processing continues.
        if (message.getConversationType().equals(Conversation.ConversationType.SYSTEM)) {
            MessageContainer messageContainer = new MessageContainer();
            messageContainer.setMessage(message);
            sfApplication.postEvent(messageContainer);
        }
        // Private "HY:callGift" messages are posted as a SentMessage event, and processing
        // continues.
        if (message.getConversationType().equals(Conversation.ConversationType.PRIVATE) && message.getObjectName().equals("HY:callGift")) {
            SentMessage sentMessage = new SentMessage();
            sentMessage.setMessage(message);
            sfApplication.postEvent(sentMessage);
        }
        // Either kind of call invitation deletes the stored message record matching the current
        // uid, the message target and the invitation's call type.
        if (message.getContent() instanceof CallInvitationMessage) {
            CallInvitationMessage callInvitationMessage = (CallInvitationMessage) message.getContent();
            MessageRecordManager.getInstance().deleteMessage(AccountManager.getInstance().getAccountInfo().getUid(), message.getTargetId(), 1, callInvitationMessage.getCallType());
        }
        if (message.getContent() instanceof BeautyCallInvitationMessage) {
            BeautyCallInvitationMessage beautyCallInvitationMessage = (BeautyCallInvitationMessage) message.getContent();
            MessageRecordManager.getInstance().deleteMessage(AccountManager.getInstance().getAccountInfo().getUid(), message.getTargetId(), 1, beautyCallInvitationMessage.getCallType());
        }
        // The upgrade, lift-ban and ban branches are exclusive. An upgrade first updates the
        // account level and then posts the message. A lift-ban is wrapped in a MessageHolder. A
        // ban is posted and ends processing.
        if (message.getContent() instanceof UpgradeMessage) {
            UpgradeMessage upgradeMessage = (UpgradeMessage) message.getContent();
            AccountManager.getInstance().setLevel(upgradeMessage.getLevel());
            sfApplication.postEvent(upgradeMessage);
        } else if (message.getContent() instanceof LiftBanMessage) {
            MessageHolder messageHolder = new MessageHolder();
            messageHolder.setMessage(message);
            sfApplication.postEvent(messageHolder);
        } else if (message.getContent() instanceof BanaccountMessage) {
            sfApplication.postEvent((BanaccountMessage) message.getContent());
            return true;
        }
        // Each "HY:newFansAdded" message raises "new_fans_num" by one, so 4 becomes 5, then
        // commits, posts a FansCountEvent and stops.
        if (message.getObjectName().equals("HY:newFansAdded")) {
            int fansCount = sfApplication.getInstance().appConfig.getInt("new_fans_num", 0);
            sfApplication.getInstance().appConfig.setInt("new_fans_num", fansCount + 1);
            sfApplication.getInstance().appConfig.commitEdits();
            sfApplication.postEvent(new FansCountEvent());
            return true;
        }
        // Extension messages are dispatched on getType and always end processing here. Types 3 and
        // 9 go to PushMessageHandler, type 2 sets SVIP, and types 4, 5, 6, 8 and 10 have their own
        // handling. Any other type, including type 1 from senders other than "1000", does nothing
        // further.
        if (message.getObjectName().equals("HY:extention")) {
            ExtentionMessage extentionMessage = (ExtentionMessage) message.getContent();
            if (extentionMessage.getType() == 2) {
                AccountManager.getInstance().setSvip(1);
            } else if (extentionMessage.getType() != 3 && extentionMessage.getType() != 9) {
                if (extentionMessage.getType() == 4) {
                    // For type 4, once the application is created and the account is VIP, the code
                    // only reports plugin install status and returns. The report happens only if
                    // the per-uid "has_upload_install_plugin_status" preference is not yet true.
                    // Otherwise the parsed FakeCallValueBean is posted.
                    if (sfApplication.created && AccountManager.getInstance().getAccountInfo().isVip()) {
                        boolean uploaded = DeskPrefs.open(sfApplication.getAppContext(), "preference_settings", 0).getBoolean("has_upload_install_plugin_status" + AccountManager.getInstance().getAccountInfo().getUid(), false);
                        if (!uploaded) {
                            PluginInstallReporter.report(sfApplication.getAppContext());
                        }
                        return true;
                    }
                    sfApplication.postEvent((ExtentionValue.FakeCallValueBean) ExtentionValue.parseValue(extentionMessage.getMsgInfo(), ExtentionValue.FakeCallValueBean.class));
                } else if (extentionMessage.getType() == 6) {
                    // Type 6 parses a ForceEndCallValueBean from msgInfo and ends the channel call
                    // with its channel id, time and reason.
                    ExtentionValue.ForceEndCallValueBean forceEndCallValueBean = ExtentionValue.parseValue(extentionMessage.getMsgInfo(), ExtentionValue.ForceEndCallValueBean.class);
                    VoipCallHelper.endChannelCall(sfApplication.getAppContext(), forceEndCallValueBean.getChannelID(), forceEndCallValueBean.getChannelTime(), forceEndCallValueBean.getReason());
                } else if (extentionMessage.getType() == 5) {
                    // Type 5 ends the current call only when the signal API does not report
                    // isOnline as 1.
                    if (VoipManager.getInstance().getSignalApi().isOnline() != 1) {
                        VoipCallHelper.endCall(false);
                    }
                } else if (extentionMessage.getType() == 8) {
                    // Type 8 disconnects the call as a remote hangup only when the reason is
                    // REASON_HANGUP, a VoipBean exists and its channel name matches the message's.
                    HangupMessageBean hangupMessageBean = new Gson().fromJson(extentionMessage.getMsgInfo(), HangupMessageBean.class);
                    if (hangupMessageBean.getReason() == HangupMessageBean.REASON_HANGUP && VoipManager.getInstance().getVoipBean() != null && VoipManager.getInstance().getVoipBean().getChannel_name().equals(hangupMessageBean.getChannel_name())) {
                        CallProxy.getInstance().onCallDisconnected(CallEndReason.REMOTE_HANGUP);
                    }
                } else if (extentionMessage.getType() == 10) {
                    // Type 10 posts the parsed VipTipsValueBean as an event.
                    sfApplication.postEvent((ExtentionValue.VipTipsValueBean) ExtentionValue.parseValue(extentionMessage.getMsgInfo(), ExtentionValue.VipTipsValueBean.class));
                }
            } else {
                Log.i("msglog", "MyReceiver....");
                PushMessageHandler.getInstance().handleMessage(message);
            }
            return true;
        }
        // Red envelope prepare content is copied field by field into a MessageInfoEvent and
        // posted. The message then also reaches the chat room step below.
        if (message.getContent() instanceof RedEnvelopePrepareMessage) {
            MessageInfoEvent messageInfoEvent = new MessageInfoEvent();
            RedEnvelopePrepareMessage redEnvelopePrepareMessage = (RedEnvelopePrepareMessage) message.getContent();
            messageInfoEvent.startTime = redEnvelopePrepareMessage.getStartTime();
            messageInfoEvent.endTime = redEnvelopePrepareMessage.getEndTime();
            messageInfoEvent.giverName = redEnvelopePrepareMessage.getGiverName();
            messageInfoEvent.header = redEnvelopePrepareMessage.getHeader();
            messageInfoEvent.redEnvelopeId = redEnvelopePrepareMessage.getRedEnvelopeID();
            messageInfoEvent.roomId = redEnvelopePrepareMessage.getRoomID();
            messageInfoEvent.roomName = redEnvelopePrepareMessage.getRoomName();
            sfApplication.postEvent(messageInfoEvent);
        }
        // Chat room messages, red envelope prepares and family badge upgrades go to
        // ChatRoomManager wrapped in a SentMessage. Any other message with a positive i stops
        // here, as does one from sender "1000". Only the rest reach PushMessageHandler.
        if (message.getConversationType().equals(Conversation.ConversationType.CHATROOM) || (message.getContent() instanceof RedEnvelopePrepareMessage) || (message.getContent() instanceof FamilyBadgeUpgradeMessage)) {
            SentMessage sentMessage2 = new SentMessage();
            sentMessage2.setMessage(message);
            ChatRoomManager.getInstance().onReceiveMessage(sentMessage2);
        } else if (i > 0) {
            return true;
        } else {
            if (message.getSenderUserId().equals("1000")) {
                return true;
            }
            PushMessageHandler.getInstance().handleMessage(message);
        }
        return true;
    }
}
