package com.zenvidor.hongyan.android.utils;

import com.nostra13.universalimageloader.core.DisplayImageOptions;

/**
 * 默认的图片显示选项（头像）
 */
public class ImageDisplayOptions {

    /**
     * Returns a new options object on every call, with the default avatar for loading, empty
     * address and failure.
     */
    public static DisplayImageOptions getDefault() {
        return ImageOptionsUtils.getHeaderOptions();
    }
}
