/*
 * Waits for a user-info load and, once it succeeds, asks the plugin update manager to prepare a
 * call to the chat target. The call is tagged with the IM_LOOK_HER call source and the activity's
 * beautyInfo. The loaded JSON itself is never read, and a load error does nothing.
 */
package com.zenvidor.hongyan.android.function.message;

import org.json.JSONObject;

import com.zenvidor.hongyan.android.module.plugin.PluginUpdateManager;
import com.zenvidor.hongyan.android.common.UserInfoCache;
import com.zenvidor.hongyan.android.function.voip.CallSource;

class LookHerResultListener implements UserInfoCache.LoadCallback {
    final ImConversationActivity activity;

    LookHerResultListener(ImConversationActivity imConversationActivity) {
        this.activity = imConversationActivity;
    }

    @Override // com.zenvidor.hongyan.android.common.UserInfoCache.LoadCallback
    public void onError() {
    }

    @Override // com.zenvidor.hongyan.android.common.UserInfoCache.LoadCallback
    public void onLoaded(JSONObject jSONObject) {
        PluginUpdateManager.getInstance(this.activity.getApplicationContext()).prepare(this.activity, this.activity.chatTargetId, CallSource.IM_LOOK_HER.getValue(), this.activity.beautyInfo, 101, null);
    }
}
