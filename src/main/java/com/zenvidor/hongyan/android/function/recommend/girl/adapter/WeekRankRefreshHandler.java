/*
 * Handler that, on message code 1, sets loadState to 0 on the MicroItemClickListener it holds and
 * calls that object's notifyDataSetChanged. Other codes go only to the base Handler.
 */
package com.zenvidor.hongyan.android.function.recommend.girl.adapter;

import android.os.Handler;
import android.os.Message;

class WeekRankRefreshHandler extends Handler {
    final MicroItemClickListener adapter;

    WeekRankRefreshHandler(MicroItemClickListener adapter) {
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
