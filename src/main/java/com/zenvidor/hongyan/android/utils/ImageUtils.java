package com.zenvidor.hongyan.android.utils;

import android.widget.ImageView;

import com.nostra13.universalimageloader.core.DisplayImageOptions;

public class ImageUtils {

    /**
     * These are the avatar options, not ImageLoader.getDisplayOptions.
     */
    public static DisplayImageOptions getDisplayOptions() {
        return ImageLoader.getHeaderOptions();
    }

    public static void displayImage(String url, ImageView imageView) {
        ImageLoader.displayImage(url, imageView);
    }

    /**
     * giftId only decides whether reloading the same gift can be skipped.
     */
    public static void displayImage(String url, ImageView imageView, int giftId) {
        ImageLoader.loadGiftImage(url, imageView, giftId);
    }
}
