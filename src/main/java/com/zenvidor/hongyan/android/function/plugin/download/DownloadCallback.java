/*
 * Receives download events and applies them to the shared DownloadManager. It updates or closes
 * the progress dialog, records success or failure in the static DownloadManager.status, and
 * forwards pause and cancel to the bound service. On success it stores the APK path and hashes the
 * file on a new thread through Md5Runnable, whose result goes to DownloadHandler.
 */
package com.zenvidor.hongyan.android.function.plugin.download;

import android.content.Intent;

import com.zenvidor.hongyan.android.function.plugin.view.EmptyDialogActivity;
import com.zenvidor.hongyan.android.utils.NetworkUtils2;

class DownloadCallback implements DownloadListener2 {
    final DownloadManager manager;

    DownloadCallback(DownloadManager manager) {
        this.manager = manager;
    }

    @Override
    public void onFailure() {
        if (manager.progressDialog != null) {
            manager.progressDialog.dismiss();
            // Nulled after dismiss so that later progress or result calls skip the dialog.
            manager.progressDialog = null;
        }
        DownloadManager.status = DownloadManager.STATE_FAIL;
        manager.release();

        // EmptyDialogActivity opens only when the network is available; otherwise the failure is
        // recorded only in status. NEW_TASK lets a context that is not an Activity start it.
        if (NetworkUtils2.isNetworkAvailable(manager.context)){
            Intent intent = new Intent(manager.context, EmptyDialogActivity.class);
            intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
            intent.putExtra("type", 1);
            manager.context.startActivity(intent);
        }
    }

    @Override
    public void onPaused() {
        // Uses manager.service directly, so the service must already be bound.
        manager.service.pauseDownload();
    }

    @Override
    public void onCanceled() {
        manager.service.cancelDownload();
    }

    @Override
    public void onProgress(int progress) {
        if (manager.activity != null && manager.progressDialog != null) {
            manager.progressDialog.setProgress(progress);
            if (progress == 100) {
                manager.progressDialog.dismiss();
                manager.progressDialog = null;
            }
        }
    }

    @Override
    public void onSuccess(String filePath) {
        if (manager.progressDialog != null) {
            manager.progressDialog.dismiss();
            manager.progressDialog = null;
        }
        DownloadManager.status = DownloadManager.STATE_SUCCESS;
        manager.setApkPath(filePath);
        new Thread(new Md5Runnable(this, filePath)).start();
    }
}
