/*
 * Handles the system message load: keeps only HY:onenews and HY:multnews messages, builds a new
 * SystemMessageAdapter over the activity's messages, and scrolls to the end. Errors are ignored.
 */
package com.zenvidor.hongyan.android.function.message;

import com.zenvidor.hongyan.android.function.message.adapter.SystemMessageAdapter;

import io.rong.imkit.model.UIMessage;
import io.rong.imlib.RongIMClient;

import java.util.List;

class SystemMessageLoadCallback extends RongIMClient.ResultCallback<List<UIMessage>> {
    final SystemMessageActivity activity;

    SystemMessageLoadCallback(SystemMessageActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onSuccess(List<UIMessage> uiMessages) {
        for (int i = 0; i < uiMessages.size(); i++) {
            UIMessage newMessage = uiMessages.get(i);
            if (newMessage.getObjectName().equals("HY:onenews") || newMessage.getObjectName().equals("HY:multnews")) {
                // Calling addFirst for each kept message in turn reverses the incoming order. For
                // example, if A, B and C arrive, messages holds C, B, A ahead of anything already
                // there.
                this.activity.messages.addFirst(newMessage);
            }
        }
        this.activity.adapter = new SystemMessageAdapter(this.activity.messages, this.activity);
        this.activity.listView.setAdapter(this.activity.adapter);
        // With fewer than two messages no scroll is done, and the list stays at its top.
        if (this.activity.messages.size() >= 2) {
            this.activity.listView.setSelection(this.activity.adapter.getCount() - 1);
        }
    }

    @Override
    public void onError(RongIMClient.ErrorCode errorCode) {
    }
}
