/*
 * Runs on a worker thread and asks the download-task database whether a task already exists for
 * the current version's download URL. It then sends the answer to the checker's handler as message
 * 102, wrapped in a Boolean.
 */
package com.zenvidor.hongyan.android.common;

import android.os.Message;

import com.zenvidor.hongyan.android.database.DownloadTaskDao;

class CheckDownloadRunnable implements Runnable {
   CheckDownloadRunnable(UpdateHandler hd) {
      this.handler = hd;
   }

   @Override
   public void run() {
      boolean exist = DownloadTaskDao.getInstance().existsByUrl(this.handler.checker.appVersion.getDownload());
      Message msg = new Message();
      msg.what = 102;
      msg.obj = Boolean.valueOf(exist);
      this.handler.checker.handler.sendMessage(msg);
   }

   final UpdateHandler handler;
}
