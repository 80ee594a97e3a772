/*
 * Handles taps on the top-up link in the call-choice dialog: it opens the purchase screen with the
 * dialog's context and then closes the dialog.
 */
package com.zenvidor.hongyan.android.function.plugin.view;

import android.view.View;

import com.zenvidor.hongyan.android.common.ThrottledClickListener;
import com.zenvidor.hongyan.android.function.buy.PurchaseActivity;

class BuyVipClickListener extends ThrottledClickListener {

    final VoiceOrVideoDialog dialog;
    BuyVipClickListener(VoiceOrVideoDialog dialog) {
        this.dialog = dialog;
    }

    @Override
    public void onThrottledClick(View v) {
        // dialog.context is set only by the four-argument constructor of VoiceOrVideoDialog.
        PurchaseActivity.start(dialog.context, 1, 0);
        dialog.dismiss();
    }
}
