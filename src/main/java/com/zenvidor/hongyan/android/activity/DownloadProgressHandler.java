package com.zenvidor.hongyan.android.activity;

import android.os.Handler;
import android.os.Message;

import com.zenvidor.hongyan.android.R;
import com.zenvidor.hongyan.android.downloader.core.DownloadTask;
import com.zenvidor.hongyan.android.utils.ToastUtils;

/**
 * Shows the progress of the update download; closes the screen once it is complete, or failed.
 */
class DownloadProgressHandler extends Handler {
    final ClientUpdateActivity activity;

    DownloadProgressHandler(ClientUpdateActivity activity) {
        this.activity = activity;
    }

    @Override
    public void handleMessage(Message msg) {
        // Messages that arrive before the service binds, or when the progress bar is gone, are
        // dropped.
        if (activity.downloadService == null || activity.progressBar == null) {
            return;
        }
        DownloadTask task = activity.downloadService.findTaskById((String) msg.obj);
        // A completion message (what 1) goes on even when its task is no longer listed.
        if (task == null && msg.what != 1) {
            return;
        }
        // A what 1 message short-circuits first, so task is non-null whenever isCompleted is
        // reached.
        if (msg.what == 1 || task.isCompleted()) {
            activity.finish();
            return;
        }
        if (task.isFailed()) {
            ToastUtils.showToastRes(R.string.str_download_fail);
            activity.finish();
            return;
        }
        int size = task.getSize();
        int received = task.getReceivedLength();
        // Long maths keeps received * 100 from overflowing int: 30,000,000 of 60,000,000 bytes
        // gives 50. A size of 0 shows 0%.
        int percent = size > 0 ? (int) (received * 100L / size) : 0;
        activity.progressBar.setProgress(percent);
        activity.percentText.setText(percent + "%");
        // Whole kilobytes, rounded down, so 1536 bytes shows as 1K.
        activity.progressText.setText(received / 1024 + "K/" + size / 1024 + "K");
    }
}
