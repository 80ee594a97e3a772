/*
 * Process-wide singleton driving two flows: showing a voice-or-video info dialog for one uid, and
 * starting an app download once version data is known. prepare stores the uid, call type, optional
 * cached info and dialog style, then showOrFetch shows the dialog from that cache or requests the
 * info. checkAndUpdate downloads from the version held in AppVersionHolder, or requests the
 * version first when none is held.
 */
package com.zenvidor.hongyan.android.module.plugin;

import android.app.Activity;
import android.content.Context;
import android.content.DialogInterface;
import android.text.TextUtils;
import android.widget.Toast;

import com.zenvidor.hongyan.android.R;
import com.zenvidor.hongyan.android.function.mine.api.AppVersionRequest;
import com.zenvidor.hongyan.android.function.mine.bean.AppVersionBean;
import com.zenvidor.hongyan.android.function.plugin.bean.AppVersionHolder;
import com.zenvidor.hongyan.android.function.plugin.bean.BeautyInfoHolder;
import com.zenvidor.hongyan.android.function.plugin.bean.BeautyVoiceOrVideoInfoBean;
import com.zenvidor.hongyan.android.function.plugin.download.DownloadManager;
import com.zenvidor.hongyan.android.function.plugin.view.CallCommentDialog;
import com.zenvidor.hongyan.android.function.plugin.view.VoiceOrVideoDialog;
import com.zenvidor.hongyan.android.function.recommend.girl.bean.BeautyItemBean;
import com.zenvidor.hongyan.android.utils.ToastUtils2;
import com.zenvidor.hongyan.android.utils.NetworkUtils2;
import com.zenvidor.hongyan.android.module.plugin.request.BeautyVoiceOrVideoInfoRequest;

public class PluginUpdateManager {
   public static PluginUpdateManager instance;
   private BeautyVoiceOrVideoInfoBean cachedInfo;
   private int dialogStyle;
   String beautyUid;
   int callType;
   Context context;
   DialogInterface.OnKeyListener keyListener = new BackKeyListener(this);

   private PluginUpdateManager(Context ctx) {
      this.context = ctx;
   }

   private void showOrFetch(Activity act) {
      // An empty or null uid makes this a no-op: no dialog and no request.
      if (!TextUtils.isEmpty(this.beautyUid)) {
         if (this.cachedInfo != null) {
            // A non-null cached info skips the network request entirely.
            this.showInfoDialog(act, this.beautyUid, this.callType, this.cachedInfo);
         } else {
            (new BeautyVoiceOrVideoInfoRequest(this.beautyUid, new BeautyInfoCallback(this, act))).get2();
         }

      }
   }

   /**
    * Only the context from the first call is kept; contexts passed to later calls are ignored.
    */
   public static PluginUpdateManager getInstance(Context ctx) {
      if (instance == null) {
         synchronized(PluginUpdateManager.class) {
            if (instance == null) {
               instance = new PluginUpdateManager(ctx);
            }
         }
      }

      return instance;
   }

   public void showProgressDialog(Activity act, int id, int time, int what) {
      // Nothing is shown when the activity is null or finishing, since a dialog needs a live
      // window.
      if (act != null && !act.isFinishing()) {
         (new CallCommentDialog(act, id, time, what)).show();
      }

   }

   public void showInfoDialog(Activity act, String uid, int calltype, BeautyVoiceOrVideoInfoBean price) {
      if (act != null && !act.isFinishing()) {
         // The holder is updated before the dialog opens, so it always reflects the most recently
         // shown info.
         BeautyInfoHolder.setBeautyInfo(price);
         VoiceOrVideoDialog dlg = new VoiceOrVideoDialog(act, uid, calltype, price);
         // Uses the style from the latest prepare call as the dialog's channel id.
         dlg.setChannelId(this.dialogStyle);
         dlg.show();
      }

   }

   public int getVersionCode() {
      return ToastUtils2.getLocalVersionCode();
   }

   /**
    * The result reaches the caller's callback through an AppVersionCallback that also holds the
    * activity.
    */
   public void requestVersion(PluginUpdateManager.VersionCallback callback, Activity activity) {
      (new AppVersionRequest(new AppVersionCallback(this, activity, callback), 1)).post();
   }

   /**
    * Overwrites all stored call state before showOrFetch reads it, so each call replaces the
    * previous uid and cache.
    */
   public void prepare(Activity activity, String uid, int calltype, BeautyVoiceOrVideoInfoBean price, int style, BeautyItemBean beauty) {
      this.beautyUid = uid;
      this.callType = calltype;
      this.cachedInfo = price;
      this.dialogStyle = style;
      this.showOrFetch(activity);
   }

   public void checkAndUpdate(Activity activity) {
      if (NetworkUtils2.isNetworkAvailable(this.context)) {
         if (AppVersionHolder.getAppVersion() != null) {
            // The download URL and file MD5 both come from the version already held.
            DownloadManager.getInstance((Context)this.context.getApplicationContext()).startDownload(activity, AppVersionHolder.getAppVersion().getDownload(), AppVersionHolder.getAppVersion().getFile_md5());
         } else {
            // With no version held yet, the version is fetched first and DownloadVersionCallback
            // handles the result.
            this.requestVersion(new DownloadVersionCallback(this, activity), activity);
         }
      } else {
         // Without a network connection, only a short toast appears and no request is made.
         Toast.makeText(this.context, R.string.network_unknow_error, Toast.LENGTH_SHORT).show();
      }

   }

   public interface VersionCallback {
      void onVersionLoaded(AppVersionBean version);
   }
}
