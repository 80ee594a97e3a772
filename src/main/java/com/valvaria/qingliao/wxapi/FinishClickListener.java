/*
 * Closes the given WXPayEntryActivity on any click; that screen attaches it to both its back
 * button and its menu item.
 */
package com.valvaria.qingliao.wxapi;

import android.view.View;

class FinishClickListener implements View.OnClickListener {
    final WXPayEntryActivity activity;

    FinishClickListener(WXPayEntryActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        this.activity.finish();
    }
}
