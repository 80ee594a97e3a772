/*
 * Handles the dialog button for a denied permission. When the system would show no rationale, it
 * sends the user to this app's details page in system settings; otherwise it closes the dialog and
 * asks for permissions again.
 */
package com.zenvidor.hongyan.android.activity;

import android.content.DialogInterface;
import android.content.Intent;
import android.net.Uri;
import android.provider.Settings;
import android.support.v4.app.ActivityCompat;

//跳转设置的点击事件
 class PermissionSettingsClickListener implements DialogInterface.OnClickListener {
     final PermissionActivity activity;
     final String permission;

     PermissionSettingsClickListener(PermissionActivity activity, String permission) {
        this.activity = activity;
        this.permission = permission;
    }

    /**
     * This method will be invoked when a button in the dialog is clicked.
     *
     * @param dialog The dialog that received the click.
     * @param which  The button that was clicked.
     */
    @Override
    public void onClick(DialogInterface dialog, int which) {
        // shouldShowRequestPermissionRationale is false before the first request and after a
        // denial with don't-ask-again; false here picks the settings route.
        if (!ActivityCompat.shouldShowRequestPermissionRationale(PermissionSettingsClickListener.this.activity,
                PermissionSettingsClickListener.this.permission)) {
            try {
                //直接跳转权限设置页
                Intent intent = new Intent(Settings.ACTION_APPLICATION_DETAILS_SETTINGS);
                intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                // The package URI selects this app's own details page.
                Uri uri = Uri.fromParts("package", PermissionSettingsClickListener.this.activity.getPackageName(), null);
                intent.setData(uri);
                PermissionSettingsClickListener.this.activity.startActivity(intent);
            } catch (Exception e) {
                e.printStackTrace();
                dialog.dismiss();
                PermissionSettingsClickListener.this.activity.checkAndRequestPermissions();
            }

        } else {
            dialog.dismiss();
            PermissionSettingsClickListener.this.activity.checkAndRequestPermissions();
        }
    }
}
