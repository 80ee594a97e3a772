package com.zenvidor.hongyan.android.modules.pay.liupay;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.os.Looper;

import com.cyvitro.activity.PayWxWapActivity;
import com.cyvitro.core.bean.PayBean;
import com.cyvitro.pay.LiupayTools;
import com.zenvidor.hongyan.android.R;
import com.zenvidor.hongyan.android.function.account.AccountManager;
import com.zenvidor.hongyan.android.function.buy.BuyPayHelper;
import com.zenvidor.hongyan.android.function.buy.PayBackend;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowToast;

import java.time.Duration;

@RunWith(RobolectricTestRunner.class)
public class BuyKitPayTest {

    /** The kit's screen the last order opened, if any. */
    public static Activity kitScreen;

    /** Orders a VIP plan by WeChat, which the server hands to the payment kit; returns the text the app shows. */
    public static String orderThroughKit(boolean paid) throws Exception {
        // The server's answer routes the order to the payment kit, with a total_fee of 3000.
        PayBackend.start().ok("buy", "{\"mch_name\":\"sixpay\",\"out_trade_no\":\"S1\",\"total_fee\":3000,"
                + "\"goods_name\":\"VIP\",\"notify_url\":\"https://pay.example/notify\"}");
        // Whether the kit reports the order as paid is fixed before ordering.
        LiupayTools.setPaidForTest(paid);
        Activity host = Robolectric.buildActivity(Activity.class).setup().get();
        new BuyPayHelper(host).requestPay(1, 1, 2, 31, null, null);
        // The order can end three ways: a toast, a saved VIP, or a started kit screen.
        assertTrue(PayBackend.waitFor(() -> ShadowToast.getTextOfLatestToast() != null || AccountManager.getInstance().isVipSaved()
                || shadowOf(host).peekNextStartedActivity() != null));
        Intent screen = shadowOf(host).getNextStartedActivity();
        if (screen != null) {
            // the kit's screen for the pay way asks the kit's server, then polls until it gives up
            kitScreen = Robolectric.buildActivity(Class.forName(screen.getComponent().getClassName()).asSubclass(Activity.class), screen).setup().get();
            // Six seconds of the paused clock let the kit's delayed polls run without real
            // waiting.
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(6));
            assertTrue(PayBackend.waitFor(() -> ShadowToast.getTextOfLatestToast() != null));
        }
        // Whatever the ending, the helper must not still be busy.
        assertFalse(BuyPayHelper.isBusy());
        return ShadowToast.getTextOfLatestToast();
    }

    /** The kit's WeChat screen opens for the order and ends unpaid: the app says the payment failed and grants no VIP. */
    @Test
    public void unpaidKitOrderFailsWithoutVip() throws Exception {
        // The unstarted activity only serves as a context for reading the string resource.
        assertEquals(Robolectric.buildActivity(Activity.class).get().getString(R.string.title_pay_failed), orderThroughKit(false));
        assertTrue(kitScreen instanceof PayWxWapActivity);
        assertEquals("S1", ((PayBean) kitScreen.getIntent().getSerializableExtra("bean")).getParams().get("out_trade_no"));
        assertTrue(kitScreen.isFinishing());
        assertFalse(AccountManager.getInstance().isPayingUser());
        assertFalse(AccountManager.getInstance().isVipSaved());
    }

    /** Only a paid kit answer grants the VIP bought. */
    @Test
    public void paidKitOrderGrantsVip() throws Exception {
        // The returned text is not checked; only the granted state is.
        orderThroughKit(true);
        assertTrue(AccountManager.getInstance().isPayingUser());
        assertTrue(AccountManager.getInstance().isVipSaved());
    }
}
