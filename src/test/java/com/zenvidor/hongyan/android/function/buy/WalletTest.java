package com.zenvidor.hongyan.android.function.buy;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.support.v7.widget.RecyclerView;
import android.widget.TextView;

import com.zenvidor.hongyan.android.R;
import com.zenvidor.hongyan.android.function.account.AccountManager;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowToast;

import java.util.Map;

/**
 * The wallet screen, and charging a coin package through the checkout.
 */
@RunWith(RobolectricTestRunner.class)
public class WalletTest {

    /** The wallet shows the coin balance and packages; the picked package is charged, unpaid, for no coins. */
    @Test
    public void walletShowsBalanceAndChargesThePickedPackageUnpaid() throws Exception {
        // Three packages; position 2 is 98 money for 980 coins, which the price and buy_item below
        // rely on.
        PayBackend backend = PayBackend.start().ok("usergold", "{\"gold\":320}")
                .ok("paycharge", "{\"default_selected_pay_way\":0,\"gold_instruction\":[],\"paycharge\":"
                        + "[{\"money\":6,\"gold\":60},{\"money\":30,\"gold\":300},{\"money\":98,\"gold\":980}]}")
                .ok("payway_for_buy_vip", "{\"0\":\"Alipay\",\"1\":\"WeChat\"}")
                .ok("buy", "{\"signatures\":\"order-2\"}");
        ActivityController<PurchaseActivity> screen = Robolectric.buildActivity(PurchaseActivity.class,
                new Intent().putExtra("type", 1));
        PurchaseActivity wallet = screen.setup().get();
        TextView balance = wallet.findViewById(R.id.tv_hongyanbiBanlance);
        RecyclerView packages = wallet.findViewById(R.id.rvChargeGoldCoin);
        // Waits for both the balance and the third row, since they load separately.
        assertTrue(PayBackend.waitFor(() -> "320".equals(balance.getText().toString())
                && packages.findViewHolderForAdapterPosition(2) != null));
        assertEquals("980", ((TextView) packages.findViewHolderForAdapterPosition(2).itemView
                .findViewById(R.id.tvGoldCoin)).getText().toString());

        packages.findViewHolderForAdapterPosition(2).itemView.performClick();
        wallet.findViewById(R.id.btnBuy).performClick();
        Intent next = shadowOf(wallet).getNextStartedActivity();
        ActivityController<BuyActivity> checkoutScreen = Robolectric.buildActivity(BuyActivity.class, next);
        BuyActivity checkout = checkoutScreen.setup().get();
        String price = checkout.getString(R.string.str_rmb_id, "98");
        TextView priceText = checkout.findViewById(R.id.tv_price);
        assertTrue(PayBackend.waitFor(() -> price.equals(priceText.getText().toString())));

        checkout.findViewById(R.id.btn_alipay).performClick();
        checkout.findViewById(R.id.btn_pay).performClick();
        Map<String, String> order = backend.request("buy");
        // buy_type 0 is a coin package, and buy_item 2 equals the picked position.
        assertEquals("0", order.get("buy_type"));
        assertEquals("2", order.get("buy_item"));
        String cancelled = RuntimeEnvironment.getApplication().getString(R.string.title_pay_cancel);
        assertTrue(PayBackend.waitFor(() -> cancelled.equals(ShadowToast.getTextOfLatestToast())));
        assertFalse(AccountManager.getInstance().isPayingUser());
        // Destroyed by hand, checkout first, so neither screen outlives the test.
        checkoutScreen.pause().stop().destroy();
        screen.pause().stop().destroy();
    }
}
