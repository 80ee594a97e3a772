package com.zenvidor.hongyan.android.function.voip;

import android.view.View;

import com.zenvidor.hongyan.android.R;

/**
 * Accept and reject buttons of the incoming call screen.
 */
class PhoneReceiptClickListener implements View.OnClickListener {
    final PhoneReceiptActivity activity;

    PhoneReceiptClickListener(PhoneReceiptActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        // One listener serves both buttons, told apart by view id. Clicks on any other view do
        // nothing.
        int id = v.getId();
        if (id == R.id.btn_receipt) {
            activity.accept();
        } else if (id == R.id.btn_reject) {
            activity.reject();
        }
    }
}
