/*
 * Puts the page's full-screen view in place of the fragment's WebView when a video goes full
 * screen, and puts the WebView back when that view is hidden. The fields customView and
 * customViewCallback hold the active swap, which the show and hide callbacks share. A hide with no
 * shown view does nothing.
 */
package com.zenvidor.hongyan.android.function.find;

import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.webkit.WebChromeClient;

class FindWebChromeClient extends WebChromeClient {

    final WebViewFragment fragment;
    private View customView = null;

    private CustomViewCallback customViewCallback = null;

    FindWebChromeClient(WebViewFragment fragment) {
        this.fragment = fragment;
    }

    //播放网络视频时全屏会被调用的方法
    @Override
    public void onShowCustomView(View view, WebChromeClient.CustomViewCallback callback) {
        // A second show request ends the stored callback and returns without showing the new view.
        // customView stays set, so a later hide still restores the WebView.
        if (this.customViewCallback != null) {
            this.customViewCallback.onCustomViewHidden();//如果一个视图已经存在，那么立刻终止
            this.customViewCallback = null;
            return;
        }

        fragment.getActivity().getWindow().
                setFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN, WindowManager.LayoutParams.FLAG_FULLSCREEN);

        // The custom view goes into the WebView's own parent, so hide can find that parent through
        // customView.getParent().
        ViewGroup parent = (ViewGroup) fragment.webView.getParent();
        parent.removeView(fragment.webView);
        parent.addView(view);

        this.customView = view;
        this.customViewCallback = callback;
    }


    //视频播放退出全屏会被调用的
    @Override
    public void onHideCustomView() {
        if (this.customView == null) {
            return;
        }

        if (customViewCallback != null) {
            customViewCallback.onCustomViewHidden();
            customViewCallback = null;
        }

        ViewGroup parent = ((ViewGroup) customView.getParent());
        parent.removeView(customView);

        // Put the web view back
        parent.addView(fragment.webView);
        // Clearing customView makes any further hide return at once.
        customView = null;

        fragment.getActivity().getWindow().clearFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN);
    }

}
