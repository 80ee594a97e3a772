/*
 * VersionCallback that starts a download once version data arrives. It gives the bean's download
 * URL and file MD5 to DownloadManager.startDownload. The DownloadManager instance is taken from
 * the manager's application context, while the activity is passed to startDownload itself.
 */
package com.zenvidor.hongyan.android.module.plugin;

import android.app.Activity;
import android.content.Context;

import com.zenvidor.hongyan.android.function.mine.bean.AppVersionBean;
import com.zenvidor.hongyan.android.function.plugin.download.DownloadManager;

class DownloadVersionCallback implements PluginUpdateManager.VersionCallback {
   DownloadVersionCallback(PluginUpdateManager upd, Activity act) {
      this.manager = upd;
      this.activity = act;
   }

   @Override
   public void onVersionLoaded(AppVersionBean result) {
      DownloadManager.getInstance((Context)this.manager.context.getApplicationContext()).startDownload(this.activity, result.getDownload(), result.getFile_md5());
   }

   final Activity activity;
   final PluginUpdateManager manager;
}
