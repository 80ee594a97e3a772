/*
 * Activity that shows a WeChat H5 payment page in a WebView and then polls the server for the
 * order result. onCreate calls initWebView, which reads the activity_url, order_id and buyType
 * extras and loads the page with a PayWebViewClient. Once that client launches the pay app it sets
 * waitingForPay, so each later onResume shows the loading dialog and posts a ResumeQueryTask after
 * 2000 ms. queryOrderStatus sends the request and handleOrderStatus acts on the reply: it either
 * finishes with a toast and account events or posts a RetryQueryTask. BuyPayHelper's busy flag is
 * cleared on completion and again in onDestroy.
 */
package com.zenvidor.hongyan.android.function.pay.wxwappay;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Build;
import android.os.Bundle;
import android.os.Handler;
import android.text.TextUtils;
import android.view.KeyEvent;
import android.view.View;
import android.view.Window;
import android.view.accessibility.AccessibilityManager;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.widget.TextView;

import cz.msebera.android.httpclient.impl.client.DefaultHttpClient;

import com.zenvidor.hongyan.android.R;
import com.zenvidor.hongyan.android.common.LinkStatusTask;
import com.zenvidor.hongyan.android.common.ThirdPartyKeys;
import com.zenvidor.hongyan.android.function.account.AccountManager;
import com.zenvidor.hongyan.android.function.buy.BuyPayHelper;
import com.zenvidor.hongyan.android.function.buy.PurchaseActivity;
import com.zenvidor.hongyan.android.utils.JSUtils;
import com.zenvidor.hongyan.android.utils.ToastUtils;
import com.zenvidor.hongyan.android.utils.NetworkUtils;

import java.lang.reflect.Method;

public class WXWapPay extends Activity implements View.OnClickListener, LinkStatusTask.StatusSource {

    private WebView webView;
    private TextView noNetworkView;
    private WebSettings webSettings;
    JSUtils jsUtils;
    /** 表示等待用户操作支付结果 */
    boolean waitingForPay = false;
    /** 订单ID */
    private String orderId;
    /**
     * Created on the first query and reused for every later poll of the same order.
     */
    private OrderStatusRequest orderStatusRequest;
    private Handler handler;
    /**
     * Incremented by queryOrderStatus for every attempt with an order id, including resume-driven
     * ones; handleOrderStatus gives up once it reaches 4.
     */
    private int queryCount = 0;

    /**
     * 1 (the default when the extra is missing) leads to postVipPurchaseEvent on success; 0 leads
     * to postBuyHongyanbiEvent on success and on failure.
     */
    private int buyType;

    LoadingDialog loadingDialog;

    public WXWapPay() {
        // Created in the constructor, which runs on the main thread, so the delayed query tasks
        // run there too.
        handler = new Handler();
    }

