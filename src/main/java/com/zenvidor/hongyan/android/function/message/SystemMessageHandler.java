/*
 * For messages with code 1, prepends the List in msg.obj to the activity's system message adapter,
 * which must already exist. Other codes are ignored.
 */
package com.zenvidor.hongyan.android.function.message;

import android.os.Handler;
import android.os.Message;

import java.util.List;

class SystemMessageHandler extends Handler {
    final SystemMessageActivity activity;

    SystemMessageHandler(SystemMessageActivity activity) {
        this.activity = activity;
    }

    @Override
    public void handleMessage(Message msg) {
        switch (msg.what) {
            case 1:
                this.activity.adapter.prependMessages((List) msg.obj);
                return;
            default:
                return;
        }
    }
}
