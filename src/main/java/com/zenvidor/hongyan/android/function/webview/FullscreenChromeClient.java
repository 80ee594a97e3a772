/*
 * Drives the host activity's chrome while a page loads and plays fullscreen media. Load progress
 * shows, fills and hides the activity's progress bar, and received titles go to its title bar. A
 * custom view offered by the page takes the WebView's place in its parent until hidden. The
 * customView and customViewCallback fields carry state from onShowCustomView to onHideCustomView,
 * so a hide only does work after a show has stored a view.
 */
package com.zenvidor.hongyan.android.function.webview;

import android.view.View;
import android.view.ViewGroup;
import android.webkit.WebChromeClient;
import android.webkit.WebView;

import com.zenvidor.hongyan.android.R;

class FullscreenChromeClient extends WebChromeClient {
    final WebviewActivity activity;
    /**
     * Set by a show and cleared by a hide; a second show while it is set releases this callback
     * and returns without showing the new view.
     */
    private CustomViewCallback customViewCallback = null;
    private View customView = null;

    FullscreenChromeClient(WebviewActivity webviewActivity) {
        this.activity = webviewActivity;
    }

    @Override
    public void onProgressChanged(WebView webView, int i) {
        // At 100 the bar leaves the layout; any lower value makes it visible again first, so a new
        // load after a finished one brings the bar back.
        if (i == 100) {
            this.activity.progressBar.setVisibility(View.GONE);
        } else {
            if (this.activity.progressBar.getVisibility() == View.GONE) {
                this.activity.progressBar.setVisibility(View.VISIBLE);
            }
            this.activity.progressBar.setProgress(i);
        }
        super.onProgressChanged(webView, i);
    }

    @Override
    public void onReceivedTitle(WebView webView, String str) {
        super.onReceivedTitle(webView, str);
        this.activity.titleBar.setTitle(str);
    }

    @Override
    public void onShowCustomView(View view, CustomViewCallback callback) {
        if (this.customViewCallback != null) {
            this.customViewCallback.onCustomViewHidden();
            this.customViewCallback = null;
            return;
        }
        // Sets the same window flag bit that exitFullscreen later clears with the mask -1025.
        this.activity.getWindow().setFlags(1024, 1024);
        if (this.activity.getRequestedOrientation() != 0) {
            this.activity.setRequestedOrientation(0);
        }
        this.activity.titleBar.setVisibility(View.GONE);
        this.activity.setStatusBarColor2(R.color.transparent_no_color);
        // The custom view takes the WebView's slot in the same parent, and onHideCustomView
        // reverses this swap through the custom view's parent.
        ViewGroup viewGroup = (ViewGroup) this.activity.webView.getParent();
        viewGroup.removeView(this.activity.webView);
        viewGroup.addView(view);
        this.customView = view;
        this.customViewCallback = callback;
    }

    @Override
    public void onHideCustomView() {
        if (this.customView != null) {
            if (this.customViewCallback != null) {
                this.customViewCallback.onCustomViewHidden();
                this.customViewCallback = null;
            }
            if (this.activity.getRequestedOrientation() == 0) {
                this.activity.setRequestedOrientation(1);
            }
            this.activity.setStatusBarColor2(R.color.statusbar_bg);
            this.activity.exitFullscreen();
            this.activity.titleBar.setVisibility(View.VISIBLE);
            ViewGroup viewGroup = (ViewGroup) this.customView.getParent();
            viewGroup.removeView(this.customView);
            viewGroup.addView(this.activity.webView);
            this.customView = null;
        }
    }
}
