/*
 * Handler that, on message code 1, sets the adapter's loadState to 0 and refreshes the whole list.
 * ChatListAdapter's setLoadState posts that code with a delay.
 */
package com.zenvidor.hongyan.android.function.recommend.girl.adapter;

import android.os.Handler;
import android.os.Message;

class ChatListRefreshHandler extends Handler {
    final ChatListAdapter adapter;

    ChatListRefreshHandler(ChatListAdapter adapter) {
        this.adapter = adapter;
    }

    @Override
    public void handleMessage(Message msg) {
        if (msg.what == 1) {
            this.adapter.loadState = 0;
            this.adapter.notifyDataSetChanged();
        }
        super.handleMessage(msg);
    }
}
