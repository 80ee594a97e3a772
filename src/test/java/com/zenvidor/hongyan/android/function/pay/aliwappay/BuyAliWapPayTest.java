package com.zenvidor.hongyan.android.function.pay.aliwappay;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.webkit.WebView;
import android.webkit.WebViewClient;

import com.zenvidor.hongyan.android.R;
import com.zenvidor.hongyan.android.function.buy.BuyPayHelper;
import com.zenvidor.hongyan.android.function.buy.PayBackend;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;

@RunWith(RobolectricTestRunner.class)
public class BuyAliWapPayTest {

    /**
     * An Alipay order with a web pay page opens it; with no Alipay app to take the pay links they load in
     * the page, other schemes are dropped, and leaving the page frees the order.
     */
    @Test
    public void alipayWebOrderLoadsInPageAndLeavingFreesIt() throws Exception {
        PayBackend.start().ok("buy", "{\"pay_info\":\"https://pay.example/ali\",\"order_id\":\"A1\"}");
        Activity host = Robolectric.buildActivity(Activity.class).setup().get();
        new BuyPayHelper(host).requestPay(0, 0, 1, 31, null, null);
        Intent[] next = new Intent[1];
        assertTrue(PayBackend.waitFor(() -> (next[0] = shadowOf(host).getNextStartedActivity()) != null));
        assertEquals("A1", next[0].getStringExtra("order_id"));

        ActivityController<AliWapPayActivity> page = Robolectric.buildActivity(AliWapPayActivity.class, next[0]).setup();
        WebView web = page.get().findViewById(R.id.webview);
        assertEquals("https://pay.example/ali", shadowOf(web).getLastLoadedUrl());
        WebViewClient client = shadowOf(web).getWebViewClient();
        assertTrue(client.shouldOverrideUrlLoading(web, "https://pay.example/ali/confirm"));
        assertEquals("https://pay.example/ali/confirm", shadowOf(web).getLastLoadedUrl());
        assertTrue(client.shouldOverrideUrlLoading(web, "alipays://platformapi/startapp"));
        assertEquals("https://pay.example/ali/confirm", shadowOf(web).getLastLoadedUrl());
        assertTrue(BuyPayHelper.isBusy());

        page.get().onBackPressed();
        page.pause().stop().destroy();
        assertFalse(BuyPayHelper.isBusy());
    }
}
