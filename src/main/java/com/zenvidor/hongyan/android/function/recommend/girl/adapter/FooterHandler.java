/*
 * Resets the GirlAdapter footer to LOADMORE_INIT and redraws the list when message 1 arrives,
 * which GirlAdapter.setLoadState schedules one second after a load failure.
 */
package com.zenvidor.hongyan.android.function.recommend.girl.adapter;

import android.os.Handler;
import android.os.Message;

class FooterHandler extends Handler {
    final GirlAdapter adapter;

    FooterHandler(GirlAdapter adapter) {
        this.adapter = adapter;
    }

    @Override
    public void handleMessage(Message msg) {
        if (msg.what == 1) {
            adapter.loadState = GirlAdapter.LOADMORE_INIT;
            adapter.notifyDataSetChanged();
        }
        super.handleMessage(msg);
    }
}
