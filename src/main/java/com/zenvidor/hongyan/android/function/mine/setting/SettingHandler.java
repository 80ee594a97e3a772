/*
 * Main-thread handler that copies the cacheSize text computed by CacheSizeTask into the label; the
 * message contents are ignored.
 */
package com.zenvidor.hongyan.android.function.mine.setting;

import android.os.Handler;
import android.os.Message;

class SettingHandler extends Handler {

    final SettingActivity activity;

    SettingHandler(SettingActivity activity) {
        this.activity = activity;
    }

    @Override
    public void handleMessage(Message msg) {
        activity.cacheSizeText.setText(activity.cacheSize);
    }

}
