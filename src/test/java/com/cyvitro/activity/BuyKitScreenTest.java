package com.cyvitro.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.content.Intent;

import com.cyvitro.core.bean.PayBean;
import com.zenvidor.hongyan.android.R;
import com.zenvidor.hongyan.android.function.account.AccountManager;
import com.zenvidor.hongyan.android.function.buy.PayBackend;
import com.zenvidor.hongyan.android.modules.pay.liupay.BuyKitPayTest;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowToast;

@RunWith(RobolectricTestRunner.class)
public class BuyKitScreenTest {

    /** The kit's Alipay screen, refused by the kit's server, reports the failure to the app and closes. */
    @Test
    public void refusedKitAlipayScreenReportsFailureAndCloses() throws Exception {
        BuyKitPayTest.orderThroughKit(false);
        // Toasts from earlier tests are cleared so the wait below only matches this screen's
        // toast.
        ShadowToast.reset();
        PayBean order = new PayBean();
        // The screen is started with an order bean that carries a trade number.
        order.getParams().put("out_trade_no", "S1");
        PayAliLoadActivity screen = Robolectric.buildActivity(PayAliLoadActivity.class,
                new Intent(RuntimeEnvironment.getApplication(), PayAliLoadActivity.class).putExtra("bean", order)).setup().get();
        assertEquals("006", screen.params.get("pay_type"));
        String failed = screen.getString(R.string.title_pay_failed);
        // The refusal is reported asynchronously, so the test waits for the toast instead of
        // checking once.
        assertTrue(PayBackend.waitFor(() -> failed.equals(ShadowToast.getTextOfLatestToast())));
        assertTrue(screen.isFinishing());
        // A failed payment must leave no progress dialog showing and no VIP state saved.
        assertFalse(screen.progressDialog.isShowing());
        assertFalse(AccountManager.getInstance().isVipSaved());
    }
}
