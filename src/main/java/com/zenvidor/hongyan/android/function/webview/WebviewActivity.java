/*
 * Hosts one WebView page opened through the static helpers, which put the URL and an optional
 * share payload into the intent. openWithShare first runs the URL through appendUserParams to add
 * account, channel, version and signature query parameters. onCreate calls initView, which either
 * shows a no-network message and stops, or configures the WebView and attaches the download
 * listener, FullscreenChromeClient and SslWebViewClient. FullscreenChromeClient reads the
 * package-visible webView, titleBar and progressBar fields and calls exitFullscreen. Back presses
 * walk the WebView history before the activity finishes.
 */
package com.zenvidor.hongyan.android.function.webview;

import android.content.ActivityNotFoundException;
import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.KeyEvent;
import android.view.View;
import android.view.WindowManager;
import android.view.accessibility.AccessibilityManager;
import android.webkit.DownloadListener;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.widget.ProgressBar;
import android.widget.TextView;

import com.zenvidor.hongyan.android.R;
import com.zenvidor.hongyan.android.activity.SystemBarTintActivity;
import com.zenvidor.hongyan.android.common.ThirdPartyKeys;
import com.zenvidor.hongyan.android.function.account.AccountManager;
import com.zenvidor.hongyan.android.function.share.CommonShareData;
import com.zenvidor.hongyan.android.function.share.ShareActivity;
import com.zenvidor.hongyan.android.function.share.ShareBean;
import com.zenvidor.hongyan.android.utils.ChannelUtils;
import com.zenvidor.hongyan.android.utils.JSUtils;
import com.zenvidor.hongyan.android.utils.ToastUtils2;
import com.zenvidor.hongyan.android.utils.callback.CryptoUtils;
import com.zenvidor.hongyan.android.utils.NetworkUtils;
import com.zenvidor.hongyan.android.utils.NetworkUtils2;
import com.zenvidor.hongyan.android.view.SimpleActionBar;

import java.lang.reflect.Method;
import java.util.HashMap;
import java.util.Locale;
import java.util.Map;

public class WebviewActivity extends SystemBarTintActivity implements View.OnClickListener {
    WebView webView;
    private ProgressBar loadingBar;
    private TextView noNetworkText;
    SimpleActionBar titleBar;
    ProgressBar progressBar;
    private WebSettings webSettings;
    JSUtils jsUtils;

    /**
     * Hands every download to whatever activity handles a view intent for the URL; the other
     * arguments are unused, and when nothing handles the intent the download is dropped after the
     * stack trace is printed.
     */
    private class ExternalDownloadListener implements DownloadListener {
        @Override // android.webkit.DownloadListener
        public void onDownloadStart(String str, String str2, String str3, String str4, long j) {
            Uri parse = Uri.parse(str);
            Intent intent = new Intent("android.intent.action.VIEW");
            intent.setData(parse);
            try {
                WebviewActivity.this.startActivity(intent);
            } catch (ActivityNotFoundException e) {
                e.printStackTrace();
            }
        }
    }

