/*
 * Shows ImVideoView's VIP dialog once its purchase configuration has loaded.
 */
package com.zenvidor.hongyan.android.function.message.view;

import android.app.Activity;
import android.content.Context;

import com.zenvidor.hongyan.android.function.buy.VipPayDialog;

class VipPurchaseCallback implements VipPayDialog.VipConfigLoadListener {

    final ImVideoView videoView;

    VipPurchaseCallback(ImVideoView view) {

        videoView = view;
    }

    @Override
    public void onSuccess() {
        Context context = videoView.getContext();
        // The dialog is shown only when the view's context is an Activity that is not finishing; a
        // failed load shows nothing.
        if (context instanceof Activity) {
            if (!((Activity) context).isFinishing()) {
                videoView.vipDialog.show();
            }
        }
    }

    @Override
    public void onFailure() {

    }
}
