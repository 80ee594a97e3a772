/*
 * Reacts to the confirm-path messages on the checker's Looper thread. Code 100 carries a stored
 * task or null, 101 starts a worker that checks whether a task exists, and 102 carries that answer
 * and opens the update screen. Database work runs in the runnables; this handler only reacts to
 * their messages. Every message is dropped once the weakly held activity is gone.
 */
package com.zenvidor.hongyan.android.common;

import android.app.Activity;
import android.content.Intent;
import android.os.Handler;
import android.os.Message;

import com.zenvidor.hongyan.android.R;
import com.zenvidor.hongyan.android.activity.ClientUpdateActivity;
import com.zenvidor.hongyan.android.downloader.core.DownloadTask;
import com.zenvidor.hongyan.android.utils.ResourceUtils;
import com.zenvidor.hongyan.android.utils.ToastUtils;
import com.zenvidor.hongyan.android.utils.ToastUtils2;

import java.io.File;

class UpdateHandler extends Handler {
   UpdateHandler(AppUpdateChecker checker) {
      this.checker = checker;
   }

   @Override
   public void handleMessage(Message msg) {
      Activity mActivity = (Activity)this.checker.activityRef.get();
      if(mActivity != null) {
         switch(msg.what) {
         case 100:
            DownloadTask task = (DownloadTask)msg.obj;
            // A finished task whose file on disk is at least the expected size is installed
            // directly, and the chain stops here. For example, a file of 3 MB against a size of 5
            // MB fails the test, so SaveApkRunnable deletes the record and then sends 101.
            if(task != null) {
               File file = new File(task.getFileDirectory(), task.getFileName());
               if(task.isCompleted() && file.length() >= task.getSize()) {
                  ToastUtils2.installApk(mActivity, file.getAbsolutePath());
                  return;
               }

               (new Thread(new SaveApkRunnable(this, task))).start();
            } else {
               // With no stored task there is nothing to delete, so the flow goes straight to the
               // existence check.
               this.checker.handler.sendEmptyMessage(101);
            }
            break;
         case 101:
            (new Thread(new CheckDownloadRunnable(this))).start();
            break;
         case 102:
            boolean exist = ((Boolean)msg.obj).booleanValue();
            String url = this.checker.appVersion.getDownload();
            String name = mActivity.getString(R.string.app_name) + mActivity.getString(R.string.str_version_update);
            // Only when no task exists for the URL does a new DownloadTask, tagged with checksum
            // "clientupdate" and saved under the download directory's "/download", go to the
            // service. The intent names this app's package explicitly.
            if(!exist) {
               String saveDir = (new File(ToastUtils2.getDownloadDir(mActivity), "/download")).getAbsolutePath();
               DownloadTask download = new DownloadTask(url, null, name, saveDir, url);
               download.setChecksum("clientupdate");
               Intent serviceIntent = new Intent();
               serviceIntent.setPackage(mActivity.getPackageName());
               serviceIntent.setAction("com.zenvidor.hongyan.android.downloader.clientupdate");
               serviceIntent.putExtra("data", download);
               mActivity.startService(serviceIntent);
            }

            // The update screen opens whether or not a download was started here. It gets the
            // force flag, the display name and the URL.
            Intent intent = new Intent(mActivity, ClientUpdateActivity.class);
            intent.putExtra("force", this.checker.appVersion.getForce());
            intent.putExtra("name", name);
            intent.putExtra("url", url);
            mActivity.startActivity(intent);
            this.checker.dialog.dismiss();
            ToastUtils.showToast(ResourceUtils.getString2(R.string.str_update_loadding));
         }

      }
   }

   final AppUpdateChecker checker;
}
