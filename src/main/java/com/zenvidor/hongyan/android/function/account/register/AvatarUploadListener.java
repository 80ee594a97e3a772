/*
 * Upload callback for the registration info screen: when the avatar upload succeeds it closes the
 * photo popup (only if the screen is not finishing), shows the local crop file in the avatar view,
 * takes the account's header as the avatar URL and rechecks the next button. When the upload fails
 * it only closes the popup.
 */
package com.zenvidor.hongyan.android.function.account.register;

import android.net.Uri;

import com.zenvidor.hongyan.android.audioplay.UploadManager;
import com.zenvidor.hongyan.android.function.account.AccountManager;
import com.zenvidor.hongyan.android.utils.ImageLoader;

class AvatarUploadListener implements UploadManager.UploadCallback {
    final RegisterInfoActivity activity;

    AvatarUploadListener(RegisterInfoActivity registerInfoActivity) {
        this.activity = registerInfoActivity;
    }

    @Override
    public void onSuccess() {
        if (this.activity.avatarPopup != null && !this.activity.isFinishing()) {
            this.activity.avatarPopup.dismiss();
        }
        ImageLoader.displayImage(Uri.fromFile(this.activity.cropFile).toString(), this.activity.avatarView);
        // The callback has no arguments, so the new address is read from the shared account info
        // instead.
        this.activity.avatarUrl = AccountManager.getInstance().getAccountInfo().getHeader();
        this.activity.updateNextButtonState();
    }

    @Override
    public void onFailure() {
        if (this.activity.avatarPopup != null) {
            this.activity.avatarPopup.dismiss();
        }
    }
}
