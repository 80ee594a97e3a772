/*
 * Runs on the worker thread started by UpdateClickListener. It looks up the stored download task
 * for the update URL and sends it, or null when getByUrl returns null, to the checker's handler as
 * message 100. UpdateHandler then decides whether to install, drop the record, or check again.
 */
package com.zenvidor.hongyan.android.common;

import android.os.Message;

import com.zenvidor.hongyan.android.database.DownloadTaskDao;
import com.zenvidor.hongyan.android.downloader.core.DownloadTask;

class QueryDownloadRunnable implements Runnable {
   QueryDownloadRunnable(UpdateClickListener listener, String dl) {
      this.listener = listener;
      this.downloadUrl = dl;
   }

   @Override
   public void run() {
      DownloadTask task = DownloadTaskDao.getInstance().getByUrl(this.downloadUrl);
      Message msg = new Message();
      msg.what = 100;
      msg.obj = task;
      this.listener.checker.handler.sendMessage(msg);
   }

   final String downloadUrl;
   final UpdateClickListener listener;
}
