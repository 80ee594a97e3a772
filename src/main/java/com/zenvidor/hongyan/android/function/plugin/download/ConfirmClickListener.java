/*
 * Click handler that closes the ConfirmDialog and then asks the DownloadManager to start the
 * download service.
 */
package com.zenvidor.hongyan.android.function.plugin.download;

import android.view.View;

import com.zenvidor.hongyan.android.function.common.ConfirmDialog;

class ConfirmClickListener implements View.OnClickListener {
    final DownloadManager manager;
    private final ConfirmDialog dialog;

    ConfirmClickListener(DownloadManager manager, ConfirmDialog dialog) {
        this.manager = manager;
        this.dialog = dialog;
    }

    @Override
    public void onClick(View view) {
        dialog.dismiss();
        manager.startDownloadService();
    }
}
