/*
 * The constructor fixes the resume offset and builds a Range request. onStream then writes the
 * body at that offset while the state stays 2, and reports progress through the callback.
 * onDestory, reached through onEnd, closes the file and reports the task as finished, paused or
 * failed according to its state.
 */
package com.zenvidor.hongyan.android.downloader.core;

import android.text.TextUtils;

import com.zenvidor.hongyan.android.download.HttpRequest;
import com.zenvidor.hongyan.android.download.HttpTask;
import com.zenvidor.hongyan.android.log.AppLogger;

import java.io.File;
import java.io.IOException;
import java.io.InputStream;
import java.io.RandomAccessFile;

/**
 * 下载单个任务的文件，从本地已有的字节处继续下载。
 */
public class FileDownloadTask extends HttpTask {

    private static final String TAG2 = "";

    private DownloadTask task;

    /**
     * Open only between onStream and onDestory, which closes it and sets it back to null.
     */
    private RandomAccessFile file = null;

    protected FileDownloadTask(DownloadTask task, DownloadCallback listener) {
        this.task = task;
        this.listener = listener;

        long fileSize = new File(this.task.getFileDirectory(),
                this.task.getFileName()).length();

        AppLogger.info(TAG2,"size "+task.getSize());
        AppLogger.info(TAG2,"local file size "+fileSize);
        // Clamps the offset into 0..size-1. With size 1000 and a complete 1000-byte file the
        // offset becomes 999, so the last byte is requested again. With size 0 or less the offset
        // ends at 0.
        if (fileSize >= task.getSize()) {
            fileSize = task.getSize() - 1;
        }

        AppLogger.info(TAG2,"local file size "+fileSize);


        if (fileSize < 0) {
            fileSize = 0;
        }

        AppLogger.info(TAG2,"local file size "+fileSize);
        // The received length also serves as the write position that transfer seeks to.
        task.setReceivedLength((int) (fileSize));

        request = new HttpRequest(task.getUrl(), task.getUuid());
        request.putHeaders(task.getHeaders());

        request.putHeader("Accept-Ranges", "bytes");
        request.putHeader("RANGE", "bytes=" + task.getReceivedLength() + "-");//断点续传

        AppLogger.info(TAG2,"RANGE : " + request.getHeader("RANGE"));
    }


    @Override
    public void onStream(InputStream in, int responseCode) throws IOException {
        AppLogger.info(TAG2,"handleResponse -------> responseCode :" + responseCode);
        // Any status other than 206 Partial Content means the body starts at byte 0, so the
        // received length is reset and writing begins at the start of the file.
        if (!TextUtils.isEmpty(request.getHeader("RANGE")) && responseCode != 206) {
            //服务器可能不支持断点续传
            task.setReceivedLength(0);
        }

        File localFile = new File(task.getFileDirectory(), task.getFileName());
        file = new RandomAccessFile(localFile, "");
        transfer(in, file);
    }

    @Override
    public void onEnd() {
        onDestory();
    }

    @Override
    public void onDestory() {
        AppLogger.info(TAG2,	getName() + " " + task.getReceivedLength() + "/"
                + task.getSize());
        try {
            if (file != null) {
                file.close();
                file = null;
            }

        } catch (IOException e) {
            e.printStackTrace();
        }

        // Completion is checked first, then a pause signalled by state 3. Anything else is
        // reported as failed with state 5.
        if (task.isCompleted()) {
            AppLogger.info(TAG2,getName() + " downloader finished");
            task.setState(4);
            if (listener != null) {
                ((DownloadCallback) listener).onTaskFinished(task.getUuid());
            }
        } else if (task.getState() == 3) {
            AppLogger.info(TAG2,getName() + " downloader paused");
            task.setState(3);
            if (listener != null) {
                ((DownloadCallback) listener).onTaskPaused(task.getUuid());
            }
        } else {
            AppLogger.info(TAG2,getName() + " downloader failed");
            task.setState(5);
            if (listener != null) {
                ((DownloadCallback) listener).onTaskFailed(task.getUuid());
            }
        }
    }

    public DownloadTask getTask() {
        return task;
    }

    @Override
    public String toString() {
        final String TAG = "[" + TAG2 + "]";
        return TAG + "downloader : " + task;
    }

    private void transfer(InputStream in, RandomAccessFile file) throws IOException {
        // Setting state 3 from outside stops the loop before its next read; until then, each chunk
        // of up to 32 KB advances the received length.
        task.setState(2);
        byte[] buffer = new byte[32 * 1024];
        file.seek(task.getReceivedLength());

        long lastSavedTime = System.currentTimeMillis();

        while (task.getState() != 3) {
            int bytes = in.read(buffer);
            if (bytes == -1) {
                break;
            } else {
                file.write(buffer, 0, bytes);

                task.setReceivedLength(task.getReceivedLength() + bytes);

                // 每秒最多通知一次进度
                long currentTime = System.currentTimeMillis();
                // The tick goes through onTaskPaused, which DownloadCallbackAdapter turns into an
                // ordinary change notification.
                if (currentTime - lastSavedTime > 1000) {
                    if (listener != null) {
                        ((DownloadCallback) listener).onTaskPaused(task.getUuid());
                    }
                    lastSavedTime = currentTime;
                }
            }

            AppLogger.debug(TAG2, getName() + "" + task.getReceivedLength()
                            + "" + task.getSize()
            );

        }

        AppLogger.info(TAG2," state " + task.getState());

        // Reaching end of stream without a pause marks the task finished, which onDestory then
        // checks through isCompleted.
        if (task.getState() != 3) {
            task.setFinished(true);
        }else if (task.getState() == 3) {
            AppLogger.info(TAG2,getName() + " paused");
        }
    }

}
