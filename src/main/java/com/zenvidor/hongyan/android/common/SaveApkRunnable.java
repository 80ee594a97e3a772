/*
 * On a worker thread, deletes the given download task record from the database. It then sends
 * empty message 101, so UpdateHandler goes on to the existence check and the update screen.
 */
package com.zenvidor.hongyan.android.common;

import com.zenvidor.hongyan.android.database.DownloadTaskDao;
import com.zenvidor.hongyan.android.downloader.core.DownloadTask;

class SaveApkRunnable implements Runnable {
   SaveApkRunnable(UpdateHandler hd, DownloadTask task) {
      this.handler = hd;
      this.task = task;
   }

   @Override
   public void run() {
      DownloadTaskDao.getInstance().delete(this.task);
      this.handler.checker.handler.sendEmptyMessage(101);
   }

   final UpdateHandler handler;
   final DownloadTask task;
}
