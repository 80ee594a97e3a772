/*
 * Handles the outcome of an avatar upload for QRegisterActivity. On success it closes avatarPopup,
 * takes the key held by the UploadManager singleton as avatarUrl, and calls submitUserInfo with
 * the loginType given at construction. On failure it shows a retry toast and closes the popup
 * without submitting anything.
 */
package com.zenvidor.hongyan.android.function.account.register;

import com.zenvidor.hongyan.android.R;
import com.zenvidor.hongyan.android.audioplay.UploadManager;
import com.zenvidor.hongyan.android.utils.ToastUtils;

// Continues submitting the user info once the avatar upload has finished
class AvatarUploadCallback implements UploadManager.UploadCallback {

    final QRegisterActivity activity;
    final String loginType;

    AvatarUploadCallback(QRegisterActivity activity, String loginType) {
        this.activity = activity;
        this.loginType = loginType;
    }

    @Override
    public void onSuccess() {
        // On success the popup is dismissed only while the activity is not finishing.
        if (activity.avatarPopup != null && !activity.isFinishing()) {
            activity.avatarPopup.dismiss();
        }
        // avatarUrl is assigned before submitUserInfo runs, so the new key is already set when
        // that call starts.
        activity.avatarUrl = UploadManager.getInstance().getKey();
        activity.submitUserInfo(loginType);
    }

    @Override
    public void onFailure() {
        ToastUtils.showToast(activity.getString(R.string.upload_failed_and_retry));
        if (activity.avatarPopup != null) {
            activity.avatarPopup.dismiss();
        }
    }
}
