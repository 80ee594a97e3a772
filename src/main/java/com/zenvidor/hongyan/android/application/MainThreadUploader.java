package com.zenvidor.hongyan.android.application;

import com.qiniu.android.storage.UpCompletionHandler;
import com.qiniu.android.storage.UploadManager;
import com.qiniu.android.storage.UploadOptions;

import java.io.File;

/**
 * The upload manager as the app's callers use it: each upload's result reaches their handler on the
 * main thread, where their toasts and views need it (the served SDK answers a failed upload on
 * OkHttp's thread).
 */
public final class MainThreadUploader {
    /**
     * Callers get results only through UploadResultForwarder, never straight from the SDK thread.
     */
    private final UploadManager uploads;

    /**
     * Package-private, so instances are only made inside this package.
     */
    MainThreadUploader(UploadManager uploads) {
        this.uploads = uploads;
    }

    /**
     * Each upload gets its own forwarder, so results of parallel uploads cannot overwrite each
     * other.
     */
    public void put(File file, String key, String token, UpCompletionHandler handler, UploadOptions options) {
        uploads.put(file, key, token, new UploadResultForwarder(handler), options);
    }

    public void put(byte[] data, String key, String token, UpCompletionHandler handler, UploadOptions options) {
        uploads.put(data, key, token, new UploadResultForwarder(handler), options);
    }
}
