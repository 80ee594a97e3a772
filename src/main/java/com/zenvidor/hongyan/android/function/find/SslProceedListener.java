/*
 * Button listener for a WebView SSL error dialog that calls proceed on the held handler, so the
 * load goes on past the certificate error; the client field is not read here.
 */
package com.zenvidor.hongyan.android.function.find;

import android.content.DialogInterface;
import android.webkit.SslErrorHandler;

class SslProceedListener implements DialogInterface.OnClickListener {

    final FindWebViewClient client;
    final SslErrorHandler handler;

    SslProceedListener(FindWebViewClient client, SslErrorHandler handler) {
        this.client = client;
        this.handler = handler;
    }

    @Override
    public void onClick(DialogInterface dialog, int which) {
        handler.proceed();
    }

}
