/*
 * Click handler that only dismisses the given ConfirmDialog; it does nothing with the stored
 * DownloadManager, so this button starts no download.
 */
package com.zenvidor.hongyan.android.function.plugin.download;

import android.view.View;

import com.zenvidor.hongyan.android.function.common.ConfirmDialog;

class CancelClickListener implements View.OnClickListener {
    final DownloadManager manager;
    private final ConfirmDialog dialog;

    CancelClickListener(DownloadManager manager, ConfirmDialog dialog) {
        this.manager = manager;
        this.dialog = dialog;
    }

    @Override
    public void onClick(View view) {
        dialog.dismiss();
    }
}
