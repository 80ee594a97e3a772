/*
 * Dialog button listener for the conversation screen. Its positive button opens PurchaseActivity
 * with arguments 1 and 201, and the negative and close buttons do nothing.
 * SecondaryPurchaseListener differs only in passing 0 and 32.
 */
package com.zenvidor.hongyan.android.function.message;

import android.view.View;

import com.zenvidor.hongyan.android.function.buy.PurchaseActivity;
import com.zenvidor.hongyan.android.view.CommonDialog;

class PurchaseButtonListener implements CommonDialog.OnButtonClickListener {
    final ImConversationActivity activity;

    PurchaseButtonListener(ImConversationActivity imConversationActivity) {
        this.activity = imConversationActivity;
    }

    @Override
    public void onPositiveClick(CommonDialog mSweetAlertDialog, View v) {
        PurchaseActivity.start(this.activity, 1, 201);
    }

    @Override
    public void onNegativeClick(CommonDialog mSweetAlertDialog, View v) {
    }

    @Override
    public void onCloseClick(CommonDialog mSweetAlertDialog, View v) {
    }
}
