/*
 * Handles the outcome of an avatar upload for QRegisterV3Activity. On success it closes
 * avatarPopup, stores UploadManager's current key as avatarUrl and calls register with the saved
 * loginType. On failure it only shows a retry toast and closes the popup, so registration stops at
 * that point.
 */
package com.zenvidor.hongyan.android.function.account.register;

import com.zenvidor.hongyan.android.R;
import com.zenvidor.hongyan.android.audioplay.UploadManager;
import com.zenvidor.hongyan.android.utils.ToastUtils;

// Continues the registration once the avatar upload has finished
class AvatarUploadV3Callback implements UploadManager.UploadCallback {

    final QRegisterV3Activity activity;
    final String loginType;

    AvatarUploadV3Callback(QRegisterV3Activity activity, String loginType) {
        this.activity = activity;
        this.loginType = loginType;
    }

    @Override
    public void onSuccess() {
        if (activity.avatarPopup != null && !activity.isFinishing()) {
            activity.avatarPopup.dismiss();
        }
        // The key is read from the UploadManager singleton rather than passed in, and it is set
        // before register is called.
        activity.avatarUrl = UploadManager.getInstance().getKey();
        activity.register(loginType);
    }

    @Override
    public void onFailure() {
        ToastUtils.showToast(activity.getString(R.string.upload_failed_and_retry));
        if (activity.avatarPopup != null) {
            activity.avatarPopup.dismiss();
        }
    }
}
