package com.zenvidor.hongyan.android.utils;

import android.app.Activity;
import android.content.Context;

import com.zenvidor.hongyan.android.activity.ActivityStackManager;

/**
 * 应用内弹窗的显示条件
 */
public class AppUtils {

    private static Context appContext;

    public static void init(Context context) {
        // Keeps the application context, so no activity is held by this static field.
        appContext = context.getApplicationContext();
    }

    /**
     * 该页面是当前页面、未在结束且应用在前台
     */
    public static boolean canShowPopup(Activity activity) {
        if (activity == null || activity.isFinishing()) {
            return false;
        }
        // Compared by identity: a popup is allowed only for the activity currently on top.
        if (ActivityStackManager.getInstance().getCurrentActivity() != activity) {
            return false;
        }
        // Falls back to the activity's application context when init has not run.
        Context context = appContext != null ? appContext : activity.getApplicationContext();
        return ToastUtils2.isAppInForeground(context);
    }
}
