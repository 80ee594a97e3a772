package com.zenvidor.hongyan.android.function.plugin.bean;

/**
 * Keeps the price info of the beauty whose call dialog is open.
 */
public class BeautyInfoHolder {

    /**
     * This is static. It is null until set, and each set replaces the last info.
     */
    private static BeautyVoiceOrVideoInfoBean beautyInfo;

    public static void setBeautyInfo(BeautyVoiceOrVideoInfoBean info) {
        beautyInfo = info;
    }
}
