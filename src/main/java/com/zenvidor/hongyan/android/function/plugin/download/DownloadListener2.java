/*
 * Callbacks for one download's progress, finished file path, failure, pause and cancel.
 */
package com.zenvidor.hongyan.android.function.plugin.download;

public interface DownloadListener2 {

    void onProgress(int progress);

    void onSuccess(String file);

    void onFailure();

    void onPaused();

    void onCanceled();
}
