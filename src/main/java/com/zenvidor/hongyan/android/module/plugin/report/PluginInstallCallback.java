/*
 * Response listener for the plugin-install report. On success it saves a flag in the
 * "preference_settings" preferences, keyed by the current account uid so each user is tracked
 * apart, and resets the shared failure counter. On failure it sends the report again through
 * PluginInstallReporter.
 */
package com.zenvidor.hongyan.android.module.plugin.report;

import android.content.Context;

import com.zenvidor.hongyan.android.audioplay.DeskPrefs;
import com.zenvidor.hongyan.android.function.account.AccountManager;
import com.zenvidor.hongyan.android.utils.callback.BaseRequest;
import com.zenvidor.hongyan.android.utils.callback.RequestError;

final class PluginInstallCallback implements BaseRequest.ResponseListener<Void> {
   PluginInstallCallback(Context cxt) {
      this.context = cxt;
   }

   @Override
   public void onSuccess(Void result) {
      DeskPrefs prefs = DeskPrefs.open(this.context, "preference_settings", 0);
      prefs.setBoolean("has_upload_install_plugin_status" + AccountManager.getInstance().getAccountInfo().getUid(), true);
      prefs.commitEdits();
      // Reset so that a later report starts with a full set of retries.
      PluginInstallReporter.failCount = 0;
   }

   @Override
   public void onError2(RequestError error) {
      // retry up to three times
      ++PluginInstallReporter.failCount;
      // Traced: errors one to three raise the count to 1, 2 and 3, and each sends the report
      // again. The fourth error makes it 4, so the counter goes back to 0 and sending stops. That
      // is at most one first attempt plus three retries.
      if (PluginInstallReporter.failCount <= 3) {
         PluginInstallReporter.report(this.context);
      } else {
         PluginInstallReporter.failCount = 0;
      }

   }

   final Context context;
}
