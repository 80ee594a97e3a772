package com.zenvidor.hongyan.android.log;

/**
 * Forwards to AppLogger.debug, so messages are written at debug level with the given tag.
 */
public class LogUtils {

    public static void debug(String tag, String msg) {
        AppLogger.debug(tag, msg);
    }
}
