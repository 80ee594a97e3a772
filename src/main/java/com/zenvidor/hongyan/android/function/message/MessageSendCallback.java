/*
 * Handles the server's answer to a chargeable send of one chat message. On success the message's
 * hashCode is removed from the activity's pending set. Status 1 writes the message locally as a
 * sent outgoing message. Any other status tags the text or voice content with "payed", sends it
 * through RongIM and shows the returned gold. A non-VIP prompt can then appear at most once per
 * user per day. On error the code chooses a failure dialog, the VIP dialog or a toast, and text is
 * put back into the input box.
 */
package com.zenvidor.hongyan.android.function.message;

import android.text.TextUtils;
import android.util.Log;
import android.widget.Toast;

import com.zenvidor.hongyan.android.R;
import com.zenvidor.hongyan.android.function.account.AccountManager;
import com.zenvidor.hongyan.android.function.message.bean.MsgSendBean;
import com.zenvidor.hongyan.android.utils.ToastUtils2;
import com.zenvidor.hongyan.android.utils.callback.BaseRequest;
import com.zenvidor.hongyan.android.utils.callback.RequestError;

import io.rong.imkit.RongIM;
import io.rong.imlib.IRongCallback;
import io.rong.imlib.model.Conversation;
import io.rong.imlib.model.Message;
import io.rong.message.TextMessage;
import io.rong.message.VoiceMessage;

class MessageSendCallback implements BaseRequest.ResponseListener<MsgSendBean> {
    final ImConversationActivity activity;
    final Message message;
    final int position;

    MessageSendCallback(ImConversationActivity activity, Message message, int position) {
        this.activity = activity;
        this.message = message;
        this.position = position;
    }

    @Override
    public void onSuccess(MsgSendBean response) {
        activity.pendingMessages.remove(Integer.valueOf(message.hashCode()));
        //status为1时表示不用收费
        if (response.getStatus() == 1) {
            // The free path records the message with status SENT through insertOutgoingMessage
            // instead of calling sendMessage.
            RongIM.getInstance().insertOutgoingMessage(Conversation.ConversationType.PRIVATE, message.getTargetId(), Message.SentStatus.SENT, message.getContent(), null);
        } else {
            //状态为0或者其他时表示正常收费
            if (message.getContent() instanceof TextMessage) {
                ((TextMessage) message.getContent()).setExtra("payed");
            } else {//VoiceMessage
                ((VoiceMessage) message.getContent()).setExtra("payed");
            }
            // Only text or voice content can reach this path, since any content that is not a
            // TextMessage is cast to VoiceMessage just above.
            Log.i("mzh", "remove message after hashCode:" + message.hashCode());
            // Push content, push data and the send callback are all null, so the result of this
            // send is not reported back to this class.
            RongIM.getInstance().sendMessage(message, (String) null, (String) null, (IRongCallback.ISendMessageCallback) null);
            Log.i("mzh", "扣费成功！" + activity.pendingMessages.size());

            // The gold value from the response is shown after the charged send.
            activity.showHongyanbi(response.getGold());
        }

        //弹出非VIP提示
        if (activity.vipDialog == null && !activity.prefs.getBoolean(activity.myUid + ToastUtils2.getTodayDayOfMonth(), false) && !AccountManager.getInstance().getAccountInfo().isVip() && response.getDel_gold() > 0) {
            // Requires that no VIP dialog exists yet, that today's flag for this user is unset,
            // that the account is not VIP, and that the response reports gold deducted above zero.
            activity.showVipDialog(message, position);
            // The flag is written and committed right away, so the prompt is not shown again on
            // the same day of the month.
            activity.prefs.setBoolean(activity.myUid + ToastUtils2.getTodayDayOfMonth(), true);
            activity.prefs.commitEdits();
        }
    }

    @Override
    public void onError2(RequestError subError) {
        // 消息发送不成功
        if (subError.getCode() == -1 || subError.getCode() == -2) {
            // For codes -1 and -2, the pending entry is removed and the failure dialog shown only
            // while the activity is not finishing.
            if (!activity.isFinishing()) {
                activity.pendingMessages.remove(Integer.valueOf(message.hashCode()));
                activity.showSendFailDialog();
            }
        } else if (subError.getCode() == -3) {
            activity.showVipDialog(message, position);
        } else {
            Toast.makeText(activity.getApplicationContext(), R.string.str_message_send_faild, Toast.LENGTH_SHORT).show();
        }

        //恢复输入框中的内容
        if (message.getContent() instanceof TextMessage) {
            // Only non-empty text is restored, so the user can resend it. Voice content is not
            // restored, and nothing happens unless the fragment, input panel and edit text all
            // exist.
            String textContent = ((TextMessage) message.getContent()).getContent();
            if (!TextUtils.isEmpty(textContent)) {
                if (activity.conversationFragment != null && activity.conversationFragment.getInputPanel() != null && activity.conversationFragment.getInputPanel().getInputEditText() != null) {
                    activity.conversationFragment.getInputPanel().getInputEditText().setText(textContent);
                }
            }
        }
    }
}
