// Stand-in for Mob's DeviceHelper, written from the app's calls: the application given to MobSDK.init.
package com.mob.tools.utils;

import android.content.Context;

import com.mob.MobSDK;

public class DeviceHelper {

    public static Context getApplication() {
        return MobSDK.getContext();
    }
}
