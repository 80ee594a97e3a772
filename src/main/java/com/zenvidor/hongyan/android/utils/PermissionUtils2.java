/*
 * Requests Android runtime permissions and checks whether they are held. requestPermissions checks
 * each permission, asks the system for the missing ones, and records them in a process-wide set.
 * When a later call finds a missing permission that was already asked for and has no rationale to
 * show, it shows a dialog pointing to the settings page instead. That dialog's message is built
 * from per-permission string resources, and its buttons are handled by PermissionDialogListener.
 */
package com.zenvidor.hongyan.android.utils;

import android.annotation.TargetApi;
import android.app.Activity;
import android.app.AlertDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.pm.PackageManager;
import android.os.Build;

import com.zenvidor.hongyan.android.R;

import java.util.ArrayList;
import java.util.HashSet;
import java.util.Iterator;
import java.util.List;
import java.util.Set;

public class PermissionUtils2 {

    // Permissions already passed to the system prompt while this process runs.
    private static final Set<String> sRequestedPermissions = new HashSet<>();

    /**
     * 请求运行时权限
     *
     * @param activity    activity
     * @param permissions 申请的权限
     * @param requestCode 请求码
     * @return 返回true表示已经全部授权，否则false
     */
    @TargetApi(Build.VERSION_CODES.M)
    public static boolean requestPermissions(Activity activity, String[] permissions, int requestCode) {

        // Below API 23 permissions are granted at install, so true is returned without any check.
        if (Build.VERSION.SDK_INT < 23) {
            return true;
        }
        if (permissions == null || permissions.length == 0) {
            return true;
        }

        boolean requestPermission = false;
        ArrayList<String> needGrantPermissions = new ArrayList<>();
        // Records the state of every requested permission, granted or not, so the dialog listener
        // can report them all when its negative button is pressed.
        int[] grantResults = new int[permissions.length];
        for (int i = 0; i < permissions.length; i++) {
            grantResults[i] = activity.checkCallingOrSelfPermission(permissions[i]);
            if (grantResults[i] != PackageManager.PERMISSION_GRANTED) {
                needGrantPermissions.add(permissions[i]);
                // A denied permission that was already requested and has no rationale is treated
                // as one the system will not prompt for again. A single such permission is enough
                // to switch to the settings dialog for the whole request.
                if (!requestPermission && sRequestedPermissions.contains(permissions[i])
                        && !activity.shouldShowRequestPermissionRationale(permissions[i])) {
                    requestPermission = true;
                }
            }
        }

        // 存在不再显示说明的权限时，弹窗引导用户去设置页授权
        if (requestPermission) {
            // Example: on a first call, a denied CAMERA permission is not yet in the set, so the
            // system prompt is shown. If the user then denies it and asks not to be prompted
            // again, the next call finds it in the set with no rationale and shows this dialog.
            PermissionDialogListener listener = new PermissionDialogListener(activity, requestCode, permissions, grantResults);
            String message = activity.getResources().getString(R.string
                    .rc_permission_grant_needed) + buildPermissionMessage
                    (activity, needGrantPermissions);
            showRationaleDialog(activity, message, listener);

            return false;

        }

        // 已经拥有全部权限
        if (needGrantPermissions.size() <= 0) {
            return true;
        }

        String[] request = new String[needGrantPermissions.size()];
        // Only the permissions sent to the system are recorded, and nothing removes them. Once a
        // user blocks further prompts, every later call for that permission in this process goes
        // to the dialog.
        sRequestedPermissions.addAll(needGrantPermissions);
        // The method then returns false, and the answer arrives later in the activity's
        // onRequestPermissionsResult with this requestCode.
        activity.requestPermissions(needGrantPermissions.toArray(request),
                requestCode);
        return false;
    }

    /**
     * 判断是否拥有对应权限
     *
     * @param context     Context
     * @param permissions 请求的所有权限
     * @return 返回true表示已经全部授权，否则false
     */
    public static boolean checkPermissions(Context context, String[] permissions) {
        if (Build.VERSION.SDK_INT < 23) {
            return true;
        }
        if (permissions == null || permissions.length == 0) {
            return true;
        }

        for (String permission : permissions) {
            if (context.checkCallingOrSelfPermission(permission) != PackageManager.PERMISSION_GRANTED) {
                return false;
            }
        }
        return true;
    }

    private static String buildPermissionMessage(Context context, List<String> permissions) {
        // A set drops duplicate labels, so two permissions with the same text appear once; its
        // iteration order is not fixed.
        Set<String> setMessage = new HashSet<>();
        for (String permission : permissions) {
            int resourceId = context.getResources().getIdentifier("rc_" +
                            permission, "string",
                    context.getPackageName());
            // The string resource is named "rc_" followed by the permission name, and 0 is passed
            // as a format argument.
            setMessage.add(context.getString(resourceId, 0));
        }
        Iterator<String> it = setMessage.iterator();
        // Labels are joined with spaces inside parentheses; for example, labels A and B give "(A
        // B)" in set order, and trim removes the trailing space.
        String message = "(";
        while (it.hasNext()) {
            message += it.next() + " ";
        }
        return message.trim() + ")";
    }

    @TargetApi(Build.VERSION_CODES.HONEYCOMB)
    private static void showRationaleDialog(Context context, String text, DialogInterface.OnClickListener clickListener) {
        // The dialog cannot be cancelled, so only its two buttons close it; both share one
        // listener, which tells them apart by the which argument.
        new AlertDialog.Builder(context, android.R.style
                .Theme_Material_Light_Dialog_Alert)
                .setMessage(text)
                .setPositiveButton(R.string.rc_confirm, clickListener)
                .setNegativeButton(R.string.rc_cancel, clickListener)
                .setCancelable(false)
                .create()
                .show();
    }
}
