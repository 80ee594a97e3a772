/*
 * Handles the three VipTipsDialog buttons. Close and negative only dismiss the dialog, while
 * positive first opens PurchaseActivity with the owner fragment's context and then dismisses it.
 */
package com.zenvidor.hongyan.android.function.recommend;

import android.view.View;

import com.zenvidor.hongyan.android.function.buy.PurchaseActivity;
import com.zenvidor.hongyan.android.view.VipTipsDialog;

class PurchaseDialogListener implements VipTipsDialog.VipTipsListener {
    private final HotTweetClickListener owner;

    PurchaseDialogListener(HotTweetClickListener hotTweetClickListener) {
        this.owner = hotTweetClickListener;
    }

    @Override
    public void onCloseClick(VipTipsDialog dialog, View view) {
        dialog.dismiss();
    }

    @Override
    public void onPositiveClick(VipTipsDialog dialog, View view) {
        // The owner's fragment supplies the context used to start PurchaseActivity.
        PurchaseActivity.start(this.owner.fragment.getContext(), 0, 1);
        dialog.dismiss();
    }

    @Override
    public void onNegativeClick(VipTipsDialog dialog, View view) {
        dialog.dismiss();
    }

}
