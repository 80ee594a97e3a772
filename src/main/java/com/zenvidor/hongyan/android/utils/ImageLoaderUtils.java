package com.zenvidor.hongyan.android.utils;

import android.widget.ImageView;

public class ImageLoaderUtils {

    /**
     * Same as ImageLoader.displayAvatar.
     */
    public static void displayHeader(String url, ImageView imageView) {
        ImageLoader.displayAvatar(url, imageView);
    }
}
