// Stand-in for the payment kit's request task, written from the app's calls. There is no payment
// server behind the stand-in, so every request ends in the callback's onError, on the main thread.
package com.cyvitro.core.net;

import android.os.AsyncTask;

import java.util.Map;

public class HttpRequestTask extends AsyncTask<String, Void, String> {
    private final PayQueryCallback callback;

    public HttpRequestTask(int method, int retries, Map headers, Map params, PayQueryCallback callback) {
        this.callback = callback;
    }

    @Override
    protected String doInBackground(String... urls) {
        return null;
    }

    @Override
    protected void onPostExecute(String response) {
        if (callback == null) {
            return;
        }
        if (response == null) {
            callback.onError();
        } else {
            callback.onResult(response);
        }
    }
}
