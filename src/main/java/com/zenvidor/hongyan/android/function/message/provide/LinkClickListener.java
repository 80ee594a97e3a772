/*
 * Handles link taps inside text messages shown by TextMessageProvider. A non-empty URL is opened
 * in WebviewActivity with the clicked view's context and reported as handled by returning true,
 * while an empty or null one returns false and leaves the tap unhandled.
 */
package com.zenvidor.hongyan.android.function.message.provide;

import android.text.TextUtils;
import android.view.View;

import com.zenvidor.hongyan.android.function.webview.WebviewActivity;

import io.rong.imkit.widget.ILinkClickListener;

class LinkClickListener implements ILinkClickListener {
    final TextMessageProvider provider;
    final View view;

    LinkClickListener(TextMessageProvider provider, View view) {
        this.provider = provider;
        this.view = view;
    }

    @Override
    public boolean onLinkClick(String s) {
        if (!TextUtils.isEmpty(s)) {
            WebviewActivity.openWithUrl(view.getContext(), s);
            return true;
        }
        return false;
    }
}
