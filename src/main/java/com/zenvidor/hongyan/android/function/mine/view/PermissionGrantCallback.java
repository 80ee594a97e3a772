/*
 * Permission result handler for PhotoPickerDialog. A denial shows the
 * permission_denied_forever_message toast, and a grant starts capture through captureImage.
 */
package com.zenvidor.hongyan.android.function.mine.view;

import com.zenvidor.hongyan.android.R;
import com.zenvidor.hongyan.android.utils.ToastUtils;
import com.zenvidor.hongyan.android.utils.permission.PermissionUtils;

import java.util.List;

class PermissionGrantCallback implements PermissionUtils.PermissionCallback {

    final PhotoPickerDialog owner;


    PermissionGrantCallback(PhotoPickerDialog photoPickerDialog) {
        this.owner = photoPickerDialog;
    }

    @Override
    public void onDenied(List<String> list, List<String> list2) {
        ToastUtils.showToastRes(R.string.permission_denied_forever_message);
    }

    @Override
    public void onGranted(List<String> list) {
        // Capture starts only when the granted list holds at least one permission; an empty list
        // does nothing.
        if (list.size() >= 1) {
            this.owner.captureImage();
        }
    }
}
