package com.zenvidor.hongyan.android.utils;

public class DisplayUtils {

    /**
     * Copied once when this class loads, so a later DensityUtils.init does not update these
     * fields.
     */
    public static int screenWidth = DensityUtils.screenWidth;
    public static int screenHeight = DensityUtils.screenHeight;

    public static int dpToPx(float dp) {
        return DensityUtils.dp2px(dp);
    }
}
