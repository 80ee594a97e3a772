/*
 * Click handler that finishes the WXPayEntryActivity it was given.
 */
package com.zenvidor.hongyan.android.liaoban.wxapi;

import android.view.View;

class CloseClickListener implements android.view.View.OnClickListener {
    final WXPayEntryActivity activity;

    CloseClickListener(WXPayEntryActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        activity.finish();
    }
}
