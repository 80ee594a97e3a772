/*
 * Handles the buttons of the VIP prompt built by GirlPhotoAdapter. The positive button opens
 * PurchaseActivity from the adapter's context and then dismisses the dialog; the close and
 * negative buttons only dismiss it.
 */
package com.zenvidor.hongyan.android.function.mine.adapter;

import android.view.View;

import com.zenvidor.hongyan.android.function.buy.PurchaseActivity;
import com.zenvidor.hongyan.android.view.VipTipsDialog;

class VipPromptActionListener implements VipTipsDialog.VipTipsListener {
    final GirlPhotoAdapter adapter;

    VipPromptActionListener(GirlPhotoAdapter adapter) {
        this.adapter = adapter;
    }

    @Override
    public void onCloseClick(VipTipsDialog dlg, View view) {
        dlg.dismiss();
    }

    @Override
    public void onPositiveClick(VipTipsDialog dlg, View view) {
        // 跳转到开通VIP页面
        PurchaseActivity.start(adapter.context, 0, 31);
        // Dismissed after the purchase screen is started, so the prompt is gone when the user
        // comes back.
        dlg.dismiss();
    }

    @Override
    public void onNegativeClick(VipTipsDialog dlg, View view) {
        dlg.dismiss();
    }
}
