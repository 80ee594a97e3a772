package com.zenvidor.hongyan.android.utils;

import android.content.Context;
import android.content.pm.ApplicationInfo;
import android.content.pm.PackageManager;
import android.os.Bundle;

import com.zenvidor.hongyan.android.application.sfApplication;

/**
 * 读取 AndroidManifest 中 application 的 meta-data
 */
public class MetaDataUtils {

    /**
     * 以文本返回，没有该项时返回空串
     */
    public static String getMetaData(String key) {
        // Gives an empty string, not null, when there is no app context, the key is missing or the
        // package can't be read.
        Context context = sfApplication.getAppContext();
        if (context == null) {
            return "";
        }
        try {
            ApplicationInfo info = context.getPackageManager()
                    .getApplicationInfo(context.getPackageName(), PackageManager.GET_META_DATA);
            Bundle data = info.metaData;
            if (data == null || data.get(key) == null) {
                return "";
            }
            // Numbers and booleans come back as text, e.g. an integer 123 becomes "123".
            return String.valueOf(data.get(key));
        } catch (PackageManager.NameNotFoundException e) {
            return "";
        }
    }
}
