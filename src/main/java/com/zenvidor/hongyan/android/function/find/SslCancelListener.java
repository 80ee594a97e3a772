/*
 * Button listener for a WebView SSL error dialog that calls cancel on the held handler, so the
 * page load stops; the client field is stored but not read here.
 */
package com.zenvidor.hongyan.android.function.find;

import android.content.DialogInterface;
import android.webkit.SslErrorHandler;

class SslCancelListener implements DialogInterface.OnClickListener {

    final FindWebViewClient client;
    final SslErrorHandler handler;

    SslCancelListener(FindWebViewClient client, SslErrorHandler handler) {
        this.client = client;
        this.handler = handler;
    }

    @Override
    public void onClick(DialogInterface dialog, int which) {
        handler.cancel();
    }

}
