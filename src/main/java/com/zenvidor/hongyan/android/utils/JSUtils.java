package com.zenvidor.hongyan.android.utils;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.text.TextUtils;
import android.util.Log;
import android.webkit.JavascriptInterface;
import android.webkit.WebView;

import com.zenvidor.hongyan.android.application.sfApplication;
import com.zenvidor.hongyan.android.function.buy.PurchaseActivity;
import com.zenvidor.hongyan.android.function.buy.callcharge.CallChargeApplyActivity;

import io.rong.imlib.model.Conversation;

@SuppressLint("JavascriptInterface")
public class JSUtils {
    /**
     * These links are matched by exact string equality in shouldInterceptUrl, so a link with any
     * extra query or trailing characters falls through.
     */
    private static final String URL_goToVipActivity = "hywebapp://goToVipActivity";
    private static final String URL_goToCallChargeApplyActivity = "hywebapp://goToCallChargeApplyActivity";
    private static final String URL_goToCharge = "hywebapp://goToChargeActivity";

    public Activity activity;
    private WebView webView;
    private final String TAG = JSUtils.class.getSimpleName();

    /**
     * The constructor is private, so instances come only from addToWebView, which also registers
     * them with the WebView.
     */
    private JSUtils(Activity activity, WebView webView) {
        this.activity = activity;
        this.webView = webView;
    }

    public static JSUtils addToWebView(Activity activity, WebView webView) {
        JSUtils jsUtils = new JSUtils(activity, webView);
        // From here on, script in pages loaded by this WebView reaches the instance as HYAndroid.
        // On API 17 and later, only methods marked @JavascriptInterface are callable, so
        // shouldInterceptUrl is not exposed to script.
        webView.addJavascriptInterface(jsUtils, "HYAndroid");
        return jsUtils;
    }

    @JavascriptInterface
    public void goToCallChargeApplyActivity(){
        CallChargeApplyActivity.start(activity);
    }

    @JavascriptInterface
    public void goToChargeActivity() {
        // The arguments are mode 1 with scene 0 fixed. The int overload below uses the same mode
        // but takes the scene from the page.
        PurchaseActivity.start(activity, 1, 0);
    }

    @JavascriptInterface
    public void goToVipActivity() {
        PurchaseActivity.start(activity, 0, 33);
    }

    @JavascriptInterface
    public void jsFunction() {
        // Bridge calls arrive on a WebView background thread, so the task is posted to the UI
        // thread; JsCallTask receives this instance.
        activity.runOnUiThread(new JsCallTask(this));
    }

    /**
     * Returns true only when the URL is one of the three app links and navigation has been
     * started, so the caller should not load it. Any other URL, including null, returns false.
     */
    public boolean shouldInterceptUrl(String url) {
        if (URL_goToVipActivity.equals(url)) {
            goToVipActivity();
            return true;
        }else if (URL_goToCallChargeApplyActivity.equals(url)){
            goToCallChargeApplyActivity();
            return true;
        }else if (URL_goToCharge.equals(url)){
            goToChargeActivity();
            return true;
        }
        return false;
    }

    @JavascriptInterface
    public void startConversation(String userId) {
        Log.i("mzh", "startConversation:" + userId);
        // A null or empty id is ignored. Otherwise a private conversation is opened with that id,
        // the application context and an empty final argument.
        if (!TextUtils.isEmpty(userId))
            sfApplication.getInstance().startConversation(
                    sfApplication.getAppContext(),
                    Conversation.ConversationType.PRIVATE,
                    userId,
                    "");
    }
    @JavascriptInterface
    public void goToChargeActivity(int scene) {
        PurchaseActivity.start(activity, 1, scene);
    }
}
