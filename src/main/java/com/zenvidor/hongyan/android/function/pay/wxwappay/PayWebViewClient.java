/*
 * Routes each URL the payment page tries to open. The JS helper may claim the URL first. A weixin
 * pay link goes to an external app through ACTION_VIEW and marks the activity as waiting for
 * payment. Other http links are checked by a LinkStatusTask on a new thread, and anything else
 * loads in the WebView. The client shares jsUtils, waitingForPay and loadingDialog with WXWapPay.
 */
package com.zenvidor.hongyan.android.function.pay.wxwappay;

import android.content.Intent;
import android.net.Uri;
import android.webkit.WebView;
import android.webkit.WebViewClient;

import com.zenvidor.hongyan.android.R;
import com.zenvidor.hongyan.android.common.LinkStatusTask;
import com.zenvidor.hongyan.android.function.buy.BuyPayHelper;
import com.zenvidor.hongyan.android.utils.ToastUtils;
import com.zenvidor.hongyan.android.utils.ToastUtils2;

class PayWebViewClient extends WebViewClient {

    final WXWapPay activity;

    PayWebViewClient(WXWapPay activity) {
        this.activity = activity;
    }

    @Override
    public void onPageFinished(WebView view, String url) {
        super.onPageFinished(view, url);
    }

    @Override
    public boolean shouldOverrideUrlLoading(WebView view, String url) {
        // jsUtils is null when the page was opened offline, because initWebView returned before
        // creating it.
        if (activity.jsUtils != null && activity.jsUtils.shouldInterceptUrl(url)) {
            view.stopLoading();
            return true;
        }

        if (url.startsWith("weixin://wap/pay?")) {
            // Set before launching the pay app so that the next onResume starts polling the order
            // status.
            activity.waitingForPay = true;
            activity.loadingDialog.dismiss();
            Intent intent = new Intent();
            intent.setAction(Intent.ACTION_VIEW);
            intent.setData(Uri.parse(url));
            if (ToastUtils2.canResolveIntent(activity, intent)) {
                activity.startActivity(intent);
                return true;
            }else{
                ToastUtils.showToastRes(R.string.first_install_wx);
                BuyPayHelper.setBusy(false);
                activity.finish();
                return false;
            }
        }else if (url.startsWith("http://")) {
            // The view does not load the link itself here; the link goes to LinkStatusTask along
            // with the view, and the method returns true.
            new Thread(new LinkStatusTask(activity, view, url)).start();
        } else {
            view.loadUrl(url);
        }
        return true;
    }
}
