package com.zenvidor.hongyan.android.utils;

import android.app.Activity;
import android.content.res.Resources;
import android.util.DisplayMetrics;
import android.view.Display;

public class ScreenUtil {

    /**
     * 屏幕实际高度大于可用高度（或宽度）时认为有虚拟导航栏
     */
    public static boolean hasNavigationBar(Activity activity) {
        Display display = activity.getWindowManager().getDefaultDisplay();
        DisplayMetrics real = new DisplayMetrics();
        // Real metrics include the system bars; the usable metrics leave them out.
        display.getRealMetrics(real);
        DisplayMetrics usable = new DisplayMetrics();
        display.getMetrics(usable);
        // Comparing the width as well covers a bar on the side in landscape.
        return real.heightPixels > usable.heightPixels || real.widthPixels > usable.widthPixels;
    }

    public static int getNavigationBarHeight(Activity activity) {
        Resources res = activity.getResources();
        int id = res.getIdentifier("navigation_bar_height", "dimen", "android");
        // This is the platform size even when no bar is shown, and 0 when the resource is missing.
        return id > 0 ? res.getDimensionPixelSize(id) : 0;
    }
}
