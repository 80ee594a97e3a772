/*
 * Returns the full display size in pixels as a (width, height) pair. On API 17 and later it reads
 * the real display metrics. On older versions it calls the Display's getRawWidth and getRawHeight
 * by reflection, and if that throws it falls back to the resource display metrics.
 */
package com.zenvidor.hongyan.android.utils;

import android.annotation.TargetApi;
import android.content.Context;
import android.os.Build;
import android.util.DisplayMetrics;
import android.util.Pair;
import android.view.Display;
import android.view.WindowManager;

import java.lang.reflect.Method;

/**
 * 获取屏幕尺寸
 */

public class ScreenUtils {
    public static Pair<Integer, Integer> getScreenSize(Context c) {
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.JELLY_BEAN_MR1) {
            return getRealScreenSize(c);
        }
        return getRawScreenSize(c);
    }

    @TargetApi(17)
    private static Pair<Integer, Integer> getRealScreenSize(Context c) {
        Display display = ((WindowManager) c.getSystemService(Context
                .WINDOW_SERVICE)).getDefaultDisplay();
        DisplayMetrics metrics = new DisplayMetrics();
        // getRealMetrics includes areas such as the system bars, unlike the plain display metrics.
        display.getRealMetrics(metrics);
        return new Pair<>(metrics.widthPixels,
                metrics.heightPixels);
    }

    // 通过反射读取原始分辨率，失败时退回 DisplayMetrics
    private static Pair<Integer, Integer> getRawScreenSize(Context context) {
        try {
            WindowManager wm = (WindowManager) context
                    .getSystemService(Context.WINDOW_SERVICE);
            Display display = wm.getDefaultDisplay();
            // These methods are looked up by name at runtime because they are not public API on
            // these versions; a missing method throws and takes the fallback path.
            Method getRawWidthMethod = Display.class.getMethod("getRawWidth");
            Method getRawHeightMethod = Display.class.getMethod
                    ("getRawHeight");
            Integer realWidth = (Integer) getRawWidthMethod.invoke(display);
            Integer realHeight = (Integer) getRawHeightMethod.invoke(display);
            return new Pair<>(realWidth, realHeight);
        } catch (Exception e) {
            // The fallback size can exclude system decorations, so it may be smaller than the raw
            // size.
            DisplayMetrics metrics = context.getResources().getDisplayMetrics();
            return new Pair<>(metrics.widthPixels,
                    metrics.heightPixels);
        }
    }
}
