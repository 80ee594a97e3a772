/*
 * Decides what happens to each push notification delivered through Rong push; both overrides
 * return true on every path. Chat room pushes are ignored. Extension pushes carry JSON push data
 * whose "type" selects the action. New-fan pushes are ignored. Other pushes go to
 * PushMessageHandler unless they are ban or live-start notices or come from sender "1000".
 */
package com.zenvidor.hongyan.android.application;

import android.content.Context;
import android.text.TextUtils;
import android.util.Log;

import com.zenvidor.hongyan.android.audioplay.DeskPrefs;
import com.zenvidor.hongyan.android.function.account.AccountManager;
import com.zenvidor.hongyan.android.function.message.PushMessageHandler;
import com.zenvidor.hongyan.android.function.message.bean.ExtentionValue;
import com.zenvidor.hongyan.android.function.voip.VoipManager;
import com.zenvidor.hongyan.android.log.AppLogger;
import com.zenvidor.hongyan.android.module.plugin.report.PluginInstallReporter;
import com.zenvidor.hongyan.android.voipcall.VoipCallHelper;

import io.rong.imlib.model.Conversation;
import io.rong.push.PushType;
import io.rong.push.notification.PushMessageReceiver;
import io.rong.push.notification.PushNotificationMessage;

import org.json.JSONException;
import org.json.JSONObject;

public class MyReceivePushMessageReceiver extends PushMessageReceiver {
    @Override
    public boolean onNotificationMessageArrived(Context context, PushType pushType, PushNotificationMessage pushNotificationMessage) {
        if (pushNotificationMessage.getConversationType().equals(Conversation.ConversationType.CHATROOM)) {
            return true;
        }
        String objectName = pushNotificationMessage.getObjectName();
        if (objectName.equals("HY:extention")) {
            // Push data that is empty or lacks "type" or "msgInfo" falls through to the final
            // return with no action.
            if (!TextUtils.isEmpty(pushNotificationMessage.getPushData())) {
                try {
                    JSONObject jSONObject = new JSONObject(pushNotificationMessage.getPushData());
                    if (jSONObject.has("type") && jSONObject.has("msgInfo")) {
                        // getJSONObject throws JSONException when msgInfo is not a JSON object.
                        // The catch then prints the trace and returns true.
                        Log.i("msglog", "msgInfo is:" + jSONObject.getJSONObject("msgInfo").toString());
                        int optInt = jSONObject.optInt("type");
                        if (optInt == 3) {
                            PushMessageHandler.getInstance().handlePushMessage(pushNotificationMessage);
                            return true;
                        } else if (optInt == 4) {
                            // Type 4 mirrors MessageReceiveListener: a created app with a VIP
                            // account only reports plugin install status if it is not yet
                            // uploaded. During a call the push is ignored. Otherwise the push goes
                            // to PushMessageHandler and the parsed fake call value is posted as an
                            // event.
                            if (sfApplication.created && AccountManager.getInstance().getAccountInfo().isVip()) {
                                boolean uploaded = DeskPrefs.open(context, "preference_settings", 0).getBoolean("has_upload_install_plugin_status" + AccountManager.getInstance().getAccountInfo().getUid(), false);
                                if (!uploaded) {
                                    PluginInstallReporter.report(context);
                                }
                                return true;
                            } else if (VoipManager.getInstance().isInCall()) {
                                return true;
                            } else {
                                ExtentionValue.FakeCallValueBean fakeCallValueBean = ExtentionValue.parseValue(jSONObject.getJSONObject("msgInfo").toString(), ExtentionValue.FakeCallValueBean.class);
                                PushMessageHandler.getInstance().handlePushMessage(pushNotificationMessage);
                                sfApplication.postEvent(fakeCallValueBean);
                                return true;
                            }
                        } else if (optInt != 5) {
                            return true;
                        } else {
                            AppLogger.info("calllog", "wakeupMessage");
                            VoipCallHelper.endCall(false);
                            return true;
                        }
                    }
                } catch (JSONException e) {
                    e.printStackTrace();
                    return true;
                }
            }
        } else if (!objectName.equals("HY:newFansAdded")) {
            if (objectName.equals("HY:banaccount") || objectName.equals("HY:beautylivestartmessage")) {
                return true;
            }
            // Pushes from sender "1000" are not handed to PushMessageHandler.
            if (pushNotificationMessage.getSenderId().equals("1000")) {
                return true;
            }
            PushMessageHandler.getInstance().handlePushMessage(pushNotificationMessage);
            return true;
        }
        return true;
    }

    @Override
    public boolean onNotificationMessageClicked(Context context, PushType pushType, PushNotificationMessage pushNotificationMessage) {
        return true;
    }
}
