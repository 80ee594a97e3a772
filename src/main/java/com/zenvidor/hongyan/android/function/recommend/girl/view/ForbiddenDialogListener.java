/*
 * Handles the buttons of the VIP prompt shown when a non-VIP user taps the around tab. The
 * positive button opens the purchase screen from the switcher's context, and each of the three
 * buttons dismisses the dialog.
 */
package com.zenvidor.hongyan.android.function.recommend.girl.view;

import android.view.View;

import com.zenvidor.hongyan.android.function.buy.PurchaseActivity;
import com.zenvidor.hongyan.android.view.VipTipsDialog;

class ForbiddenDialogListener implements VipTipsDialog.VipTipsListener {
    /**
     * Kept so that its context can start the purchase screen.
     */
    final GirlTabSwitcher tabs;
    ForbiddenDialogListener(GirlTabSwitcher tabs) {
        this.tabs = tabs;
    }

    @Override
    public void onCloseClick(VipTipsDialog dialog, View view) {
        dialog.dismiss();
    }

    @Override
    public void onPositiveClick(VipTipsDialog dialog, View view) {
        PurchaseActivity.start(tabs.context, 0, 1);
        dialog.dismiss();
    }

    @Override
    public void onNegativeClick(VipTipsDialog dialog, View view) {
        dialog.dismiss();
    }
}
