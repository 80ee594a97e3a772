/*
 * Finishes a photo upload for the profile edit screen and always hides the loading bar. If isBusy
 * is set, it clears the flag and sends the deletephoto request through the activity's shared
 * requestCallback. Otherwise it reloads the profile after a gallery edit, or shows the cropped
 * file in the avatar view.
 */
package com.zenvidor.hongyan.android.function.mine.editinfo;

import android.net.Uri;
import android.view.View;

import com.zenvidor.hongyan.android.common.ApiUrls;
import com.zenvidor.hongyan.android.audioplay.UploadManager.UploadCallback;
import com.zenvidor.hongyan.android.utils.ImageUtils;

class PhotoPickCallback implements UploadCallback {
    final EditinfoActivity activity;

    PhotoPickCallback(EditinfoActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onSuccess() {
        activity.loadingBar.setVisibility(View.GONE);
        if (activity.isBusy) {
            // Clearing isBusy before the request means a later success goes to the display branch.
            activity.isBusy = false;
            PersonInfoRequest request = new PersonInfoRequest(
                    ApiUrls.apiUrl("deletephoto"),
                    activity.pendingCount, activity.requestCallback);
            request.get2();
        } else {
            if (EditinfoActivity.isEditPic) {
                activity.loadUserInfo();
            } else {
                ImageUtils.displayImage(
                        Uri.fromFile(activity.cropFile).toString(), activity.ivIcon);
            }
        }
    }

    @Override
    public void onFailure() {
        activity.loadingBar.setVisibility(View.GONE);
    }
}
