/*
 * Fetches the newest app version from the server as soon as it is built, and shows an upgrade
 * dialog over a weakly held activity when that version should be offered. UpdateInfoCallback
 * receives the reply, stores it in appVersion and calls showUpdateDialog. The dialog's confirm,
 * cancel and key listeners, UpdateHandler and the background runnables all read this object's
 * package-visible fields (handler, appVersion, dialog, activityRef), so those fields are shared
 * state for the whole update flow.
 */
package com.zenvidor.hongyan.android.common;

import android.app.Activity;
import android.content.DialogInterface;
import android.os.Handler;

import com.zenvidor.hongyan.android.R;
import com.zenvidor.hongyan.android.application.sfApplication;
import com.zenvidor.hongyan.android.function.mine.api.AppVersionRequest;
import com.zenvidor.hongyan.android.function.mine.bean.AppVersionBean;
import com.zenvidor.hongyan.android.utils.ResourceUtils;
import com.zenvidor.hongyan.android.utils.ToastUtils2;
import com.zenvidor.hongyan.android.view.UpgradeDialog;

import java.lang.ref.WeakReference;

public class AppUpdateChecker {
   /**
    * Message codes for the update flow. UpdateHandler and the runnables use the same values, 100,
    * 101 and 102, as literals.
    */
   private final int queryDownloadMsg = 100;
   private final int checkDownloadMsg = 101;
   private final int showDialogMsg = 102;
   /**
    * Created with the default Handler constructor, so it is bound to the Looper of the thread that
    * builds the checker. Messages from the worker threads are handled there.
    */
   Handler handler = new UpdateHandler(this);
   AppVersionBean appVersion;
   UpgradeDialog dialog;
   /**
    * Held weakly so the checker does not keep the activity alive. Every reader must call get()
    * again and allow for null.
    */
   WeakReference<Activity> activityRef;
   DialogInterface.OnKeyListener keyListener = new UpdateKeyListener(this);

   public AppUpdateChecker(Activity activity) {
      this.activityRef = new WeakReference<>(activity);
      // The request goes out at once. Until onSuccess runs, appVersion stays null and
      // showUpdateDialog does nothing.
      this.requestVersion();
   }

   public void requestVersion() {
      (new AppVersionRequest(new UpdateInfoCallback(this))).post();
   }

   public AppVersionBean getAppVersion() {
      return this.appVersion;
   }

   public void showUpdateDialog() {
      // When sfApplication.created is false, the version comparison is skipped. Otherwise the
      // server's version code must be strictly greater than the local one. A null appVersion
      // passes this test but is stopped by the next check.
      if(!sfApplication.created || this.appVersion == null || this.appVersion.getVersion_code() > ToastUtils2.getLocalVersionCode()) {
         Activity mActivity = (Activity)this.activityRef.get();
         if(this.appVersion != null && mActivity != null) {
            // The dialog is reused across calls. A dialog that is already showing is dismissed
            // before it is filled in again.
            if(this.dialog == null) {
               this.dialog = new UpgradeDialog(mActivity);
            } else if(this.dialog.isShowing()) {
               this.dialog.dismiss();
            }

            this.dialog.setTitleText(this.appVersion.getVersion_name() + ResourceUtils.getString2(R.string.str_version_update));
            this.dialog.setDescription(this.appVersion.getUpdate_content());
            this.dialog.setOnKeyListener(this.keyListener);
            // When force is 0 the user gets a Later button. Any other value hides cancel, so only
            // confirm remains.
            if(this.appVersion.getForce() == 0) {
               this.dialog.setCancelListener(new LaterClickListener(this));
            } else {
               this.dialog.hideCancel();
            }

            this.dialog.setConfirmListener(new UpdateClickListener(this));
            // The activity is read again here and must not be finishing. Otherwise the dialog
            // stays set up but is not shown.
            if(this.activityRef != null && this.activityRef.get() != null && !((Activity)this.activityRef.get()).isFinishing()) {
               this.dialog.show();
            }

         }
      }
   }
}
