package com.zenvidor.hongyan.android.utils;

/**
 * 渠道名（meta-data UMENG_CHANNEL）
 */
public class ChannelUtils {

    private static String channel;

    public static String getChannel() {
        // A null or empty value is read again on every call; once non-empty it is cached.
        if (channel == null || channel.length() == 0) {
            channel = MetaDataUtils.getMetaData("UMENG_CHANNEL");
        }
        return channel;
    }

    public static String getChannelName() {
        return getChannel();
    }
}
