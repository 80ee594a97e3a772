/*
 * Opens the more-options popup for the girl detail screen. It does so only when the network is
 * available, the no-network layout is gone and the girl detail has loaded.
 */
package com.zenvidor.hongyan.android.function.detail;

import android.view.View;

import com.zenvidor.hongyan.android.function.message.view.MorePopupWindow;
import com.zenvidor.hongyan.android.utils.NetworkUtils2;

class PopupClickListener implements View.OnClickListener {
    final GirlDetailActivity activity;

    PopupClickListener(GirlDetailActivity detail) {
        this.activity = detail;
    }

    @Override
    public void onClick(View view) {
        if (!NetworkUtils2.isNetworkAvailable(activity.getApplicationContext())
                || activity.noNetworkLayout.getVisibility() != View.GONE) {
            return;
        }

        if (activity.girlDetail != null) {
            // The last argument is the inverse of the activity's blacklisted flag.
            // PopupToggleListener keeps that flag in step when the popup adds or removes the
            // block.
            activity.morePopupWindow = new MorePopupWindow(activity, activity.girlId,
                    GirlDetailActivity.currentNickname, activity.detailLayout, false,
                    !activity.blacklisted);
            activity.morePopupWindow.setBlacklistListener(new PopupToggleListener(this));
            activity.morePopupWindow.showAt(activity, activity.detailLayout);
        }
    }
}
