/*
 * Sends the plugin-install report with the version code from the PluginUpdateManager singleton.
 * failCount is static and shared by all reports, and PluginInstallCallback counts against it.
 */
package com.zenvidor.hongyan.android.module.plugin.report;

import android.content.Context;

import com.zenvidor.hongyan.android.module.plugin.PluginUpdateManager;
import com.zenvidor.hongyan.android.module.plugin.request.PluginInstallRequest;

public class PluginInstallReporter {
    public static int failCount = 0;

    public static void report(Context context) {
        PluginUpdateManager info = PluginUpdateManager.getInstance(context.getApplicationContext());
        (new PluginInstallRequest(info.getVersionCode(), new PluginInstallCallback(context))).get2();
    }

}
