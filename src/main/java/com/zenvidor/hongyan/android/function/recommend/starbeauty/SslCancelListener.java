/*
 * Dialog button listener for an SSL error prompt. Pressing it stops the page load by calling
 * cancel on the SslErrorHandler the listener was built with.
 */
package com.zenvidor.hongyan.android.function.recommend.starbeauty;

import android.content.DialogInterface;
import android.webkit.SslErrorHandler;

class SslCancelListener implements DialogInterface.OnClickListener {
    final RuleDescWebViewClient client;
    final SslErrorHandler handler;

    SslCancelListener(RuleDescWebViewClient client, SslErrorHandler handler) {
        this.client = client;
        this.handler = handler;
    }

    @Override
    public void onClick(DialogInterface dialog, int which) {
        handler.cancel();
    }
}
