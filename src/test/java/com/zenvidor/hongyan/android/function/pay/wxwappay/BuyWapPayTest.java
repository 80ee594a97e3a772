package com.zenvidor.hongyan.android.function.pay.wxwappay;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.content.pm.ActivityInfo;
import android.content.pm.ResolveInfo;
import android.net.Uri;
import android.os.Looper;
import android.webkit.WebView;

import com.zenvidor.hongyan.android.R;
import com.zenvidor.hongyan.android.function.account.AccountManager;
import com.zenvidor.hongyan.android.function.buy.BuyPayHelper;
import com.zenvidor.hongyan.android.function.buy.PayBackend;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowToast;

import java.time.Duration;

@RunWith(RobolectricTestRunner.class)
public class BuyWapPayTest {
    private static final String WECHAT = "weixin://wap/pay?prepayid=p1";

    /** Orders a VIP plan by WeChat; the server's web-pay order opens the web pay page, which loads the pay page. */
    private ActivityController<WXWapPay> openWapPay(PayBackend backend) throws Exception {
        backend.ok("buy", "{\"mch_name\":\"wxwappay\",\"pay_info\":\"https://pay.example/h5\",\"out_trade_no\":\"T1\"}");
        Activity host = Robolectric.buildActivity(Activity.class).setup().get();
        new BuyPayHelper(host).requestPay(1, 1, 2, 31, null, null);
        Intent[] next = new Intent[1];
        assertTrue(PayBackend.waitFor(() -> (next[0] = shadowOf(host).getNextStartedActivity()) != null));
        ActivityController<WXWapPay> page = Robolectric.buildActivity(WXWapPay.class, next[0]).setup();
        assertEquals("https://pay.example/h5", shadowOf(webView(page)).getLastLoadedUrl());
        return page;
    }

    private static WebView webView(ActivityController<WXWapPay> page) {
        return page.get().findViewById(R.id.webview);
    }

    private static void sendToWeChat(ActivityController<WXWapPay> page) {
        shadowOf(webView(page)).getWebViewClient().shouldOverrideUrlLoading(webView(page), WECHAT);
    }

    /** Back from WeChat the page asks the server about the order; unpaid closes it as cancelled, with no VIP. */
    @Test
    public void unpaidOrderAfterWeChatIsCancelled() throws Exception {
        PayBackend backend = PayBackend.start().ok("orderstatus", "{\"pay_status\":0,\"charge_status\":0}");
        ActivityController<WXWapPay> page = openWapPay(backend);
        ResolveInfo weChat = new ResolveInfo();
        weChat.activityInfo = new ActivityInfo();
        weChat.activityInfo.packageName = "com.tencent.mm";
        weChat.activityInfo.name = "WeChatPay";
        shadowOf(RuntimeEnvironment.getApplication().getPackageManager())
                .addResolveInfoForIntent(new Intent(Intent.ACTION_VIEW, Uri.parse(WECHAT)), weChat);
        sendToWeChat(page);
        assertEquals(WECHAT, shadowOf(page.get()).getNextStartedActivity().getDataString());
        assertTrue(BuyPayHelper.isBusy());

        page.pause().resume();
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(2));
        assertEquals("T1", backend.request("orderstatus").get("order_id"));
        String cancelled = page.get().getString(R.string.cancel);
        assertTrue(PayBackend.waitFor(() -> cancelled.equals(ShadowToast.getTextOfLatestToast())));
        assertTrue(page.get().isFinishing());
        assertFalse(BuyPayHelper.isBusy());
        assertFalse(AccountManager.getInstance().isVipSaved());
    }

    /** A plain-http link on the pay page is checked off the UI thread: the tap returns at once, and the link loads once it answers. */
    @Test
    public void aPlainLinkOnThePayPageIsCheckedOffTheUiThread() throws Exception {
        ActivityController<WXWapPay> page = openWapPay(PayBackend.start().ok("h5/next", "{}"));
        String next = System.getProperty("hongyan.web.host") + "h5/next";
        shadowOf(webView(page)).getWebViewClient().shouldOverrideUrlLoading(webView(page), next);
        assertEquals("https://pay.example/h5", shadowOf(webView(page)).getLastLoadedUrl());
        assertTrue(PayBackend.waitFor(() -> next.equals(shadowOf(webView(page)).getLastLoadedUrl())));
    }

    /** Without WeChat the page says to install it, closes and frees the order. */
    @Test
    public void withoutWeChatAsksToInstallIt() throws Exception {
        ActivityController<WXWapPay> page = openWapPay(PayBackend.start());
        sendToWeChat(page);
        assertEquals(page.get().getString(R.string.first_install_wx), ShadowToast.getTextOfLatestToast());
        assertTrue(page.get().isFinishing());
        assertFalse(BuyPayHelper.isBusy());
    }

    /** Leaving the pay page before paying frees the order, so the user can order again. */
    @Test
    public void leavingThePayPageFreesTheOrder() throws Exception {
        ActivityController<WXWapPay> page = openWapPay(PayBackend.start());
        page.get().onBackPressed();
        page.pause().stop().destroy();
        assertFalse(BuyPayHelper.isBusy());
    }
}
