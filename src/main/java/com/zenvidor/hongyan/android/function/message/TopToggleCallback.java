package com.zenvidor.hongyan.android.function.message;

import android.widget.Toast;

import com.zenvidor.hongyan.android.R;

import io.rong.imkit.RongContext;
import io.rong.imlib.RongIMClient;

/**
 * Shows a toast after a request to change a conversation's pinned state succeeds. The message
 * depends on conversation.isTop() read when the callback runs. Errors show nothing.
 */
class TopToggleCallback extends RongIMClient.ResultCallback<Boolean> {
    final ConversationOptionsListener item;

    TopToggleCallback(ConversationOptionsListener item) {
        this.item = item;
    }

    @Override
    public void onSuccess(Boolean aBoolean) {
        // True selects the cancel-top string and false selects the set-top string. The Boolean
        // result itself is not checked.
        if (item.conversation.isTop()) {
            Toast.makeText(RongContext.getInstance(), item.fragment.getString(R.string.rc_conversation_list_popup_cancel_top), Toast.LENGTH_SHORT).show();
        } else {
            Toast.makeText(RongContext.getInstance(), item.fragment.getString(R.string.rc_conversation_list_dialog_set_top), Toast.LENGTH_SHORT).show();
        }
    }

    @Override
    public void onError(RongIMClient.ErrorCode errorCode) {

    }
}
