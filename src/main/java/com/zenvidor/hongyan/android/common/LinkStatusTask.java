package com.zenvidor.hongyan.android.common;

import android.webkit.WebView;

/**
 * Checks a plain-http link off the UI thread: run on its own thread, it asks the page's host for the
 * link's status and posts itself to the web view; run there, it stops the load on an error status
 * (400 or more) and loads the link otherwise.
 */
public class LinkStatusTask implements Runnable {

    /**
     * The page's host, which fetches a link's HTTP status (-1 on any failure).
     */
    public interface StatusSource {
        int fetchStatusCode(String url);
    }

    final StatusSource source;
    final WebView view;
    final String url;
    private boolean checked;
    private int status;

    public LinkStatusTask(StatusSource source, WebView view, String url) {
        this.source = source;
        this.view = view;
        this.url = url;
    }

    @Override
    public void run() {
        if (!checked) {
            status = source.fetchStatusCode(url);
            checked = true;
            view.post(this);
        } else if (status >= 400) {
            view.stopLoading();
        } else {
            view.loadUrl(url);
        }
    }

}
