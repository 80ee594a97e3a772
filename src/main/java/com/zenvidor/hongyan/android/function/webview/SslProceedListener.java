/*
 * Positive button handler for the certificate error dialog built by SslWebViewClient: pressing it
 * calls proceed on the SslErrorHandler, so the WebView goes on loading the page.
 */
package com.zenvidor.hongyan.android.function.webview;

import android.content.DialogInterface;
import android.webkit.SslErrorHandler;

class SslProceedListener implements DialogInterface.OnClickListener {
    final SslErrorHandler handler;
    final SslWebViewClient client;

    SslProceedListener(SslWebViewClient sslWebViewClient, SslErrorHandler sslErrorHandler) {
        this.client = sslWebViewClient;
        this.handler = sslErrorHandler;
    }

    @Override
    public void onClick(DialogInterface dialogInterface, int i) {
        this.handler.proceed();
    }
}
