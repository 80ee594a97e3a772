/*
 * Handles page loading for a fragment's WebView: SSL errors open a confirm/cancel dialog, and
 * clicked links are either passed to a LinkStatusTask on a background thread or loaded in place.
 */
package com.zenvidor.hongyan.android.function.find;

import android.net.http.SslError;
import android.support.v7.app.AlertDialog;
import android.webkit.SslErrorHandler;
import android.webkit.WebView;
import android.webkit.WebViewClient;

import com.zenvidor.hongyan.android.R;
import com.zenvidor.hongyan.android.common.LinkStatusTask;

class FindWebViewClient extends WebViewClient {

    final WebViewFragment fragment;

    FindWebViewClient(WebViewFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onReceivedSslError(WebView view, final SslErrorHandler handler,
                                   SslError error) {

        // Both button listeners receive the handler, so the user's choice settles the pending SSL
        // error.
        AlertDialog.Builder builder = new AlertDialog.Builder(fragment.getActivity());
        builder.setMessage(R.string.ssl_error_tips);
        builder.setPositiveButton(R.string.confirm, new SslProceedListener(this, handler));
        builder.setNegativeButton(R.string.cancel, new SslCancelListener(this, handler));
        builder.show();

    }

    @Override
    public boolean shouldOverrideUrlLoading(WebView view, String url) {

        if (url.startsWith("http://")) {
            new Thread(new LinkStatusTask(fragment, view, url)).start();
        } else {
            view.loadUrl(url);
        }
        // True means the WebView does not load the URL itself.
        return true;
    }

}
