/*
 * Dialog button listener whose positive button opens PurchaseActivity from the conversation screen
 * with arguments 0 and 32. The negative and close buttons do nothing. It mirrors
 * PurchaseButtonListener, which passes 1 and 201 instead.
 */
package com.zenvidor.hongyan.android.function.message;

import android.view.View;

import com.zenvidor.hongyan.android.function.buy.PurchaseActivity;
import com.zenvidor.hongyan.android.view.CommonDialog;

class SecondaryPurchaseListener implements CommonDialog.OnButtonClickListener {
    final ImConversationActivity activity;

    SecondaryPurchaseListener(ImConversationActivity imConversationActivity) {
        this.activity = imConversationActivity;
    }

    @Override
    public void onPositiveClick(CommonDialog mSweetAlertDialog, View v) {
        PurchaseActivity.start(this.activity, 0, 32);
    }

    @Override
    public void onNegativeClick(CommonDialog mSweetAlertDialog, View v) {
    }

    @Override
    public void onCloseClick(CommonDialog mSweetAlertDialog, View v) {
    }
}
