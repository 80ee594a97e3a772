package com.zenvidor.hongyan.android.log;

import android.util.Log;

/**
 * A thin wrapper over android.util.Log. A null message is logged as the text "null".
 */
public class AppLogger {

    private static final String DEFAULT_TAG = "hongyan";

    /**
     * log, logTag and info write at info level. debug and d write at debug level.
     */
    public static void log(String msg) {
        log(DEFAULT_TAG, msg);
    }

    public static void log(String tag, String msg) {
        Log.i(tag, String.valueOf(msg));
    }

    public static void logTag(String tag, String msg) {
        log(tag, msg);
    }

    public static void debug(String msg) {
        debug(DEFAULT_TAG, msg);
    }

    public static void debug(String tag, String msg) {
        Log.d(tag, String.valueOf(msg));
    }

    public static void d(String tag, String msg) {
        debug(tag, msg);
    }

    public static void verbose(String tag, String msg) {
        Log.v(tag, String.valueOf(msg));
    }

    public static void info(String tag, String msg) {
        Log.i(tag, String.valueOf(msg));
    }

    public static void error(String tag, String msg) {
        Log.e(tag, String.valueOf(msg));
    }

    public static void e(String tag, String msg) {
        error(tag, msg);
    }
}
