// Stand-in for UMeng analytics' MobclickAgent, written from the app's calls; the app's event
// trackers point here too. It sends nothing anywhere: calls are accepted and dropped.
package com.umeng.analytics;

import android.content.Context;

public class MobclickAgent {

    public enum EScenarioType {
        E_UM_NORMAL
    }

    public static class UMAnalyticsConfig {
        public UMAnalyticsConfig(Context context, String appKey, String channel,
                                 EScenarioType type, boolean catchCrash) {
        }
    }

    public static void startWithConfigure(UMAnalyticsConfig config) {
    }

    public static void onEvent(Context context, String eventId) {
    }

    public static void onResume(Context context) {
    }

    public static void onPause(Context context) {
    }
}
