/*
 * Runs on the handler's looper thread when Md5Runnable posts a file hash, and decides what happens
 * to the downloaded APK. With an expected MD5 it installs on a case-insensitive match; on a
 * mismatch it deletes the file and downloads again, and a later mismatch shows a failure toast
 * instead. With no expected MD5 it installs without checking.
 */
package com.zenvidor.hongyan.android.function.plugin.download;

import android.os.Handler;
import android.os.Message;
import android.text.TextUtils;
import android.widget.Toast;

import com.zenvidor.hongyan.android.R;
import com.zenvidor.hongyan.android.utils.ResourceUtils;

import java.io.File;

class DownloadHandler extends Handler {
    final DownloadManager manager;

    DownloadHandler(DownloadManager manager) {
        this.manager = manager;
    }

    @Override
    public void handleMessage(Message msg) {
        super.handleMessage(msg);
        // A null or empty hash never equals a non-empty expected value, so it takes the mismatch
        // path.
        String targetMd5 = ((String) msg.obj);
        if (!TextUtils.isEmpty(manager.getExpectedMd5())) {
            //将文件MD5码与接口返回md5比对
            if (manager.getExpectedMd5().equalsIgnoreCase(targetMd5)) {
                manager.service.reset();
                manager.release();
                //比对成功 并调用安装包
                DownloadManager.installApk(manager.context, manager.apkPath);
            } else {
                //比对不成功 重试下载
                manager.service.reset();
                // With retryCount at 0, the first mismatch retries and raises it to 1, so the next
                // mismatch stops.
                if (manager.retryCount >= 1) {
                    manager.release();
                    Toast.makeText(manager.context, ResourceUtils.getString2(R.string.str_download_fail), Toast.LENGTH_SHORT).show();
                } else {
                    File file = new File(manager.apkPath);
                    if (file.exists()) file.delete();
                    // reset cleared the task and the listener; the listener is set again here
                    // because startDownload creates no task without one.
                    manager.service.setListener(manager.listener);
                    manager.service.startDownload(manager.downloadUrl);
                    manager.retryCount++;
                }
            }
        } else {
            //不需要校验MD5
            manager.service.reset();
            manager.release();
            DownloadManager.installApk(manager.context, manager.apkPath);
        }
    }
}
