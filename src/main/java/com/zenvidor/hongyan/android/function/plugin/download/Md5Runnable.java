/*
 * Computes the downloaded file's MD5 off the main thread and posts the hex text to the manager's
 * handler, which compares it with the expected value.
 */
package com.zenvidor.hongyan.android.function.plugin.download;

import android.os.Message;
import android.text.TextUtils;

import com.zenvidor.hongyan.android.utils.crypto.digest.Md5Utils;

import java.io.File;

class Md5Runnable implements Runnable {
    final String filePath;
    final DownloadCallback callback;

    Md5Runnable(DownloadCallback downloadCallback, String filePath) {
        callback = downloadCallback;
        this.filePath = filePath;
    }

    @Override
    public void run() {
        String md5Str = Md5Utils.getFileMd5(new File(filePath));
        //MD5长度小于32位时 前面补0
        if (!TextUtils.isEmpty(md5Str) && md5Str.length() < 32) {
            int missing = 32 - md5Str.length();
            for (int i = 0; i < missing; i++) {
                md5Str = "0" + md5Str;
            }
        }
        Message message = Message.obtain();
        message.obj = md5Str;
        callback.manager.handler.sendMessage(message);
    }
}
