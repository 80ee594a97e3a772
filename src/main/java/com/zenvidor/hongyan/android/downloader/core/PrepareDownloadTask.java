/*
 * Prepares one task and hands its transfer to DownloadManager2's executor. The FileDownloadTask is
 * built only after the file exists, because its constructor reads the file length to pick the
 * resume offset.
 */
package com.zenvidor.hongyan.android.downloader.core;

import android.util.Log;

import com.zenvidor.hongyan.android.download.HttpTask;
import com.zenvidor.hongyan.android.utils.network.StorageUtils;

import java.io.File;
import java.io.IOException;

/**
 * 预处理任务：创建文件、初始化文件的大小，然后提交下载
 */
class PrepareDownloadTask implements Runnable {

    final DownloadManager2 queue;
    final DownloadTask task;

    PrepareDownloadTask(DownloadManager2 queue, DownloadTask task) {
        super();
        this.queue = queue;
        this.task = task;
    }

    @Override
    public void run() {
        //Create the output file.
        task.setState(0);
        try {
            boolean b = StorageUtils.createFileIfMissing(
                    new File(task.getFileDirectory(), task.getFileName()),
                    true);
            Log.i(DownloadManager2.TAG, "create file " + b);
        } catch (IOException e) {
            // A failure to create the file is only printed; the download is still submitted.
            e.printStackTrace();
        }

        int contentLength = task.getSize();
        // contentLength only feeds the log line below; FileDownloadTask reads the size from the
        // task itself.
        if (contentLength <= 0) {
            contentLength = queue.initResourceSize(task);
        }
        Log.i(DownloadManager2.TAG, "file size: " + contentLength + " byte");

        HttpTask downloadTask = new FileDownloadTask(task, queue.handler);
        downloadTask.setName(task.getDisplayName());
        queue.executor.execute(downloadTask);
        queue.notifyTaskChanged(task, task.getUuid());
    }

}
