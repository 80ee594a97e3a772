/*
 * Listener for the VIP tips dialog. Only the positive button does anything here: it opens
 * PurchaseActivity from the fragment's activity with the source given at construction, and close
 * and negative clicks are ignored.
 */
package com.zenvidor.hongyan.android.function.live;

import android.view.View;

import com.zenvidor.hongyan.android.function.buy.PurchaseActivity;
import com.zenvidor.hongyan.android.view.VipTipsDialog;

class VipDialogListener
        implements VipTipsDialog.VipTipsListener {
    final LiveChatFragment fragment;
    final int source;

    VipDialogListener(LiveChatFragment liveChatFragment, int i) {
        this.fragment = liveChatFragment;
        this.source = i;
    }

    public void onCloseClick(VipTipsDialog paramVipTipsDialog, View paramView) {
    }

    public void onNegativeClick(VipTipsDialog paramVipTipsDialog, View paramView) {
    }

    public void onPositiveClick(VipTipsDialog paramVipTipsDialog, View paramView) {
        PurchaseActivity.start(this.fragment.activity, 0, this.source);
    }
}
