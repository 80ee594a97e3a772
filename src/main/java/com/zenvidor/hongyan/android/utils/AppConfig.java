package com.zenvidor.hongyan.android.utils;

import android.text.TextUtils;

import com.zenvidor.hongyan.android.R;
import com.zenvidor.hongyan.android.application.sfApplication;
import com.zenvidor.hongyan.android.function.message.provide.ExtentionMessage;

import org.json.JSONException;
import org.json.JSONObject;

import io.rong.imlib.model.Message;
import io.rong.imlib.model.MessageContent;
import io.rong.message.ImageMessage;
import io.rong.message.TextMessage;
import io.rong.message.VoiceMessage;
import io.rong.push.notification.PushNotificationMessage;

/**
 * 消息提醒中显示的摘要文字
 */
public class AppConfig {

    private static String text(int resId) {
        return sfApplication.getAppContext().getString(resId);
    }

    /**
     * 文字消息显示内容，图片、语音、通话等显示类型
     */
    public static String getMessageDigest(Message message) {
        // A null message or null content falls through to the generic new-message text.
        MessageContent content = message == null ? null : message.getContent();
        if (content instanceof TextMessage) {
            // Text messages show their own content unchanged.
            return ((TextMessage) content).getContent();
        } else if (content instanceof ImageMessage) {
            return text(R.string.digest_picture);
        } else if (content instanceof VoiceMessage) {
            return text(R.string.digest_voice);
        } else if (content instanceof ExtentionMessage) {
            int type = ((ExtentionMessage) content).getType();
            if (type == ExtentionMessage.WHO_SEE_ME_EXTENTION_TYPE) {
                return text(R.string.title_who_visit_me);
            } else if (type == ExtentionMessage.FAKE_CALL_EXTENTION_TYPE
                    || type == ExtentionMessage.VOIP_CALL_EXTENTION_TYPE) {
                return text(R.string.digest_call);
            }
        }
        return text(R.string.digest_new_message);
    }

    /**
     * getMessageText and getContentText return exactly the same digest.
     */
    public static String getMessageText(Message message) {
        return getMessageDigest(message);
    }

    public static String getContentText(Message message) {
        return getMessageDigest(message);
    }

    public static String getPushText(PushNotificationMessage message) {
        // Null or empty push content is replaced by the generic new-message text.
        if (message == null || TextUtils.isEmpty(message.getPushContent())) {
            return text(R.string.digest_new_message);
        }
        return message.getPushContent();
    }

    public static String getPushNotificationText(PushNotificationMessage message) {
        return getPushText(message);
    }

    public static String getContentText(PushNotificationMessage message) {
        return getPushText(message);
    }

    /**
     * 扩展消息推送的类型（推送附带数据中的 type），读不到时为 -1
     */
    public static int getExtentionType(PushNotificationMessage message) {
        if (message == null || TextUtils.isEmpty(message.getPushData())) {
            return -1;
        }
        try {
            // optInt returns -1 when "type" is missing or not a number. Malformed JSON is caught
            // below and also gives -1.
            return new JSONObject(message.getPushData()).optInt("type", -1);
        } catch (JSONException e) {
            return -1;
        }
    }

    public static int getPushType(PushNotificationMessage message) {
        return getExtentionType(message);
    }
}
