/*
 * Reports whether any given int is exactly zero. Negative values count as non-zero, and an empty
 * argument list gives false.
 */
package com.zenvidor.hongyan.android.utils.image2;

public final class SizeCheck {

    public static boolean containsZero(int... args) {
        int[] array = args;
        int len = args.length;

        for (int i = 0; i < len; ++i) {
            int arg = array[i];
            if (arg == 0) {
                return true;
            }
        }

        return false;
    }
}
