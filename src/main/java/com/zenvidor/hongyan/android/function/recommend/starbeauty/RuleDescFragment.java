/*
 * Shows the activity rule page in a configured WebView and keeps its URL current through an
 * H5UrlUpdater registered with StarBeautyManager. The updater is removed again in onDestroyView.
 * Link clicks go through RuleDescWebViewClient, which uses this fragment as the status source when
 * it checks plain http links. isReady always returns false.
 */
package com.zenvidor.hongyan.android.function.recommend.starbeauty;

import android.app.Activity;
import android.os.Build;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.WebSettings;

import com.zenvidor.hongyan.android.R;
import com.zenvidor.hongyan.android.activity.BaseFragment;
import com.zenvidor.hongyan.android.common.LinkStatusTask;
import com.zenvidor.hongyan.android.common.ThirdPartyKeys;
import com.zenvidor.hongyan.android.function.common.Checkable;
import com.zenvidor.hongyan.android.utils.NetworkUtils;
import com.zenvidor.hongyan.android.view.CustomWebView;

public class RuleDescFragment extends BaseFragment implements Checkable, LinkStatusTask.StatusSource {
    CustomWebView webView;
    private H5UrlUpdater urlUpdater;

    @Override
    public void onAttach(Activity activity) {
        super.onAttach(activity);
    }


    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

    }

    @Override
    public View onCreateView(LayoutInflater inflater,
                             ViewGroup container,
                             Bundle savedInstanceState) {
        return inflater.inflate(R.layout.fragment_girlstar_ruledesc, null);
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
    }

    @Override
    public void onDetach() {
        super.onDetach();
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);

        initWebView(view);
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // Undoes the registration in initWebView, which runs on every onViewCreated, so each new
        // view adds one listener and each teardown removes it.
        StarBeautyManager.getInstance().removeUpdateListener(urlUpdater);
    }

    private void initWebView(View view) {
        webView = (CustomWebView) view.findViewById(R.id.webview);

        WebSettings settings = webView.getSettings();
        settings.setAllowFileAccess(true);
        settings.setSaveFormData(false);
        settings.setSupportZoom(true);
        settings.setJavaScriptEnabled(true);
        settings.setDefaultTextEncodingName("utf-8");
        settings.setUseWideViewPort(false);
        // 自适应屏幕大小
        settings.setLoadWithOverviewMode(true);
        settings.setDomStorageEnabled(true);
        settings.setDatabaseEnabled(true);
        // Web database files go to the directory set in ThirdPartyKeys rather than the WebView
        // default.
        settings.setDatabasePath(ThirdPartyKeys.StoragePaths.webviewDbDir);
        settings.setCacheMode(WebSettings.LOAD_DEFAULT);
        settings.setLayoutAlgorithm(WebSettings.LayoutAlgorithm.NARROW_COLUMNS);
        String ua = settings.getUserAgentString();
        // The page sees the default agent string followed by " HYApp/" and the app version.
        settings.setUserAgentString(ua + " HYApp/" + NetworkUtils.getAppVersion(view.getContext()));

        webView.setWebChromeClient(new FullscreenChromeClient(this));

        // The client gets the fragment so it can build dialogs on the fragment's activity and pass
        // the fragment to LinkStatusTask.
        webView.setWebViewClient(new RuleDescWebViewClient(this));

        // setMixedContentMode exists only from API 21; compatibility mode lets a secure page load
        // some insecure content.
        if (Build.VERSION.SDK_INT >= 21) { // 5.0以上开启混合模式加载
            webView.getSettings().setMixedContentMode(WebSettings.MIXED_CONTENT_COMPATIBILITY_MODE);
        }

        urlUpdater = new H5UrlUpdater(this);
        StarBeautyManager.getInstance().addUpdateListener(urlUpdater);
    }

    @Override
    public int fetchStatusCode(String uri) {
        // Returns -1 when the GET throws for any reason, such as a malformed URI or a network
        // failure; otherwise returns the server's status code as is.
        int statusCode = -1;
        try {
            // The call blocks on the network, so it must not run on the UI thread; the web view
            // client starts LinkStatusTask on its own thread.
            cz.msebera.android.httpclient.client.methods.HttpGet httpGet = new cz.msebera.android.httpclient.client.methods.HttpGet(uri);

            cz.msebera.android.httpclient.impl.client.DefaultHttpClient httpClient = new cz.msebera.android.httpclient.impl.client.DefaultHttpClient();
            statusCode = httpClient.execute(httpGet).getStatusLine().getStatusCode();
        } catch (Throwable t) {
            t.printStackTrace();
        }
        return statusCode;
    }

    @Override
    public boolean isReady() {
        // Always false, unlike the ranking pages, whatever the page's scroll position.
        return false;
    }
}
