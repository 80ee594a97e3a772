/*
 * WebView that passes each scroll-position change to an optional OnScrollChangedCallback after the
 * base class has handled it.
 */
package com.zenvidor.hongyan.android.view;

import android.content.Context;
import android.util.AttributeSet;
import android.webkit.WebView;

public class CustomWebView extends WebView {

    private OnScrollChangedCallback scrollChangedCallback;

    public CustomWebView(Context context) {
        super(context);
    }

    public CustomWebView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public CustomWebView(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
    }

    public OnScrollChangedCallback getOnScrollChangedCallback() {
        return scrollChangedCallback;
    }

    @Override
    protected void onScrollChanged(int l, int t, int oldl, int oldt) {
        // super runs first, so WebView's own scroll handling is done before the callback receives
        // the new offsets (l, t) and the previous ones (oldl, oldt).
        super.onScrollChanged(l, t, oldl, oldt);
        if(scrollChangedCallback != null) {
            scrollChangedCallback.onScrolled(l, t, oldl, oldt);
        }
    }

    /**
     * Replaces any earlier callback; passing null stops the notifications.
     */
    public void setOnScrollChangedCallback(final OnScrollChangedCallback onScrollChangedCallback) {
        this.scrollChangedCallback = onScrollChangedCallback;
    }

    /**
     * Notified whenever the webview scrolls
     */
    public static interface OnScrollChangedCallback {
        public void onScrolled(int l, int t, int oldl, int oldt);
    }
}
