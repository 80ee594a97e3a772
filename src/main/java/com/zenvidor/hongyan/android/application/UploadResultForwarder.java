package com.zenvidor.hongyan.android.application;

import android.os.Handler;
import android.os.Looper;

import com.qiniu.android.http.ResponseInfo;
import com.qiniu.android.storage.UpCompletionHandler;

import org.json.JSONObject;

/**
 * Forwards an upload's result to the caller's handler on the main thread.
 */
final class UploadResultForwarder implements UpCompletionHandler, Runnable {
    private final UpCompletionHandler handler;
    private String key;
    private ResponseInfo info;
    private JSONObject response;

    UploadResultForwarder(UpCompletionHandler handler) {
        this.handler = handler;
    }

    /**
     * The result is kept in fields and this object is posted to the main looper. run() then hands
     * the same values to the caller's handler there.
     */
    @Override
    public void complete(String key, ResponseInfo info, JSONObject response) {
        this.key = key;
        this.info = info;
        this.response = response;
        new Handler(Looper.getMainLooper()).post(this);
    }

    @Override
    public void run() {
        // Runs on the main thread, one post per completed upload.
        handler.complete(key, info, response);
    }
}
