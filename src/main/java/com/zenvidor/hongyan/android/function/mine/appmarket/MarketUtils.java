package com.zenvidor.hongyan.android.function.mine.appmarket;

import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.content.pm.ResolveInfo;
import android.net.Uri;

import com.zenvidor.hongyan.android.log.AppLogger;

import java.util.List;

public class MarketUtils {
    /**
     * 得到跳转到应用商店的Intent
     *
     * @param context 上下文
     */
    public static Intent getMarketIntent(Context context) {
        Intent intent = null;
        Uri uri = Uri.parse("market://details?id=" + context.getPackageName());
        intent = new Intent(Intent.ACTION_VIEW, uri);
        return intent;
    }

    /**
     * 判断是否存在对应的应用市场
     *
     * @param context 上下文
     * @param intent  意图
     * @return boolean
     */
    public static boolean isMarketAvailable(Context context, Intent intent) {
        List resolveInfos = null;
        PackageManager pm = context.getPackageManager();
        // Only activities that accept the default category count.
        resolveInfos = pm.queryIntentActivities(intent, PackageManager.MATCH_DEFAULT_ONLY);
        // Returns true when at least one activity resolves; nothing is started here, only the
        // first match's package name is logged.
        if (null != resolveInfos && resolveInfos.size() > 0) {
            ResolveInfo resolveInfo = (ResolveInfo) resolveInfos.get(0);
            String activityName = resolveInfo.activityInfo.packageName;
            AppLogger.log(activityName);
            return true;
        }

        return false;
    }
}
