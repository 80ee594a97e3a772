/*
 * Singleton that decides how a received IM message or an offline push is surfaced. handleMessage
 * posts an event bus event when neither the suppression check nor the application's started flag
 * is true. Otherwise VIP accounts go straight to notifyMessage, and other accounts first have the
 * sender checked by MessageCenter. notifyMessage picks a lock-screen activity, a full notification
 * activity or a floating overlay, then calls showMessageReply. Pushes follow a similar path
 * through handlePushMessage and notifyPushMessage. showMessageReply notifies through PushNotifier
 * once the sender's user info is cached, and requests it first when it is not.
 */
package com.zenvidor.hongyan.android.function.message;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.text.TextUtils;
import android.util.Log;

import com.zenvidor.hongyan.android.activity.ActivityStackManager;
import com.zenvidor.hongyan.android.application.sfApplication;
import com.zenvidor.hongyan.android.audioplay.DeskPrefs;
import com.zenvidor.hongyan.android.function.account.AccountManager;
import com.zenvidor.hongyan.android.function.message.bean.ChatMessageHolder;
import com.zenvidor.hongyan.android.function.message.bean.ReceivedMessageEvent;
import com.zenvidor.hongyan.android.function.message.provide.ExtentionMessage;
import com.zenvidor.hongyan.android.function.message.request.ImUserInfoRefreshRequest;
import com.zenvidor.hongyan.android.utils.ToastUtils2;
import com.zenvidor.hongyan.android.utils.callback.PushNotifier;

import io.rong.imkit.RongContext;
import io.rong.imlib.model.Message;
import io.rong.imlib.model.UserInfo;
import io.rong.push.notification.PushNotificationMessage;

import java.util.ArrayList;
import java.util.List;

public class PushMessageHandler {

    /**
     * Created lazily in getInstance and shared by all callers.
     */
    private static PushMessageHandler instance;
    /**
     * The application context is taken once, when the singleton is built.
     */
    Context context = sfApplication.getAppContext();

    private PushMessageHandler() {

    }

    /**
     * 发送带目标id的消息事件
     */
    private void postGatherMessage(Message message) {
        // The holder's flag is set to true and its text is the target id, so listeners can tell
        // these events apart from plain received-message events.
        ChatMessageHolder holder = new ChatMessageHolder();
        holder.setMessage(message);
        holder.setFlag(true);
        holder.setText(message.getTargetId());
        sfApplication.postEvent(holder);
    }

    /**
     * 发送消息事件
     */
    private void postMessageEvent(Message message) {
        ReceivedMessageEvent event = new ReceivedMessageEvent();
        event.setMessage(message);
        sfApplication.postEvent(event);
    }

    /**
     * 判断抑制告知消息弹窗逻辑
     */
    final void notifyMessage(Message message) {
        // The same two checks as in handleMessage are read again at call time. When both are
        // false, the message is only posted as an event and no notification UI is shown.
        boolean typeGuard = isNotificationSuppressed();
        boolean startedGuard = sfApplication.getInstance().isStarted();
        if (!typeGuard && !startedGuard) {
            // 类型9的扩展消息单独发送
            if (message.getContent() instanceof ExtentionMessage
                    && ((ExtentionMessage) message.getContent()).getType() == 9) {
                // Extension messages of type 9 use the gathered-event path.
                postGatherMessage(message);
            } else {
                postMessageEvent(message);
            }
            return;
        }

        boolean overlayGuard = ToastUtils2.hasOverlayPermission(context);
        if (ToastUtils2.isKeyguardLocked(context)) {
            // FLAG_ACTIVITY_NEW_TASK is needed because the application context, not an activity,
            // starts this activity.
            context.startActivity(new Intent(context, LockedMsgNotificationActivity.class).putExtra("message", message)
                    .addFlags(Intent.FLAG_ACTIVITY_NEW_TASK));
        } else if (!overlayGuard) {
            Log.i("notify", "不是锁屏，不是悬浮");
            // Without overlay permission, a full activity is launched in place of the floating
            // view.
            NotVipNotificationActivity.launchFromMessage(message);
        } else {
            // The overlay is shown from a task posted to the main thread.
            sfApplication.postToMain(new FloatingNotifyTask(this, message));
        }

        // Runs after any of the three display branches, so the reply notification is attempted in
        // each case.
        showMessageReply(message, null);
    }