    @SuppressLint({"SetJavaScriptEnabled", "JavascriptInterface"})
    private void initWebView() {
        // The dialog is created before the network check so it exists for onResume and
        // PayWebViewClient even when offline.
        loadingDialog = new LoadingDialog(this, R.layout.view_tips_loading);
        loadingDialog.show();
        loadingDialog.setMessage(getString(R.string.msg_product_order));

        webView = (WebView) findViewById(R.id.webview);
        noNetworkView = (TextView) findViewById(R.id.no_network);
        // When offline the method returns early: orderId, jsUtils and webSettings stay null, so
        // queries do nothing and onDestroy skips the settings.
        if (!NetworkUtils.isNetworkAvailable(this)) {
            loadingDialog.dismiss();
            noNetworkView.setVisibility(View.VISIBLE);
            return;
        }
        disableAccessibilityState();
        webSettings = webView.getSettings();
        webView.setScrollBarStyle(View.SCROLLBARS_INSIDE_OVERLAY);
        webSettings.setAllowFileAccess(true);
        webSettings.setSavePassword(false);
        webSettings.setSaveFormData(false);
        webSettings.setJavaScriptEnabled(true);
        jsUtils = JSUtils.addToWebView(this, webView);
        webSettings.setSupportZoom(true);
        webSettings.setDefaultTextEncodingName("utf-8");
        webSettings.setLoadWithOverviewMode(true);
        webSettings.setDomStorageEnabled(true);
        webSettings.setDatabaseEnabled(true);
        webSettings.setUseWideViewPort(true);
        webSettings.setDatabasePath(ThirdPartyKeys.StoragePaths.webviewDbDir);
        webSettings.setCacheMode(WebSettings.LOAD_DEFAULT);
        webSettings.setLayoutAlgorithm(WebSettings.LayoutAlgorithm.NARROW_COLUMNS);
        // The page receives the app version appended to the default user agent, e.g. "<default>
        // HYApp/<version>".
        String userAgent = webSettings.getUserAgentString() + " HYApp/" + NetworkUtils.getAppVersion(this);
        webSettings.setUserAgentString(userAgent);
        Intent intent = getIntent();
        String url = intent.getStringExtra("activity_url");
        orderId = intent.getStringExtra("order_id");
        buyType = intent.getIntExtra("buyType", 1);
        webView.loadUrl(url);
        webView.setWebViewClient(new PayWebViewClient(this));
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
            // setMixedContentMode exists only from Lollipop on, hence the version check.
            webView.getSettings().setMixedContentMode(WebSettings.MIXED_CONTENT_COMPATIBILITY_MODE);
        }
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.back_icon:
                goBackOrFinish();
                break;
        }
    }

    @SuppressLint("NewApi")
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        // A window feature must be requested before setContentView, so this comes first.
        requestWindowFeature(Window.FEATURE_NO_TITLE);
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_webview_transparent_bg);
        initWebView();
    }


    @Override
    protected void onDestroy() {
        if (webSettings != null) {
            webSettings.setJavaScriptEnabled(false);
        }
        if (loadingDialog != null && loadingDialog.isShowing()) {
            loadingDialog.dismiss();
        }
        // no order of this page is in flight any more, also when the user left it before paying
        BuyPayHelper.setBusy(false);
        super.onDestroy();
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        // Any key press while the page has history navigates back and is consumed; otherwise the
        // default handling applies, e.g. Back finishes the activity.
        if (webView != null && webView.canGoBack()) {
            webView.goBack();
            return true;
        }
        return super.onKeyDown(keyCode, event);
    }

    @Override
    protected void onPause() {
        super.onPause();
        webView.onPause();
    }

    @Override
    protected void onResume() {
        super.onResume();
        webView.onResume();

        //被唤醒支付后，才开始查询订单结果
        if (waitingForPay) {
            loadingDialog.show();
            loadingDialog.setMessageRes(R.string.msg_query_order);
            handler.postDelayed(new ResumeQueryTask(this), 2000);
        }
    }



    /**
     * 在 API 17 上，若无障碍服务已开启，则通过反射将其状态置为关闭。
     */
    private void disableAccessibilityState() {
        // Runs only on API 17 exactly; everywhere else this is a no-op.
        if (Build.VERSION.SDK_INT == Build.VERSION_CODES.JELLY_BEAN_MR1) {
            Context context = getBaseContext();
            if (context != null) {
                try {
                    AccessibilityManager manager = (AccessibilityManager) context.getSystemService(Context.ACCESSIBILITY_SERVICE);
                    if (!manager.isEnabled()) {
                        return;
                    }
                    // setState is not public API, so it is looked up by reflection; any failure is
                    // swallowed and leaves the state unchanged.
                    Method method = manager.getClass().getDeclaredMethod("setState", Integer.TYPE);
                    method.setAccessible(true);
                    method.invoke(manager, 0);
                } catch (Exception e) {
                }
            }
        }
    }
    /**
     * 查询订单状态
     */
    final void queryOrderStatus() {
        // With no order id nothing is sent and queryCount does not move.
        if (!TextUtils.isEmpty(orderId)) {
            queryCount++;
            if (orderStatusRequest == null) {
                orderStatusRequest = new OrderStatusRequest(orderId, new OrderStatusCallback(this));
            }
            // If a request is still in flight the count still rises, but no second request starts.
            if (!orderStatusRequest.isLoading()) {
                orderStatusRequest.get2();
            }
        }
    }

    public static void start(Context context, OrderBean orderBean, int buyType) {
        Intent intent = new Intent();
        // NEW_TASK lets callers start this from a context that is not an Activity.
        intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        intent.setClass(context, WXWapPay.class);
        intent.putExtra("activity_url", orderBean.getPay_info());
        // order_id is only put when out_trade_no is non-empty; otherwise queryOrderStatus never
        // sends anything.
        if (orderBean != null && !TextUtils.isEmpty(orderBean.getOut_trade_no())) {
            intent.putExtra("order_id", orderBean.getOut_trade_no());
        }
        intent.putExtra("buyType", buyType);
        context.startActivity(intent);
    }


    /**
     * 使用HttpClient方式获取响应状态码。
     */
    @Override
    public int fetchStatusCode(String url) {
        // Blocking HTTP GET, so it must run off the main thread, as on LinkStatusTask's thread.
        // Any Throwable yields -1.
        int status;
        try {
            cz.msebera.android.httpclient.client.methods.HttpGet http = new cz.msebera.android.httpclient.client.methods.HttpGet(url);
            status = new DefaultHttpClient().execute(http).getStatusLine().getStatusCode();
        } catch (Throwable t) {
            t.printStackTrace();
            status = -1;
        }
        return status;
    }

    /**
     * 查服务端回来的订单状态
     */
    void handleOrderStatus(OrderStatusBean info) {
        int payStatus = info.getPay_status();
        int chargeStatus = info.getCharge_status();
        // && binds tighter than ||, so the order is complete when payStatus is 0 or 2, or when
        // both statuses are 1. For example, payStatus 1 with chargeStatus 0 is not complete, and
        // the busy flag stays set while polling continues.
        boolean isComplete = payStatus == 1 &&
                chargeStatus == 1 ||
                payStatus == 0 ||
                payStatus == 2;
        if (isComplete) {
            BuyPayHelper.setBusy(false);
        }

        if (payStatus == 0) {
            // 支付已取消
            ToastUtils.showToastRes(R.string.cancel);
            // A confirmed purchase reopens PurchaseActivity with (0, 32) for buyType 1 or (1, 0)
            // otherwise, then the confirmed flag is reset.
            if (BuyPayHelper.isConfirmed()) {
                if (buyType == 1) {
                    PurchaseActivity.start(this, 0, 32);
                } else {
                    PurchaseActivity.start(this, 1, 0);
                }
                BuyPayHelper.setConfirmed(false);
            }
            if (buyType == 0) {
                AccountManager.getInstance().postBuyHongyanbiEvent(false);
            }
            finish();
        } else if (payStatus == 2) {
            // 支付失败
            if (buyType == 0) {
                AccountManager.getInstance().postBuyHongyanbiEvent(false);
            }
            ToastUtils.showToastRes(R.string.title_pay_failed);
            finish();

        } else if (chargeStatus == 1) {
            // 充值已完成
            ToastUtils.showToastRes(R.string.title_pay_success);
            AccountManager.getInstance().setPayingUser(true);
            if (buyType == 1) {
                AccountManager.getInstance().postVipPurchaseEvent();
            } else if (buyType == 0) {
                AccountManager.getInstance().postBuyHongyanbiEvent(true);
            }
            finish();

        } else {
            // 充值处理中
            if (queryCount >= 4) {
                // 超过最大查询次数，认为错误
                ToastUtils.showToastRes(R.string.title_pay_failed);
                // Needed because this case is not counted as complete above.
                BuyPayHelper.setBusy(false);
                if (buyType == 0) {
                    AccountManager.getInstance().postBuyHongyanbiEvent(false);
                }
                finish();
            } else {
                // Each in-progress reply schedules another query after 2000 ms. Starting from one
                // resume, queries 1 to 3 each retry, and the fourth in-progress reply ends in the
                // failure branch.
                handler.postDelayed(new RetryQueryTask(this), 2000);
            }
        }
    }

    /**
     * Used by the back icon; it steps back through the page history before closing the activity.
     */
    protected void goBackOrFinish() {
        if (webView != null && webView.canGoBack()) {
            webView.goBack();
        } else {
            finish();
        }
    }

}
