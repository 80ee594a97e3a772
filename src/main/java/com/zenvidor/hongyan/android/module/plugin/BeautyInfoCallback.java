/*
 * Handles the profile-info reply for a plugin call. On success it passes the result, with the
 * manager's current beautyUid and callType, to showInfoDialog. On error it sets the manager's
 * beautyUid to an empty string, so the stored target is cleared instead of shown.
 */
package com.zenvidor.hongyan.android.module.plugin;

import android.app.Activity;

import com.zenvidor.hongyan.android.function.plugin.bean.BeautyVoiceOrVideoInfoBean;
import com.zenvidor.hongyan.android.utils.callback.BaseRequest;
import com.zenvidor.hongyan.android.utils.callback.RequestError;

class BeautyInfoCallback implements BaseRequest.ResponseListener<BeautyVoiceOrVideoInfoBean> {
   BeautyInfoCallback(PluginUpdateManager upd, Activity act) {
      this.manager = upd;
      this.activity = act;
   }

   @Override
   public void onSuccess(BeautyVoiceOrVideoInfoBean result) {
      PluginUpdateManager manager = this.manager;
      manager.showInfoDialog(this.activity, manager.beautyUid, this.manager.callType, result);
   }

   @Override
   public void onError2(RequestError error) {
      this.manager.beautyUid = "";
   }

   final Activity activity;
   final PluginUpdateManager manager;
}
