/*
 * Handles the two buttons of the permission dialog shown by PermissionUtils2. The positive button
 * opens this app's system settings page. The negative button passes the grant results recorded
 * before the dialog straight to the activity's onRequestPermissionsResult, so the activity handles
 * it like a denied request.
 */
package com.zenvidor.hongyan.android.utils;

import android.app.Activity;
import android.content.DialogInterface;
import android.content.Intent;
import android.net.Uri;
import android.provider.Settings;

final class PermissionDialogListener implements DialogInterface
        .OnClickListener {
    final Activity      activity;
    final int           requestCode;
    final String[]      permissions;
    final int[]         grantResults;

    PermissionDialogListener(Activity activity, int requestCode, String[] permissions, int[] grantResults) {
        this.activity = activity;
        this.requestCode = requestCode;
        this.permissions = permissions;
        this.grantResults = grantResults;
    }

    @Override
    public void onClick(DialogInterface dialog, int which) {
        switch (which) {
            case DialogInterface.BUTTON_POSITIVE:
                Intent intent = new Intent(Settings
                        .ACTION_APPLICATION_DETAILS_SETTINGS);
                Uri uri = Uri.fromParts("package", activity.getPackageName()
                        , null);
                intent.setData(uri);

                // Codes of 0 or below become -1, which Android treats as not wanting a result, so
                // onActivityResult only runs for positive codes.
                activity.startActivityForResult(intent, requestCode > 0 ?
                        requestCode : -1);

                break;
            case DialogInterface.BUTTON_NEGATIVE:
                activity.onRequestPermissionsResult(requestCode,
                        permissions, grantResults);
                break;
        }
    }
}
