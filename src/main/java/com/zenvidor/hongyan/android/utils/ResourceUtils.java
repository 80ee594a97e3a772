/*
 * Reads colors, dimensions, drawables and strings through the application context from
 * sfApplication. Callers need no Context of their own, but they get resources for the
 * application's configuration, not an activity's theme.
 */
package com.zenvidor.hongyan.android.utils;

import android.graphics.drawable.Drawable;

import com.zenvidor.hongyan.android.application.sfApplication;

public class ResourceUtils {

    public static int getColor2(int resId) {
        return sfApplication.getAppContext().getResources().getColor(resId);
    }

    public static int getDimensionPixels(int resId) {
        // The dimension is rounded to the nearest pixel; for example, 10.5 becomes 11.
        return Math.round(sfApplication.getAppContext().getResources()
                .getDimension(resId));
    }

    public static Drawable getDrawable2(int resId) {
        return sfApplication.getAppContext().getResources().getDrawable(resId);
    }

    public static String getString(int resId) {
        return sfApplication.getAppContext().getResources().getString(resId);
    }

    public static String getString2(int resId) {
        return sfApplication.getAppContext().getResources().getString(resId);
    }

    public static String getFormattedString(int resId, Object... aparams) {
        return sfApplication.getAppContext().getResources().getString(resId,
                aparams);
    }
}
