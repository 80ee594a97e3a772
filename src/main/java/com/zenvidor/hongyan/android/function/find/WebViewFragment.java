/*
 * Shows a web page inside a find tab and supplies HTTP status codes as a LinkStatusTask status
 * source. onViewCreated configures the web view; loadUrl does nothing before that, and afterwards
 * loads the address with account and channel parameters added by appendUserParams.
 * WebViewTabLoader calls loadUrl with the url its tab was created with.
 */
package com.zenvidor.hongyan.android.function.find;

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
import com.zenvidor.hongyan.android.common.ThirdPartyKeys.StoragePaths;
import com.zenvidor.hongyan.android.function.account.AccountManager;
import com.zenvidor.hongyan.android.utils.ChannelUtils;
import com.zenvidor.hongyan.android.utils.NetworkUtils;
import com.zenvidor.hongyan.android.utils.NetworkUtils2;
import com.zenvidor.hongyan.android.utils.ToastUtils2;
import com.zenvidor.hongyan.android.utils.callback.CryptoUtils;
import com.zenvidor.hongyan.android.view.CustomWebView;

import java.util.HashMap;
import java.util.Map;

public class WebViewFragment extends BaseFragment implements LinkStatusTask.StatusSource {

    /**
     * Null until onViewCreated runs setupWebView.
     */
    CustomWebView webView;

    @Override
    public void onAttach(Activity activity) {
        super.onAttach(activity);
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container,
                             Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_girlstar_ruledesc, null);
        return view;
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        setupWebView(view);
    }

    private void setupWebView(View view) {
        // JavaScript, DOM storage and the database are enabled for pages, with the database kept
        // under StoragePaths.webviewDbDir.
        webView = (CustomWebView) view.findViewById(R.id.webview);
        WebSettings webSettings = webView.getSettings();
        webSettings.setAllowFileAccess(true);
        webSettings.setSaveFormData(false);
        webSettings.setSupportZoom(true);
        webSettings.setJavaScriptEnabled(true);
        webSettings.setDefaultTextEncodingName("utf-8");
        webSettings.setUseWideViewPort(false);
        webSettings.setLoadWithOverviewMode(true); //网页缩放比例适应手机屏幕宽度
        webSettings.setDomStorageEnabled(true);
        webSettings.setDatabaseEnabled(true);
        webSettings.setDatabasePath(StoragePaths.webviewDbDir);
        // 设置缓存
        webSettings.setCacheMode(WebSettings.LOAD_DEFAULT);
        webSettings.setLayoutAlgorithm(WebSettings.LayoutAlgorithm.NARROW_COLUMNS);
        String ua = webSettings.getUserAgentString();
        // The default user agent is kept and tagged with HYApp and the app version.
        webSettings.setUserAgentString((ua + " HYApp/" + NetworkUtils.getAppVersion(view.getContext())));
        webView.setWebChromeClient(new FindWebChromeClient(this));
        webView.setWebViewClient(new FindWebViewClient(this));

        // setMixedContentMode exists only from Lollipop on, so older devices skip it.
        if(Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP){
            webView.getSettings().setMixedContentMode(0);
        }
    }

    /**
     * Adds parameters only for keys the URL lacks, tested as key= substrings: the user id under
     * beauty_uid when the account role is 1 and under uid otherwise, then platform_id, cver and
     * cchan. csig is added every time, as a digest of the uid, an underscore and a fixed suffix.
     * Example: with role 0 and a URL already holding uid=7, only platform_id, cver, cchan and csig
     * are appended.
     */
    public static String appendUserParams(String url){
        String uidKey = "uid";
        if(AccountManager.getInstance().getAccountInfo().getRole() == 1){
            uidKey = "beauty_uid";
        }
        String uid = AccountManager.getInstance().getAccountInfo().getUid();
        Map<String,String> params = new HashMap<String,String>();
        if(!url.contains(uidKey + "=") && !params.containsKey(uidKey)){
            params.put(uidKey,AccountManager.getInstance().getAccountInfo().getUid());
        }
        if(!url.contains("platform_id=") && !params.containsKey("platform_id")){
            params.put("platform_id",ChannelUtils.getChannelName());
        }
        if(!url.contains("cver=")){
            params.put("cver",String.valueOf(ToastUtils2.getVersionCode()));
        }
        if(!url.contains("cchan=")){
            params.put("cchan",ChannelUtils.getChannelName());
        }
        params.put("csig", CryptoUtils.digest((uid + "_" + "YOUR_CSIG_SALT").getBytes()));
        return NetworkUtils2.appendParams(url, params);
    }

    public void loadUrl(String url){
        // Before the view is created the call is dropped, not queued.
        if(webView != null){
            webView.loadUrl(appendUserParams(url));
        }
    }

    /**
     * Runs a synchronous GET, blocking the calling thread until the server answers; any exception
     * or error maps to -1 rather than propagating.
     */
    @Override
    public final int fetchStatusCode(String url) {
        int code;
        try {
            cz.msebera.android.httpclient.client.methods.HttpGet request = new cz.msebera.android.httpclient.client.methods.HttpGet(url);
            code = new cz.msebera.android.httpclient.impl.client.DefaultHttpClient().execute(request).getStatusLine().getStatusCode();
        } catch (Throwable e) {
            e.printStackTrace();
            code = -1;
        }
        return code;
    }

    @Override
    public void onPageUnselected() {
        super.onPageUnselected();
    }

    @Override
    public void onTabReselected() {
        super.onTabReselected();
    }

    @Override
    public void onPageSelected() {
        super.onPageSelected();
    }

    @Override
    protected String getPageTitle() {
        return super.getPageTitle();
    }

    @Override
    public void onDetach() {
        super.onDetach();
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
    }

}
