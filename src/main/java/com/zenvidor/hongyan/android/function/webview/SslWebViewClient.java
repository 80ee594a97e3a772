/*
 * WebViewClient for WebviewActivity. It copies each finished page's title into the activity's
 * title bar and routes URL loads to the activity's JS helper, an external payment intent or the
 * WebView itself. On certificate errors it asks the user through a dialog.
 */
package com.zenvidor.hongyan.android.function.webview;

import android.net.http.SslError;
import android.support.v7.app.AlertDialog;
import android.text.TextUtils;
import android.webkit.SslErrorHandler;
import android.webkit.WebView;
import android.webkit.WebViewClient;

import com.zenvidor.hongyan.android.R;

class SslWebViewClient extends WebViewClient {
    final WebviewActivity activity;

    SslWebViewClient(WebviewActivity webviewActivity) {
        this.activity = webviewActivity;
    }

    @Override
    public void onPageFinished(WebView webView, String str) {
        super.onPageFinished(webView, str);
        // An empty or null title is skipped, so the title bar keeps its previous text.
        if (!TextUtils.isEmpty(webView.getTitle())) {
            this.activity.titleBar.setTitle(webView.getTitle());
        }
    }

    @Override
    public boolean shouldOverrideUrlLoading(WebView webView, String str) {
        // This check comes first: if the JS helper claims the URL, loading stops and returning
        // true marks the URL as handled.
        if (this.activity.jsUtils != null && this.activity.jsUtils.shouldInterceptUrl(str)) {
            webView.stopLoading();
            return true;
        } else if (this.activity.isAlipayPayUrl(str)) {
            return this.activity.openExternalIntent(str);
        } else {
            if (!str.startsWith("http") && !str.startsWith("https")) {
                return super.shouldOverrideUrlLoading(webView, str);
            }
            webView.loadUrl(str);
            return true;
        }
    }

    // Lets the user decide whether to continue despite the certificate error
    @Override
    public void onReceivedSslError(WebView webView, SslErrorHandler sslErrorHandler, SslError sslError) {
        AlertDialog.Builder builder = new AlertDialog.Builder(this.activity);
        builder.setMessage(R.string.ssl_error_tips);
        builder.setPositiveButton(R.string.confirm, new SslProceedListener(this, sslErrorHandler));
        builder.setNegativeButton(R.string.cancel, new SslCancelListener(this, sslErrorHandler));
        builder.show();
    }
}
