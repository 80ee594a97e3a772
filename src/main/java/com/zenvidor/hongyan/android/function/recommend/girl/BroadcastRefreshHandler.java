/*
 * Lives inside BroadcastManager and turns the delayed message 0 from BroadcastCallback back into
 * refreshBroadcasts. Messages with any other what code are ignored.
 */
package com.zenvidor.hongyan.android.function.recommend.girl;

import android.os.Handler;
import android.os.Message;

class BroadcastRefreshHandler extends Handler {

    final BroadcastManager manager;

    BroadcastRefreshHandler(BroadcastManager manager) {
        this.manager = manager;
    }

    @Override
    public void handleMessage(Message msg) {
        if (msg.what == 0) {
            manager.refreshBroadcasts();
        }
    }
}
