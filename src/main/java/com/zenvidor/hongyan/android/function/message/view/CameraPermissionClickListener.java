/*
 * Click handler that asks for the camera permission through PermissionUtils2, passing request code
 * 100, and then opens the camera from the folder adapter's activity.
 */
package com.zenvidor.hongyan.android.function.message.view;

import android.view.View;

class CameraPermissionClickListener  implements View.OnClickListener {
    final ImPictureSelectorActivity.FolderAdapter owner;

    CameraPermissionClickListener(ImPictureSelectorActivity.FolderAdapter adapter) {
        this.owner = adapter;
    }

    @Override
    public void onClick(View view) {
       String[] perms ={"android.permission.CAMERA"};
        // The camera opens only when requestPermissions returns true. On false, this click does
        // nothing more.
        if (com.zenvidor.hongyan.android.utils.PermissionUtils2.requestPermissions(this.owner.activity, perms, 100)) {
            this.owner.activity.openCamera();
        }
    }

}
