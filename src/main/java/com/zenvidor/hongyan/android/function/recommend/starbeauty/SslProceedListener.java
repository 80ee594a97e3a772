/*
 * Dialog button listener for an SSL error prompt. Pressing it lets loading continue despite the
 * certificate error by calling proceed on the SslErrorHandler the listener was built with.
 */
package com.zenvidor.hongyan.android.function.recommend.starbeauty;

import android.content.DialogInterface;
import android.webkit.SslErrorHandler;

class SslProceedListener implements DialogInterface.OnClickListener {
    final RuleDescWebViewClient client;
    final SslErrorHandler handler;

    SslProceedListener(RuleDescWebViewClient client, SslErrorHandler handler) {
        this.client = client;
        this.handler = handler;
    }

    @Override
    public void onClick(DialogInterface dialog, int which) {
        handler.proceed();
    }
}
