/*
 * Starts an upload by sending a request to the given URL and passing its JSON reply to
 * UploadRequestCallback. That callback uploads the file and reports to the caller's
 * UploadCallback. The singleton's key field is written by that callback, and getKey returns the
 * last value stored.
 */
package com.zenvidor.hongyan.android.audioplay;

import com.zenvidor.hongyan.android.function.account.request.RawJsonRequest;

import java.io.File;

public class UploadManager {
    private static UploadManager instance;
    String key = null;

    public static synchronized UploadManager getInstance() {
        if(instance == null) {
            instance = new UploadManager();
        }
        return instance;
    }

    public void upload(boolean refreshAcount, boolean needUpdate, String url, File image, UploadCallback callback) {
        RawJsonRequest jsonRequest = new RawJsonRequest(
                url,
                new UploadRequestCallback(this, needUpdate, image, callback, refreshAcount)
                );
        jsonRequest.execute();
    }

    public String getKey() {
        return key;
    }

    public interface UploadCallback {
        void onSuccess();
        void onFailure();
    }
}
