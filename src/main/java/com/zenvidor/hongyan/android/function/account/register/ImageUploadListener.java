package com.zenvidor.hongyan.android.function.account.register;

import com.zenvidor.hongyan.android.R;
import com.zenvidor.hongyan.android.audioplay.UploadManager;
import com.zenvidor.hongyan.android.utils.ToastUtils;

/**
 * Continues registration after the avatar upload. On success it closes the avatar popup, takes the
 * uploaded key as avatarUrl, and submits the registration with the stored payload. On failure it
 * shows a retry toast and does not submit.
 */
class ImageUploadListener implements UploadManager.UploadCallback {
    final String payload;
    final RegisterFragment fragment;

    ImageUploadListener(RegisterFragment registerFragment, String str) {
        this.fragment = registerFragment;
        this.payload = str;
    }

    public void onSuccess() {
        // The popup is dismissed only if it exists and the fragment is still attached.
        if (!(this.fragment.avatarPopup == null || this.fragment.isDetached())) {
            this.fragment.avatarPopup.dismiss();
        }
        // avatarUrl must be set before submitRegistration so the submission can include the new
        // key.
        this.fragment.avatarUrl = UploadManager.getInstance().getKey();
        this.fragment.submitRegistration(this.payload);
    }

    public void onFailure() {
        ToastUtils.showToast(this.fragment.getString(R.string.upload_failed_and_retry));
        if (this.fragment.avatarPopup != null) {
            this.fragment.avatarPopup.dismiss();
        }
    }
}
