package com.zenvidor.hongyan.android.utils;

public class PlatformUtils {

    /**
     * 平台id即渠道名
     */
    public static String getPlatformId() {
        // Same as ChannelUtils.getChannelName.
        return ChannelUtils.getChannelName();
    }
}
