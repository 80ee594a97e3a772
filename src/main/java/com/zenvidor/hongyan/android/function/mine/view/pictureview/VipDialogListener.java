/*
 * Button handler for the VIP prompt in the image pager. The close and negative buttons only
 * dismiss it, while the positive button opens the purchase screen from the pager activity and then
 * dismisses the prompt.
 */
package com.zenvidor.hongyan.android.function.mine.view.pictureview;

import android.view.View;

import com.zenvidor.hongyan.android.function.buy.PurchaseActivity;
import com.zenvidor.hongyan.android.view.VipTipsDialog;

class VipDialogListener implements VipTipsDialog.VipTipsListener {
    final ImagePagerActivity activity;

    VipDialogListener(ImagePagerActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onCloseClick(VipTipsDialog dialog, View view) {
        dialog.dismiss();
    }

    @Override
    public void onPositiveClick(VipTipsDialog dialog, View view) {
        PurchaseActivity.start(activity, 0, 31);
        dialog.dismiss();
    }

    @Override
    public void onNegativeClick(VipTipsDialog dialog, View view) {
        dialog.dismiss();
    }
}