    private void initView() {
        this.titleBar = (SimpleActionBar) findViewById(R.id.title_bar);
        this.titleBar.setOnBackClickListener(this);
        this.titleBar.setTitle("");
        if (getIntent().hasExtra("activity_sharedata")) {
            this.titleBar.addMenuItem(getString(R.string.title_share), R.id.menu_share);
            this.titleBar.setOnMenuItemClickListener(this);
        }
        this.webView = (WebView) findViewById(R.id.webview);
        this.loadingBar = (ProgressBar) findViewById(R.id.loading);
        this.noNetworkText = (TextView) findViewById(R.id.no_network);
        // With no network the WebView is never configured or loaded, and webSettings and
        // progressBar stay null; onDestroy checks webSettings for this case.
        if (!NetworkUtils.isNetworkAvailable(this)) {
            this.loadingBar.setVisibility(View.INVISIBLE);
            this.webView.setVisibility(View.INVISIBLE);
            this.noNetworkText.setVisibility(View.VISIBLE);
            return;
        }
        fixAccessibilityBug();
        this.webSettings = this.webView.getSettings();
        this.webView.setScrollBarStyle(0);
        this.webSettings.setAllowFileAccess(true);
        this.webSettings.setSavePassword(false);
        this.webSettings.setSaveFormData(false);
        this.webSettings.setJavaScriptEnabled(true);
        this.jsUtils = JSUtils.addToWebView(this, this.webView);
        this.progressBar = (ProgressBar) findViewById(R.id.myProgressBar);
        this.webSettings.setSupportZoom(true);
        this.webSettings.setDefaultTextEncodingName("utf-8");
        this.webSettings.setLoadWithOverviewMode(true);
        this.webSettings.setDomStorageEnabled(true);
        this.webSettings.setDatabaseEnabled(true);
        this.webSettings.setDatabasePath(ThirdPartyKeys.StoragePaths.webviewDbDir);
        this.webSettings.setCacheMode(-1);
        this.webSettings.setLayoutAlgorithm(WebSettings.LayoutAlgorithm.NARROW_COLUMNS);
        // Pages receive the stock agent string followed by " HYApp/" and the version name.
        this.webSettings.setUserAgentString(this.webSettings.getUserAgentString() + " HYApp/" + NetworkUtils.getVersionName(this));
        String stringExtra = getIntent().getStringExtra("activity_url");
        // The URL comes from the activity_url extra; only openWithShare runs it through
        // appendUserParams.
        this.webView.loadUrl(stringExtra);
        this.webView.setDownloadListener(new ExternalDownloadListener());
        this.webView.setWebChromeClient(new FullscreenChromeClient(this));
        this.webView.setWebViewClient(new SslWebViewClient(this));
        // Mixed-content mode exists only from API 21, hence the version guard.
        if (Build.VERSION.SDK_INT >= 21) {
            this.webView.getSettings().setMixedContentMode(WebSettings.MIXED_CONTENT_COMPATIBILITY_MODE);
        }
    }

    // On API 17 the accessibility manager is switched off through reflection before the WebView is used
    private void fixAccessibilityBug() {
        if (Build.VERSION.SDK_INT == 17) {
            Context baseContext = getBaseContext();
            if (baseContext == null) {
                return;
            }
            try {
                AccessibilityManager accessibilityManager = (AccessibilityManager) baseContext.getSystemService("accessibility");
                if (accessibilityManager.isEnabled()) {
                    // setState is looked up by reflection and given 0; any failure, including a
                    // missing method or a null manager, is swallowed so the page still opens.
                    Method declaredMethod = accessibilityManager.getClass().getDeclaredMethod("setState", new Class[]{Integer.TYPE});
                    declaredMethod.setAccessible(true);
                    declaredMethod.invoke(accessibilityManager, new Object[]{Integer.valueOf(0)});
                }
            } catch (Exception ignored) {
            }
        }
    }

    final void exitFullscreen() {
        WindowManager.LayoutParams attributes = getWindow().getAttributes();
        // -1025 is the complement of 1024, so this clears exactly the bit onShowCustomView set and
        // keeps every other flag.
        attributes.flags &= -1025;
        getWindow().setAttributes(attributes);
        getWindow().clearFlags(512);
    }

    /**
     * Steps back in the WebView history when possible, else closes the activity, also when the
     * WebView was never assigned.
     */
    protected void goBackOrFinish() {
        if (this.webView == null || !this.webView.canGoBack()) {
            finish();
        } else {
            this.webView.goBack();
        }
    }

    @Override
    public void onClick(View view) {
        if (view.getId() == R.id.back_icon) {
            goBackOrFinish();
        } else if (view.getId() == R.id.menu_share) {
            // initView adds the share item only when this extra exists; its fields are copied into
            // a CommonShareData, and the share way goes to ShareActivity separately.
            ShareBean shareBean = (ShareBean) getIntent().getSerializableExtra("activity_sharedata");
            CommonShareData shareData = new CommonShareData();
            shareData.setTitle(shareBean.getTitle());
            shareData.setText(shareBean.getDesc());
            shareData.setImageUrl(shareBean.getThumbnailUrl());
            shareData.setUrl(shareBean.getUrl());
            startActivity(new Intent(this, ShareActivity.class).putExtra("sharedata", shareData)
                    .putExtra("shareway", shareBean.getShare_way()));
        }
    }

