/*
 * Handles a version-check reply in the plugin module. The result is kept only when the activity is
 * not finishing and the result is not null; it is then cached in AppVersionHolder and passed to
 * the optional VersionCallback. Errors are ignored, and neither the holder nor the callback is
 * touched.
 */
package com.zenvidor.hongyan.android.module.plugin;

import android.app.Activity;

import com.zenvidor.hongyan.android.function.mine.bean.AppVersionBean;
import com.zenvidor.hongyan.android.function.plugin.bean.AppVersionHolder;
import com.zenvidor.hongyan.android.utils.callback.BaseRequest;
import com.zenvidor.hongyan.android.utils.callback.RequestError;

class AppVersionCallback implements BaseRequest.ResponseListener<AppVersionBean> {
   AppVersionCallback(PluginUpdateManager upd, Activity act, PluginUpdateManager.VersionCallback call) {
      this.manager = upd;
      this.activity = act;
      this.callback = call;
   }

   @Override
   public void onSuccess(AppVersionBean result) {
      if (!this.activity.isFinishing() && result != null) {
         // The holder is updated before the callback runs, so code called from onVersionLoaded
         // already sees the new bean in AppVersionHolder.
         AppVersionHolder.setAppVersion(result);
         if (this.callback != null) {
            this.callback.onVersionLoaded(result);
         }
      }

   }

   @Override
   public void onError2(RequestError error) {
   }

   final Activity activity;
   final PluginUpdateManager.VersionCallback callback;
   final PluginUpdateManager manager;
}
