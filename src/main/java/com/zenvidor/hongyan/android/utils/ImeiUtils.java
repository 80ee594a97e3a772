package com.zenvidor.hongyan.android.utils;

import android.content.Context;
import android.content.SharedPreferences;

import java.security.SecureRandom;

/**
 * 虚拟IMEI：首次生成15位数字并保存，之后保持不变
 */
public class ImeiUtils {

    private static final String PREFS = "device_id";
    private static final String KEY = "virtual_imei";
    private static String imei;

    public static synchronized String getVirtualImei(Context context) {
        // Once read or generated, the value is kept for the whole process.
        if (imei != null) {
            return imei;
        }
        SharedPreferences prefs = context.getSharedPreferences(PREFS, Context.MODE_PRIVATE);
        imei = prefs.getString(KEY, null);
        if (imei == null) {
            SecureRandom random = new SecureRandom();
            // "86" plus 13 random digits from 0 to 9, 15 digits in all.
            StringBuilder sb = new StringBuilder("86");
            while (sb.length() < 15) {
                sb.append(random.nextInt(10));
            }
            imei = sb.toString();
            // apply writes in the background; the value is returned at once. Clearing app data
            // makes the next call generate a new value.
            prefs.edit().putString(KEY, imei).apply();
        }
        return imei;
    }
}
