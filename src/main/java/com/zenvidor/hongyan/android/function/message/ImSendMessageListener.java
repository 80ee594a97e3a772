/*
 * Gates every outgoing RongIM message on the chat screen: returning the message lets RongIM send
 * it, and returning null holds it back. Offline sends are refused and their text is put back in
 * the input box. Free kinds pass straight through. Unpaid text or voice messages are handed to
 * ImConversationActivity.dispatchMessageTracking instead of being sent.
 */
package com.zenvidor.hongyan.android.function.message;

import android.text.TextUtils;
import android.util.Log;

import com.zenvidor.hongyan.android.R;
import com.zenvidor.hongyan.android.function.message.provide.ExtentionMessage;
import com.zenvidor.hongyan.android.function.message.provide.GiftMessage;
import com.zenvidor.hongyan.android.utils.NetworkUtils2;
import com.zenvidor.hongyan.android.utils.ToastUtils;

import io.rong.imkit.RongIM;
import io.rong.imlib.model.Message;
import io.rong.message.ImageMessage;
import io.rong.message.TextMessage;
import io.rong.message.VoiceMessage;

class ImSendMessageListener implements RongIM.OnSendMessageListener {

    final ImConversationActivity activity;

    ImSendMessageListener(ImConversationActivity activity){
        this.activity=activity;
    }

    @Override
    public Message onSend(Message message) {
        if (!NetworkUtils2.isNetworkAvailable(activity.getApplicationContext())) {
            ToastUtils.showToastRes(R.string.network_unavailable);
            if (message.getContent() instanceof TextMessage) {
                String content = ((TextMessage) message.getContent()).getContent();
                // The typed text is restored only when the fragment, its extension and its input
                // box all exist, so the user can send it again.
                if (!TextUtils.isEmpty(content) && activity.conversationFragment != null
                        && activity.conversationFragment.getExtension() != null
                        && activity.conversationFragment.getExtension().getInputEditText() != null)
                    activity.conversationFragment.getExtension().getInputEditText().setText(content);
            }
            return null;
        } else {
            Log.i("mzh", "message id:" + message.hashCode());
            // Target "1000" is never held back here, whatever the content.
            if ("1000".equals(message.getTargetId())) {
                return message;
            }
            //扩展消息、礼物不扣费
            if (message.getContent() instanceof ExtentionMessage) {
                return message;
            } else if (message.getContent() instanceof GiftMessage) {
                return message;
            } else if (message.getContent() instanceof TextMessage || message.getContent() instanceof VoiceMessage || message.getContent() instanceof ImageMessage) {

                //招呼语不扣费
                if (message.getContent() instanceof TextMessage
                        && "sign_say_hello".equals(((TextMessage) message.getContent()).getExtra())) {
                    return message;
                }

                // type is 1 for text and 3 for voice; images return before it is used.
                int type = 0;//1文本，3语音
                String extra = "";
                if (message.getContent() instanceof TextMessage) {
                    type = 1;
                    extra = ((TextMessage) message.getContent()).getExtra();
                } else if (message.getContent() instanceof ImageMessage) {//图片直接标记为已支付
                    ((ImageMessage) message.getContent()).setExtra("payed");
                    return message;
                } else {
                    type = 3;
                    extra = ((VoiceMessage) message.getContent()).getExtra();
                }

                // Text or voice already carrying extra "payed" goes out; anything else reaches the
                // tracking call.
                if (!TextUtils.isEmpty(extra) && "payed".equals(extra)) {//已支付
                    Log.i("mzh", "imageMessage or voiceMessage payed");
                    return message;
                }
                // The message goes to dispatchMessageTracking with its type, and null keeps RongIM
                // from sending this copy.
                ImConversationActivity.dispatchMessageTracking(activity, message, type);
                Log.i("mzh", "发送扣费请求");
                return null;
            }
        }
        // Any other content type is sent unchanged.
        return message;
    }

    @Override
    public boolean onSent(Message message, RongIM.SentMessageErrorCode sentMessageErrorCode) {
        // Only logs; every send result returns false.
        Log.i("mzh", "onSent...");
        return false;
    }

}
