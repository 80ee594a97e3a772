/*
 * Privilege dialog listener for QiuLiaoFragment. Only the positive button acts, opening
 * PurchaseActivity from the fragment's activity with arguments 0 and 203; close and negative
 * clicks add nothing to the dialog's own handling.
 */
package com.zenvidor.hongyan.android.function.voip;

import android.view.View;

import com.zenvidor.hongyan.android.function.buy.PurchaseActivity;
import com.zenvidor.hongyan.android.view.VipTipsDialog;

class QiuLiaoDialogListener implements VipTipsDialog.VipTipsListener {
    final QiuLiaoFragment fragment;

    QiuLiaoDialogListener(QiuLiaoFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onCloseClick(VipTipsDialog dialog, View view) {
    }

    @Override
    public void onPositiveClick(VipTipsDialog dialog, View view) {
        PurchaseActivity.start(this.fragment.getActivity(), 0, 203);
    }

    @Override
    public void onNegativeClick(VipTipsDialog dialog, View view) {
    }
}
