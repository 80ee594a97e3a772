/*
 * Confirm button: dismisses the dialog and, only when external storage is mounted, starts a worker
 * that queries the download-task database for the update URL. That query starts the 100, 101, 102
 * message chain in UpdateHandler. Without mounted storage the click only closes the dialog.
 */
package com.zenvidor.hongyan.android.common;

import android.view.View;

import com.zenvidor.hongyan.android.utils.network.StorageUtils;

class UpdateClickListener implements View.OnClickListener {
   UpdateClickListener(AppUpdateChecker checker) {
      this.checker = checker;
   }

   @Override
   public void onClick(View v) {
      this.checker.dialog.dismiss();
      String downloadUrl = this.checker.appVersion.getDownload();
      if(!StorageUtils.isExternalStorageMounted()) {
         return;
      }

      (new Thread(new QueryDownloadRunnable(this, downloadUrl))).start();
   }

   final AppUpdateChecker checker;
}
