package com.zenvidor.hongyan.android.utils.codec.base64;

import android.util.Base64;

/**
 * Base64 编解码（不换行）
 */
public class Base64Codec {

    public static byte[] encode(byte[] data) {
        // NO_WRAP keeps the output on one line with no trailing newline.
        return Base64.encode(data, Base64.NO_WRAP);
    }

    public static byte[] decode(byte[] data) {
        return Base64.decode(data, Base64.NO_WRAP);
    }
}
