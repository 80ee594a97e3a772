package com.zenvidor.hongyan.android.function.pay.aliwappay;

import static android.os.Looper.getMainLooper;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.webkit.WebView;
import android.webkit.WebViewClient;

import com.zenvidor.hongyan.android.R;
import com.zenvidor.hongyan.android.function.account.AccountManager;
import com.zenvidor.hongyan.android.function.buy.BuyPayHelper;
import com.zenvidor.hongyan.android.function.buy.PayBackend;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowToast;

import java.util.concurrent.TimeUnit;

@RunWith(RobolectricTestRunner.class)
public class BuyAliWapPayTest {

    /** Opens the web pay page of the Alipay order A1 that the server answers. */
    private static ActivityController<AliWapPayActivity> openPayPage(PayBackend backend) throws Exception {
        backend.ok("buy", "{\"pay_info\":\"https://pay.example/ali\",\"order_id\":\"A1\"}");
        Activity host = Robolectric.buildActivity(Activity.class).setup().get();
        new BuyPayHelper(host).requestPay(0, 0, 1, 31, null, null);
        Intent[] next = new Intent[1];
        assertTrue(PayBackend.waitFor(() -> (next[0] = shadowOf(host).getNextStartedActivity()) != null));
        assertEquals("A1", next[0].getStringExtra("order_id"));
        return Robolectric.buildActivity(AliWapPayActivity.class, next[0]).setup();
    }

    /** An Alipay order with a web pay page opens it; other schemes are dropped, and leaving the page frees the order. */
    @Test
    public void alipayWebOrderOpensItsPageAndLeavingFreesIt() throws Exception {
        ActivityController<AliWapPayActivity> page = openPayPage(PayBackend.start());
        WebView web = page.get().findViewById(R.id.webview);
        assertEquals("https://pay.example/ali", shadowOf(web).getLastLoadedUrl());
        WebViewClient client = shadowOf(web).getWebViewClient();
        assertTrue(client.shouldOverrideUrlLoading(web, "alipays://platformapi/startapp"));
        assertEquals("https://pay.example/ali", shadowOf(web).getLastLoadedUrl());
        assertTrue(BuyPayHelper.isBusy());

        page.get().onBackPressed();
        page.pause().stop().destroy();
        assertFalse(BuyPayHelper.isBusy());
    }

    /**
     * The pay URL the page moves to is Alipay's to take: it answers unpaid, and back on the page the
     * page's own order check runs, says cancelled, closes and grants nothing.
     */
    @Test
    public void payUrlIsTakenAndTheUnpaidOrderIsChecked() throws Exception {
        PayBackend backend = PayBackend.start().ok("orderstatus", "{\"pay_status\":0,\"charge_status\":0}");
        ActivityController<AliWapPayActivity> page = openPayPage(backend);
        WebView web = page.get().findViewById(R.id.webview);
        assertTrue(shadowOf(web).getWebViewClient().shouldOverrideUrlLoading(web, "https://pay.example/ali/confirm"));
        assertEquals("https://pay.example/ali", shadowOf(web).getLastLoadedUrl());
        shadowOf(getMainLooper()).idle();
        assertFalse(BuyPayHelper.isBusy());

        // Alipay's screen closes: the pay page is shown again
        page.pause().resume();
        shadowOf(getMainLooper()).idleFor(2, TimeUnit.SECONDS);
        assertEquals("A1", backend.request("orderstatus").get("order_id"));
        String cancelled = page.get().getString(R.string.cancel);
        assertTrue(PayBackend.waitFor(() -> cancelled.equals(ShadowToast.getTextOfLatestToast())));
        assertTrue(page.get().isFinishing());
        assertFalse(AccountManager.getInstance().isPayingUser());
    }

    /**
     * Coming back to the page several times while the check is under way still ends the wait: an
     * order left pending is reported as failed after the fourth check and the page closes.
     */
    @Test
    public void pendingOrderFailsAfterRepeatedReturnsToThePage() throws Exception {
        PayBackend backend = PayBackend.start().ok("orderstatus", "{\"pay_status\":1,\"charge_status\":0}");
        ActivityController<AliWapPayActivity> page = openPayPage(backend);
        WebView web = page.get().findViewById(R.id.webview);
        assertTrue(shadowOf(web).getWebViewClient().shouldOverrideUrlLoading(web, "https://pay.example/ali/confirm"));
        shadowOf(getMainLooper()).idle();

        for (int i = 0; i < 5; i++) {
            page.pause().resume();
        }
        shadowOf(getMainLooper()).idleFor(2, TimeUnit.SECONDS);
        String failed = page.get().getString(R.string.title_pay_failed);
        assertTrue(PayBackend.waitFor(() -> failed.equals(ShadowToast.getTextOfLatestToast())));
        assertTrue(page.get().isFinishing());
    }
}
