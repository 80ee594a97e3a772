/*
 * Opens the share popup from the invite screen. Each click builds a new ShareInviteDialog from the
 * loaded share info and shows it at the bottom of the window.
 */
package com.zenvidor.hongyan.android.function.Invite;

import android.view.Gravity;
import android.view.View;

class ShareClickListener implements View.OnClickListener {
    final InviteDetailActivity activity;

    ShareClickListener(InviteDetailActivity inviteDetailActivity) {
        activity = inviteDetailActivity;
    }

    @Override
    public void onClick(View v) {
        // Does nothing until the first share fetch has filled shareInfo.
        if (activity.shareInfo == null) {
            return;
        }
        activity.sharePopup = new ShareInviteDialog(activity);
        // qq_qr_code goes in as the image URL and wx_qr_code as the share URL.
        activity.sharePopup.setImageUrl(activity.shareInfo.getQq_qr_code());
        activity.sharePopup.setShareUrl(activity.shareInfo.getWx_qr_code());
        activity.sharePopup.showAtLocation(v.getRootView(), Gravity.BOTTOM, 0, 0);
    }
}
