package com.zenvidor.hongyan.android.utils.imageCrop.util;

import android.util.Log;

public class ImageCropLogger {

    private static final String TAG = "ImageCrop";

    public static void log(String msg, Throwable e) {
        // String.valueOf turns a null message into "null", so the stack trace is still logged.
        Log.e(TAG, String.valueOf(msg), e);
    }
}