    public static PushMessageHandler getInstance() {
        // Double-checked creation takes the lock only while the instance is still null.
        if (instance == null) {
            synchronized (PushMessageHandler.class) {
                if (instance == null) {
                    instance = new PushMessageHandler();
                }
            }
        }
        return instance;
    }

    void notifyPushMessage(PushNotificationMessage message) {
        boolean overlayGuard = ToastUtils2.hasOverlayPermission(context);
        ToastUtils2.isKeyguardLocked(context);
        // Here only overlay permission chooses the path. The lock-screen result above does not
        // change it.
        if (!overlayGuard) {
            NotVipNotificationActivity.launchFromPush(message);
        } else {
            sfApplication.postToMain(new PushNotifyTask(this, message));
        }

        showMessageReply(null, message);
    }


    /**
     * 处理收到的消息
     */
    public void handleMessage(Message message) {
        boolean startedGuard = sfApplication.getInstance().isStarted();
        boolean typeGuard = isNotificationSuppressed();
        // If both flags are false, the message becomes an in-app event and no notification or
        // sender check happens.
        if (!typeGuard && !startedGuard) {

            if (message.getContent() instanceof ExtentionMessage
                    && ((ExtentionMessage) message.getContent()).getType() == 9) {
                postGatherMessage(message);
            } else {
                postMessageEvent(message);
            }
        } else {
            // Live messages test isPurchasedVip, while pushes test isVipSaved.
            if (AccountManager.getInstance().isPurchasedVip()) {
                notifyMessage(message);
            } else {
                // The sender check is asynchronous. MessageSendResultListener is given this
                // handler and the message to continue with.
                MessageCenter.getInstance(context)
                        .checkUser(message.getSenderUserId(),
                                new MessageSendResultListener(this, message));
            }
        }
    }



    /**
     * Returns true when the app is in the foreground or the current activity is one of the two
     * notification activities.
     */
    private boolean isNotificationSuppressed() {
        boolean inForeground = ToastUtils2.isAppInForeground(context);
        ActivityStackManager manager = ActivityStackManager.getInstance();
        Activity currentActivity = manager.getCurrentActivity();
        return (currentActivity instanceof NotVipNotificationActivity
                || currentActivity instanceof LockedMsgNotificationActivity)
                || inForeground;
    }

    /**
     * 处理推送消息
     */
    public void handlePushMessage(PushNotificationMessage message) {
        boolean vipGuard = AccountManager.getInstance().isVipSaved();
        if (vipGuard) {
            notifyPushMessage(message);
        } else {
            // PushUserLookupCallback shows the push only when the sender is not reported as mine.
            MessageCenter.getInstance(context)
                    .checkUser(message.getSenderId(),
                            new PushUserLookupCallback(this, message));
        }
    }

    /**
     * 是否显示消息回复页面
     */
    private void showMessageReply(Message message, PushNotificationMessage pushNotificationMessage) {
        // The default is true, so replies stay on unless the preference is set to false.
        boolean msgReplyEnabled = DeskPrefs.open(context).getBoolean("isMsgReply", true);
        if (!msgReplyEnabled) {
            return;
        }

        String uid;
        // Callers pass exactly one non-null argument. If both are given, the received message
        // takes precedence.
        if (message != null) {
            uid = message.getSenderUserId();
        } else {
            uid = pushNotificationMessage.getSenderId();
        }
        UserInfo imUser = RongContext.getInstance().getUserInfoFromCache(uid);

        // On a cache miss with a non-empty uid, a refresh request carrying the message or push is
        // sent, and this call returns without notifying. An empty uid does nothing.
        if (imUser == null) {
            if (!TextUtils.isEmpty(uid)) {
                List<String> uidList = new ArrayList<>();
                uidList.add(uid);
                ImUserInfoRefreshRequest request = new ImUserInfoRefreshRequest(uidList, context);
                if (message != null) {
                    request.setMessage(message);
                } else {
                    request.setPushMessage(pushNotificationMessage);
                }
                request.execute();
            }
            return;
        }
        if (message != null) {
            PushNotifier.getInstance(context).notifyMessage(message, imUser);
        } else {
            PushNotifier.getInstance(context).notifyPushMessage(pushNotificationMessage, imUser);
        }
    }
}
