// Stand-in for Mob's MobSDK (ShareSDK's base), written from the app's calls: keeps the application
// context for DeviceHelper.
package com.mob;

import android.content.Context;

public class MobSDK {
    private static Context context;

    public static void init(Context ctx) {
        context = ctx.getApplicationContext();
    }

    public static Context getContext() {
        return context;
    }
}
