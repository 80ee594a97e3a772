/*
 * Click handler that finishes the WXPayEntryActivity it was built with, closing that screen.
 */
package com.zenvidor.hongyan.android.wxapi;

import android.view.View;

class PayBackClickListener implements View.OnClickListener {
    final WXPayEntryActivity activity;

    PayBackClickListener(WXPayEntryActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        activity.finish();
    }
}
