/*
 * Puts a WebView's fullscreen content in place of the fragment's webView and swaps it back
 * afterwards. On show, it sets the window's fullscreen flag, takes webView out of its parent, adds
 * the supplied view to that same parent, and keeps the view and its callback. On hide, it reverses
 * those steps using the kept state. Hide does nothing unless a show has stored a view first.
 */
package com.zenvidor.hongyan.android.function.recommend.starbeauty;

import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.webkit.WebChromeClient;

class FullscreenChromeClient extends WebChromeClient {
    final RuleDescFragment fragment;

    FullscreenChromeClient(RuleDescFragment fragment) {
        this.fragment = fragment;
    }

    private View customView = null;
    private CustomViewCallback customViewCallback = null;

    @Override
    public void onHideCustomView() {
        if (customView == null) {
            return;
        }

        // The WebView is told the view is gone before the views are swapped back, and the callback
        // is cleared so it is never notified twice.
        if (customViewCallback != null) {
            customViewCallback.onCustomViewHidden();
            customViewCallback = null;
        }

        // Remove the custom view from its container.
        ViewGroup parent = (ViewGroup) customView.getParent();
        parent.removeView(customView);
        // The webView goes back into the same container that held the custom view, which is the
        // container it was taken from in onShowCustomView.
        parent.addView(fragment.webView);
        customView = null;

        fragment.getActivity().getWindow().clearFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN);
    }

    @Override
    public void onShowCustomView(View view, CustomViewCallback customViewCallback) {
        // A show while a callback is still held only notifies that callback and returns, so the
        // new view is never shown and customView keeps its old value.
        if (this.customViewCallback != null) {
            this.customViewCallback.onCustomViewHidden();
            this.customViewCallback = null;
            return;
        }

        fragment.getActivity().getWindow().setFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN,
                WindowManager.LayoutParams.FLAG_FULLSCREEN);

        // The custom view takes webView's place in webView's own parent, so it keeps that slot in
        // the layout.
        ViewGroup parent = (ViewGroup) fragment.webView.getParent();
        parent.removeView(fragment.webView);
        parent.addView(view);
        this.customView = view;
        this.customViewCallback = customViewCallback;
    }
}
