/*
 * Button handler for a VIP tips dialog shown from RecommendedFragment. Every button dismisses the
 * dialog, and only the positive button first opens the purchase screen.
 */
package com.zenvidor.hongyan.android.function.recommend;

import android.view.View;

import com.zenvidor.hongyan.android.function.buy.PurchaseActivity;
import com.zenvidor.hongyan.android.view.VipTipsDialog;

class PurchaseDialogListener2 implements VipTipsDialog.VipTipsListener {
    final RecommendedFragment fragment;

    PurchaseDialogListener2(RecommendedFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onCloseClick(VipTipsDialog dialog, View view) {
        dialog.dismiss();
    }

    @Override
    public void onPositiveClick(VipTipsDialog dialog, View view) {
        // The purchase screen is started from the fragment's context before the dialog is
        // dismissed.
        PurchaseActivity.start(this.fragment.getContext(), 0, 1);
        dialog.dismiss();
    }

    @Override
    public void onNegativeClick(VipTipsDialog dialog, View view) {
        dialog.dismiss();
    }
}
