/*
 * Turns any object into its toString text and returns an empty string for null, so callers never
 * get null back.
 */
package com.zenvidor.hongyan.android.utils;

public class StringUtils {

    /**
     * object转String，防止NullPointerException
     *
     * @param obj obj
     * @return String
     */
    public static String toNonNullString(Object obj) {
        if (obj != null) {
            return obj.toString();
        } else {
            return "";
        }
    }
}
