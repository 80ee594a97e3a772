package com.zenvidor.hongyan.android.function.message;

import android.view.View;

import com.zenvidor.hongyan.android.view.CommonDialog;
import com.zenvidor.hongyan.android.view.VipTipsDialog;

/**
 * Hands the buttons of a VIP tips dialog on to a dialog button listener.
 */
class VipTipsButtonBridge implements VipTipsDialog.VipTipsListener {
    /**
     * Never checked for null; every click calls it.
     */
    final CommonDialog.OnButtonClickListener listener;

    VipTipsButtonBridge(CommonDialog.OnButtonClickListener listener) {
        this.listener = listener;
    }

    @Override
    public void onCloseClick(VipTipsDialog dialog, View view) {
        // The target listener expects a CommonDialog, which this dialog is not, so null is passed;
        // listeners must not use the dialog argument.
        this.listener.onCloseClick(null, view);
    }

    @Override
    public void onPositiveClick(VipTipsDialog dialog, View view) {
        this.listener.onPositiveClick(null, view);
    }

    @Override
    public void onNegativeClick(VipTipsDialog dialog, View view) {
        this.listener.onNegativeClick(null, view);
    }
}
