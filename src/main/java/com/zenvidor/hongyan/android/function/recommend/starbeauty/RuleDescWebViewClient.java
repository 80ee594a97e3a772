/*
 * Handles SSL errors and link clicks for the rule page's WebView. An SSL error opens a dialog that
 * asks the user whether to continue. Every link is taken over: plain http links are checked by a
 * LinkStatusTask on a new thread, and all others are loaded straight into the view.
 */
package com.zenvidor.hongyan.android.function.recommend.starbeauty;

import android.net.http.SslError;
import android.webkit.SslErrorHandler;
import android.webkit.WebView;
import android.webkit.WebViewClient;

import com.zenvidor.hongyan.android.R;
import com.zenvidor.hongyan.android.common.LinkStatusTask;

class RuleDescWebViewClient extends WebViewClient {
    final RuleDescFragment fragment;

    RuleDescWebViewClient(RuleDescFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onReceivedSslError(WebView view, SslErrorHandler handler, SslError error) {
        android.support.v7.app.AlertDialog.Builder builder = new android.support.v7.app.AlertDialog.Builder(fragment.getActivity());

        builder.setMessage(R.string.ssl_error_tips);

        // The load waits until the handler is told to proceed or cancel, so each button's listener
        // is given the handler.
        builder.setPositiveButton(R.string.confirm, new SslProceedListener(this, handler));

        builder.setNegativeButton(R.string.cancel, new SslCancelListener(this, handler));

        builder.show();
    }

    @Override
    public boolean shouldOverrideUrlLoading(WebView view, String url) {
        // Plain http pages are checked off the UI thread, and not loaded on an error status
        if (url.startsWith("http://")) {
            new Thread(new LinkStatusTask(fragment, view, url)).start();
            return true;
        }
        // Returning true in both branches stops the WebView from handling the URL itself; here the
        // view is told to load it instead.
        view.loadUrl(url);
        return true;
    }
}
