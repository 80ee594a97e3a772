/*
 * Shows an Alipay web payment page in a WebView and then polls the server for the order's final
 * status. start passes in the page URL, the order id and the buy type, and onCreate attaches a
 * PayPresenter before initView hands it the order. Page links go to PayTask, whose callback sets
 * queryPending. The next onResume then shows a dialog and schedules a delayed status query, which
 * the presenter may repeat. The presenter closes the page through onFinish, and onDestroy releases
 * the WebView and clears the busy flag.
 */
package com.zenvidor.hongyan.android.function.pay.aliwappay;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Build;
import android.os.Bundle;
import android.os.Handler;
import android.text.TextUtils;
import android.view.View;
import android.view.Window;
import android.webkit.CookieManager;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.TextView;

import com.alipay.sdk.app.PayTask;
import com.zenvidor.hongyan.android.R;
import com.zenvidor.hongyan.android.function.buy.BuyPayHelper;
import com.zenvidor.hongyan.android.function.buy.PurchaseActivity;
import com.zenvidor.hongyan.android.function.pay.alipay.AlipayOrderBean;
import com.zenvidor.hongyan.android.function.pay.wxwappay.LoadingDialog;
import com.zenvidor.hongyan.android.utils.NetworkUtils;
import com.zenvidor.hongyan.android.utils.ToastUtils;

public class AliWapPayActivity extends Activity implements PayView {

    OrderPresenter presenter;
    /**
     * Package-private so H5PayResultListener can set it. While it is true, every onResume starts
     * another status query.
     */
    boolean queryPending = false;

    private LoadingDialog loadingDialog;
    private WebView webView;
    private Handler handler = new Handler();

    private String orderId;
    private int buyType;
    private TextView noNetworkView;


    private void initView() {
        Intent intent = getIntent();
        String url = intent.getStringExtra("activity_url");
        orderId = intent.getStringExtra("order_id");
        // buyType falls back to 1 when the extra is missing. A missing order id stays null, and
        // the presenter then never queries.
        buyType = intent.getIntExtra("buyType", 1);
        // Needs presenter to be set already, which onCreate does before it calls initView.
        presenter.setOrderInfo(buyType, orderId);

        loadingDialog = new LoadingDialog(this, R.layout.view_tips_loading);
        loadingDialog.show();
        loadingDialog.setMessage(getString(R.string.msg_product_order));
        webView =  findViewById(R.id.webview);
        noNetworkView = findViewById(R.id.no_network);
        if (NetworkUtils.isNetworkAvailable(this)) {
            WebSettings websettings = webView.getSettings();
            websettings.setRenderPriority(WebSettings.RenderPriority.HIGH);
            webView.setWebViewClient(new PayWebViewClient());
            websettings.setJavaScriptEnabled(true);
            websettings.setSavePassword(false);
            websettings.setJavaScriptCanOpenWindowsAutomatically(true);
            CookieManager.getInstance().setAcceptCookie(true);
            // Accepting third-party cookies is a per-WebView setting that exists only from
            // Lollipop on.
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
                CookieManager.getInstance().setAcceptThirdPartyCookies(webView, true);
            }
            websettings.setDomStorageEnabled(true);
            webView.setVerticalScrollbarOverlay(true);
            // The spinner is dismissed once the page has finished loading.
            webView.loadUrl(url);
        }else {
            // Without a network the page is never loaded, so the dialog is dismissed here and the
            // no-network view takes the WebView's place.
            loadingDialog.dismiss();
            webView.setVisibility(View.INVISIBLE);
            noNetworkView.setVisibility(View.VISIBLE);
        }
    }

    @Override
    public void onBackPressed() {
        // Back first steps through the page history, so an inner payment page can be left without
        // closing the activity.
        if (webView != null && webView.canGoBack()) {
            webView.goBack();
        } else {
            finish();
        }
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        // requestWindowFeature must run before any content is set, so it comes before
        // setContentView.
        this.requestWindowFeature(Window.FEATURE_NO_TITLE);
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_ali_wap_pay);
        setPresenter(new PayPresenter(this));
        initView();
    }

    @Override
    protected void onDestroy() {
        if (webView != null) {
            webView.removeAllViews();
            try {
                // Errors from destroy are swallowed so the rest of the cleanup still runs.
                webView.destroy();
            } catch (Throwable ignored) {
                ;
            }

            webView = null;
        }

        if (loadingDialog != null && loadingDialog.isShowing()) {
            loadingDialog.dismiss();
        }
        // no order of this page is in flight any more, also when the user left it before paying
        BuyPayHelper.setBusy(false);
        super.onDestroy();
    }

    @Override
    public void onFinish() {
        finish();
    }

    @Override
    protected void onResume() {
        super.onResume();
        webView.onResume();
        // After the SDK has reported, the dialog switches to the query message. The first query
        // goes out after the delay in queryOrder.
        if (queryPending) {
            loadingDialog.show();
            loadingDialog.setMessageRes(R.string.msg_query_order);
            queryOrder();
        }
    }

    public static void start(Context context, AlipayOrderBean bean, int type){
        Intent intent = new Intent();
        // NEW_TASK lets callers start this activity from a non-Activity context.
        intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        intent.setClass(context, AliWapPayActivity.class);
        intent.putExtra("activity_url", bean.getPay_info());
        if(bean != null && !TextUtils.isEmpty(bean.getOrder_id())){
            intent.putExtra("order_id", bean.getOrder_id());
        }
        intent.putExtra("buyType", type);
        context.startActivity(intent);
    }

    @Override
    public void setPresenter(OrderPresenter presenter) {
        this.presenter = presenter;
    }

    @Override
    public void showToast(int resId) {
        ToastUtils.showToastRes(resId);
    }

    @Override
    public void openPurchase(int funcType, int buyType) {
        PurchaseActivity.start(this, funcType, buyType);
    }

    @Override
    public void queryOrder() {
        // Each query is posted 2 * 1000 = 2000 ms later on this activity's handler.
        handler.postDelayed(new QueryOrderRunnable(this), 2 * 1000);
    }

    class PayWebViewClient extends WebViewClient {
        /**
         * Exposed so H5PayResultListener can reach the activity and set queryPending.
         */
        final AliWapPayActivity activity = AliWapPayActivity.this;

        private PayWebViewClient() {
        }

        @Override
        public void onPageFinished(WebView view, String url) {
            super.onPageFinished(view, url);
            if (loadingDialog != null && loadingDialog.isShowing()) {
                loadingDialog.dismiss();
            }
        }

        @Override
        public boolean shouldOverrideUrlLoading(WebView view, String url) {
            // Returning true without loading means the WebView never opens links with other
            // schemes.
            if (!url.startsWith("http") && !url.startsWith("https")) {
                return true;
            } else {
                // 构造PayTask 对象
                PayTask payTask = new PayTask(AliWapPayActivity.this);
                // 调用H5支付。
                boolean isIntercept = payTask.payInterceptorWithUrl(url, true, new H5PayResultListener(this));

                // 未拦截时由WebView继续加载
                if (!isIntercept) {
                    view.loadUrl(url);
                }
                // Both outcomes return true, so the WebView never loads the URL on its own. A URL
                // the SDK did not take was already loaded just above.
                return true;
            }
        }
    }
}
