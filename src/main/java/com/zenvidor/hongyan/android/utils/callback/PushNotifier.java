package com.zenvidor.hongyan.android.utils.callback;

import android.app.NotificationChannel;
import android.app.NotificationManager;
import android.app.PendingIntent;
import android.content.ActivityNotFoundException;
import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.os.Build;
import android.support.v4.app.NotificationCompat;
import android.text.TextUtils;

import com.zenvidor.hongyan.android.R;
import com.zenvidor.hongyan.android.application.NotifyReceiver;
import com.zenvidor.hongyan.android.application.sfApplication;
import com.zenvidor.hongyan.android.function.message.bean.HongyanImUserInfo;
import com.zenvidor.hongyan.android.function.message.provide.ExtentionMessage;
import com.zenvidor.hongyan.android.log.AppLogger;
import com.zenvidor.hongyan.android.utils.AppConfig;

import io.rong.imlib.model.Conversation;
import io.rong.imlib.model.Message;
import io.rong.imlib.model.UserInfo;
import io.rong.push.notification.PushNotificationMessage;

import java.nio.charset.StandardCharsets;

/**
 * 新消息的系统通知；点开后由 NotifyReceiver 打开会话（IM 未连接时经入口页）
 */
public class PushNotifier {

    private static final String CHANNEL_ID = "messages";
    private static final int NOTIFY_ID = 1000;
    private static PushNotifier instance;
    private final Context context;
    private final NotificationManager manager;
    private int unread;

    private PushNotifier(Context context) {
        this.context = context.getApplicationContext();
        manager = (NotificationManager) this.context.getSystemService(Context.NOTIFICATION_SERVICE);
        if (Build.VERSION.SDK_INT >= 26 && manager != null) {
            manager.createNotificationChannel(new NotificationChannel(CHANNEL_ID,
                    this.context.getString(R.string.notification_channel_messages), NotificationManager.IMPORTANCE_HIGH));
        }
    }

    public static synchronized PushNotifier getInstance(Context context) {
        if (instance == null) {
            instance = new PushNotifier(context);
        }
        return instance;
    }

    public void notifyMessage(Message message, UserInfo user) {
        Intent intent = notifyIntent(message.getConversationType(), message.getTargetId(), nameOf(user));
        if (message.getContent() instanceof ExtentionMessage) {
            intent.putExtra("isExtentionMessage", true);
            intent.putExtra("extentionMessageType", ((ExtentionMessage) message.getContent()).getType());
            intent.putExtra("extentionMessage", (ExtentionMessage) message.getContent());
        }
        show(nameOf(user), AppConfig.getMessageText(message), intent);
    }

    public void notifyPushMessage(PushNotificationMessage message, UserInfo user) {
        Intent intent = notifyIntent(message.getConversationType(), message.getTargetId(), nameOf(user));
        if ("HY:extention".equals(message.getObjectName())) {
            intent.putExtra("isExtentionMessage", true);
            intent.putExtra("extentionMessageType", AppConfig.getExtentionType(message));
            intent.putExtra("extentionMessage", new ExtentionMessage(message.getPushData().getBytes(StandardCharsets.UTF_8)));
        }
        show(nameOf(user), AppConfig.getPushText(message), intent);
    }

    private String nameOf(UserInfo user) {
        if (user != null && !TextUtils.isEmpty(user.getName())) {
            return user.getName();
        }
        return context.getString(R.string.app_name);
    }

    private Intent notifyIntent(Conversation.ConversationType type, String targetId, String title) {
        Intent intent = new Intent(context, NotifyReceiver.class);
        intent.putExtra("isNotify", true);
        intent.putExtra("type", type == null ? Conversation.ConversationType.PRIVATE.getName().toLowerCase()
                : type.getName().toLowerCase());
        intent.putExtra("targetId", targetId);
        intent.putExtra("title", title);
        return intent;
    }

    private void show(String title, String text, Intent intent) {
        if (manager == null) {
            return;
        }
        unread++;
        PendingIntent pending = PendingIntent.getBroadcast(context, NOTIFY_ID, intent,
                PendingIntent.FLAG_UPDATE_CURRENT | (Build.VERSION.SDK_INT >= 23 ? PendingIntent.FLAG_IMMUTABLE : 0));
        NotificationCompat.Builder builder = new NotificationCompat.Builder(context, CHANNEL_ID)
                .setSmallIcon(R.drawable.ic_launcher)
                .setContentTitle(title)
                .setContentText(text)
                .setNumber(unread)
                .setAutoCancel(true)
                .setDefaults(NotificationCompat.DEFAULT_ALL)
                .setContentIntent(pending);
        manager.notify(NOTIFY_ID, builder.build());
    }

    /**
     * 移除已显示的消息通知
     */
    public void cancelNotifications() {
        if (manager != null) {
            manager.cancel(NOTIFY_ID);
        }
    }

    /**
     * 移除本应用的全部通知并重新计数
     */
    public void clearNotifications() {
        unread = 0;
        if (manager != null) {
            manager.cancelAll();
        }
    }

    /**
     * 直接打开与消息发送者的会话
     */
    public static void openMessage(UserInfo rongUser, HongyanImUserInfo user, Message message) {
        if (message != null) {
            openConversation(message.getConversationType(), message.getTargetId(), titleOf(rongUser, user));
        }
    }

    public static void openPushMessage(UserInfo rongUser, HongyanImUserInfo user, PushNotificationMessage message) {
        if (message != null) {
            openConversation(message.getConversationType(), message.getTargetId(), titleOf(rongUser, user));
        }
    }

    private static String titleOf(UserInfo rongUser, HongyanImUserInfo user) {
        if (user != null && !TextUtils.isEmpty(user.getNickname())) {
            return user.getNickname();
        }
        return rongUser != null ? rongUser.getName() : "";
    }

    private static void openConversation(Conversation.ConversationType type, String targetId, String title) {
        Context context = sfApplication.getAppContext();
        String typeName = (type == null ? Conversation.ConversationType.PRIVATE : type).getName().toLowerCase();
        Uri uri = Uri.parse("rong://" + context.getApplicationInfo().packageName).buildUpon()
                .appendPath("conversation").appendPath(typeName)
                .appendQueryParameter("targetId", targetId)
                .appendQueryParameter("title", title).build();
        Intent intent = new Intent(Intent.ACTION_VIEW, uri);
        intent.setPackage(context.getPackageName());
        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        try {
            context.startActivity(intent);
        } catch (ActivityNotFoundException e) {
            AppLogger.error("PushNotifier", "no conversation page: " + e.getMessage());
        }
    }
}
