/*
 * Click listener that closes the BindPhoneActivity it was built with by calling finish() on every
 * click, whatever view was tapped.
 */
package com.zenvidor.hongyan.android.function.mine.setting.accountsafe;

import android.view.View;

class BindPhoneBackListener implements View.OnClickListener {
    final BindPhoneActivity activity;

    BindPhoneBackListener(BindPhoneActivity activity) {
        this.activity = activity;
    }

    public void onClick(View arg0) {
        this.activity.finish();
    }
}
