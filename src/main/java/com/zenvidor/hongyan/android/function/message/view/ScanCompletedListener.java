/*
 * Media scanner callback that asks the picture selector to refresh once a file is scanned,
 * ignoring the path and URI it receives.
 */
package com.zenvidor.hongyan.android.function.message.view;

import android.media.MediaScannerConnection;
import android.net.Uri;

class ScanCompletedListener implements MediaScannerConnection.OnScanCompletedListener {
    final ImPictureSelectorActivity activity ;
    ScanCompletedListener(ImPictureSelectorActivity activity){
        this.activity = activity ;
    }
    @Override
    public void onScanCompleted(String s, Uri uri) {
        activity.refreshAfterScan();
    }
}
