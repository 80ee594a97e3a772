package com.zenvidor.hongyan.android.function.pay.wxwappay;

import android.webkit.WebView;

/**
 * Checks a plain-http link off the UI thread: run on its own thread, it asks for the link's status
 * and posts itself to the web view; run there, it stops the load on an error status (400 or more)
 * and loads the link otherwise.
 */
class LinkStatusTask implements Runnable {

    final PayWebViewClient client;
    final WebView view;
    final String url;
    private boolean checked;
    private int status;

    LinkStatusTask(PayWebViewClient client, WebView view, String url) {
        this.client = client;
        this.view = view;
        this.url = url;
    }

    @Override
    public void run() {
        if (!checked) {
            status = client.activity.getHttpStatus(url);
            checked = true;
            view.post(this);
        } else if (status >= 400) {
            view.stopLoading();
        } else {
            view.loadUrl(url);
        }
    }

}
