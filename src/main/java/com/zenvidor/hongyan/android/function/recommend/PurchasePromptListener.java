/*
 * Button handler for the VIP prompt shown by MainRecommendPageListener: the positive button opens
 * PurchaseActivity, and the close and negative buttons move the pager back to page 0; every button
 * dismisses the dialog.
 */
package com.zenvidor.hongyan.android.function.recommend;

import android.view.View;

import com.zenvidor.hongyan.android.function.buy.PurchaseActivity;
import com.zenvidor.hongyan.android.view.VipTipsDialog;

class PurchasePromptListener implements VipTipsDialog.VipTipsListener {

    /**
     * The fragment and its pager are reached through this listener's mainFragment field.
     */
    final MainRecommendPageListener pageListener;

    PurchasePromptListener(MainRecommendPageListener listener) {
        this.pageListener = listener;
    }

    @Override
    public void onCloseClick(VipTipsDialog vipTipsDialog, View view) {
        pageListener.mainFragment.pager.setCurrentItem(0);
        vipTipsDialog.dismiss();
    }

    @Override
    public void onPositiveClick(VipTipsDialog vipTipsDialog, View view) {
        PurchaseActivity.start(pageListener.mainFragment.getActivity(), 0, 1);
        vipTipsDialog.dismiss();
    }

    @Override
    public void onNegativeClick(VipTipsDialog vipTipsDialog, View view) {
        pageListener.mainFragment.pager.setCurrentItem(0);
        vipTipsDialog.dismiss();
    }

}