    @Override
    protected void onCreate(Bundle bundle) {
        super.onCreate(bundle);
        setContentView(R.layout.activity_webview);
        initView();
    }

    @Override
    protected void onDestroy() {
        if (this.webSettings != null) {
            this.webSettings.setJavaScriptEnabled(false);
        }
        super.onDestroy();
    }

    @Override
    public boolean onKeyDown(int i, KeyEvent keyEvent) {
        // Any key, not only back, is consumed as a history step while the WebView can go back;
        // otherwise default handling applies.
        if (this.webView == null || !this.webView.canGoBack()) {
            return super.onKeyDown(i, keyEvent);
        }
        this.webView.goBack();
        return true;
    }

    @Override
    protected void onPause() {
        super.onPause();
        this.webView.onPause();
    }

    @Override
    protected void onResume() {
        super.onResume();
        this.webView.onResume();
    }

    /**
     * The lowercased URL always matches when it contains "platformapi/startapp"; above API 23 the
     * two words may appear anywhere, so "platformapi?x=1&startapp" matches only there.
     */
    final boolean isAlipayPayUrl(String str) {
        String lowerCase = str.toLowerCase(Locale.getDefault());
        if (lowerCase.contains("platformapi/startapp")) {
            return true;
        }
        if (Build.VERSION.SDK_INT > 23 && lowerCase.contains("platformapi") && lowerCase.contains("startapp")) {
            return true;
        }
        return false;
    }

    final boolean openExternalIntent(String str) {
        try {
            // Flag 1 (Intent.URI_INTENT_SCHEME) parses an intent: URI; the browsable category and
            // the cleared component make resolution go through intent filters instead of a
            // component named in the URI. Any parse or launch failure returns false instead of
            // throwing.
            Intent parseUri = Intent.parseUri(str, 1);
            parseUri.addCategory("android.intent.category.BROWSABLE");
            parseUri.setComponent(null);
            startActivity(parseUri);
            return true;
        } catch (Exception e) {
            e.printStackTrace();
            return false;
        }
    }

    /**
     * Same as openWithShare without a payload, so the user parameters are still added; openWithUrl
     * loads the URL unchanged.
     */
    public static void open(Context context, String str) {
        openWithShare(context, str, null);
    }

    public static void openWithUrl(Context context, String str) {
        Intent intent = new Intent();
        intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        intent.setClass(context, WebviewActivity.class);
        intent.putExtra("activity_url", str);
        context.startActivity(intent);
    }

    public static void openWithShare(Context context, String str, ShareBean shareBean) {
        Intent intent = new Intent();
        intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        intent.setClass(context, WebviewActivity.class);
        intent.putExtra("activity_url", appendUserParams(str));
        // A payload without a title is dropped, so no share menu item is shown.
        if (shareBean != null && !TextUtils.isEmpty(shareBean.getTitle())) {
            intent.putExtra("activity_sharedata", shareBean);
        }
        context.startActivity(intent);
    }

    public static String appendUserParams(String str) {
        // Role 1 writes the user id under beauty_uid, any other role under uid.
        String str2 = AccountManager.getInstance().getAccountInfo().getRole() == 1 ? "beauty_uid" : "uid";
        String uid = AccountManager.getInstance().getAccountInfo().getUid();
        Map<String, String> hashMap = new HashMap<>();
        if (!str.contains(str2 + "=") && !hashMap.containsKey(str2)) {
            hashMap.put(str2, AccountManager.getInstance().getAccountInfo().getUid());
        }
        if (!str.contains("platform_id=") && !hashMap.containsKey("platform_id")) {
            hashMap.put("platform_id", ChannelUtils.getChannel());
        }
        if (!str.contains("cver=")) {
            hashMap.put("cver", String.valueOf(ToastUtils2.getVersionCode()));
        }
        if (!str.contains("cchan=")) {
            hashMap.put("cchan", ChannelUtils.getChannel());
        }
        // csig is always added, even if the URL already has one; it digests the user id joined
        // with a fixed suffix, so it varies only with the uid.
        hashMap.put("csig", CryptoUtils.digest((uid + "_SIGN_SALT_PLACEHOLDER").getBytes()));
        return NetworkUtils2.appendParams(str, hashMap);
    }
}
