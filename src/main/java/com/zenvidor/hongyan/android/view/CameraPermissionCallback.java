/*
 * Bridges a camera permission request back to the photo popup: a grant calls
 * PhotoSelectPopup.openCamera, and onDenied shows the permanently-denied message whether the
 * denial was permanent or not.
 */
package com.zenvidor.hongyan.android.view;

import com.zenvidor.hongyan.android.R;
import com.zenvidor.hongyan.android.utils.ToastUtils;
import com.zenvidor.hongyan.android.utils.permission.PermissionUtils;

import java.util.List;

/**
 * 用户给予相机拍照的权限后，打开相机
 */
class CameraPermissionCallback implements PermissionUtils.PermissionCallback {

    final PhotoSelectPopup popup;

    CameraPermissionCallback(PhotoSelectPopup popup1) {
        this.popup = popup1;
    }

    @Override
    public void onGranted(List<String> permissionsGranted) {
        // An empty granted list means nothing was granted, so the camera stays closed.
        if (permissionsGranted.size() >= 1) {
            popup.openCamera();
        }
    }

    @Override
    public void onDenied(List<String> permissionsDeniedForever,
                                   List<String> permissionsDenied) {
        ToastUtils.showToastRes(R.string.permission_denied_forever_message);
    }
}
