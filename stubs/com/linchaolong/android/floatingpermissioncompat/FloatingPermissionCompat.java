// Stand-in for the floating-window permission helper, written from the app's calls: get() gives
// the helper, check(context) tells whether the app may draw over other apps, apply(context) opens
// the system screen that grants it.
package com.linchaolong.android.floatingpermissioncompat;

import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.os.Build;
import android.provider.Settings;

public class FloatingPermissionCompat {
    private static final FloatingPermissionCompat instance = new FloatingPermissionCompat();

    public static FloatingPermissionCompat get() {
        return instance;
    }

    public boolean check(Context context) {
        return Build.VERSION.SDK_INT < 23 || Settings.canDrawOverlays(context);
    }

    public void apply(Context context) {
        Intent intent = new Intent(Settings.ACTION_MANAGE_OVERLAY_PERMISSION,
                Uri.parse("package:" + context.getPackageName()));
        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        try {
            context.startActivity(intent);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }
}
