package com.zenvidor.hongyan.android.function.buy;

import static android.os.Looper.getMainLooper;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.view.View;
import android.widget.TextView;

import com.alipay.sdk.app.PayTask;
import com.zenvidor.hongyan.android.R;
import com.zenvidor.hongyan.android.function.account.AccountManager;
import com.zenvidor.hongyan.android.function.common.BalanceAlertDialog;
import com.zenvidor.hongyan.android.function.common.ConfirmDialog;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;

/**
 * VIP and coin purchases through the checkout; each test calls PayBackend.start, which resets the
 * account and order state.
 */
@RunWith(RobolectricTestRunner.class)
public class BuyTest {
    private PayBackend backend;
    /**
     * Every screen opened through open, so closeScreens can tear it down.
     */
    private final List<ActivityController<?>> screens = new ArrayList<>();

    /** Closes the screens, so none stays subscribed to the app's events in later tests. */
    @After
    public void closeScreens() {
        for (ActivityController<?> screen : screens) {
            // Lifecycle order: pause, then stop, then destroy.
            screen.pause().stop().destroy();
        }
    }

    private <T extends Activity> T open(ActivityController<T> screen) {
        screens.add(screen);
        return screen.setup().get();
    }

    /** Opens the VIP tab, picks the plan and returns the checkout screen the buy button starts. */
    private BuyActivity openVipCheckout(int balance) throws Exception {
        // One plan, with index 2, 3 months, 88 money and 880 gold. With a balance of 50 the coins
        // fall short, and with 1000 they leave 120.
        backend.ok("buy_svip_config_kl", "{\"svip_config\":[{\"index\":2,\"month\":3,\"money\":88,\"gold\":880}],"
                        + "\"svip_instruction\":[],\"pay_way\":[0,1],\"default_selected_pay_way\":0}")
                .ok("usercenterbaseV3", "{\"svip_remain\":{\"forever_vip\":0}}")
                .ok("payway_for_buy_vip", "{\"0\":\"Alipay\",\"1\":\"WeChat\"}")
                .ok("usergold", "{\"gold\":" + balance + "}");
        PurchaseActivity purchase = open(Robolectric.buildActivity(PurchaseActivity.class,
                new Intent().putExtra("type", 0).putExtra("scene", 31)));
        View buy = purchase.findViewById(R.id.btnBuy);
        // the buy button does nothing until the plans and the user's VIP state have arrived
        assertTrue(PayBackend.waitFor(() -> {
            buy.performClick();
            return shadowOf(purchase).peekNextStartedActivityForResult() != null;
        }));
        Intent checkout = shadowOf(purchase).getNextStartedActivityForResult().intent;
        BuyActivity activity = open(Robolectric.buildActivity(BuyActivity.class, checkout));
        // the pay ways and the balance load in parallel; paying with coins reads the balance
        assertTrue(PayBackend.waitFor(() -> activity.payWayNames != null && activity.lastPayway == balance));
        return activity;
    }

    /** Buying VIP by Alipay: the order goes out for the chosen plan, Alipay answers unpaid, no VIP. */
    @Test
    public void buyVipUnpaidShowsCancelAndGrantsNoVip() throws Exception {
        // PayTask stays unpaid, because start resets it, so Alipay answers this order as not paid.
        backend = PayBackend.start().ok("buy", "{\"signatures\":\"order-1\"}");
        BuyActivity activity = openVipCheckout(50);
        activity.findViewById(R.id.btn_alipay).performClick();
        activity.findViewById(R.id.btn_pay).performClick();

        Map<String, String> order = backend.request("buy");
        // buy_type is 1 for VIP; the wallet's coin purchase sends 0.
        assertEquals("1", order.get("buy_type"));
        assertEquals("0", order.get("pay_way"));
        // buy_item is the plan's index 2, not its position 0 in the list.
        assertEquals("2", order.get("buy_item"));
        String cancelled = RuntimeEnvironment.getApplication().getString(R.string.title_pay_cancel);
        assertTrue(PayBackend.waitFor(() -> cancelled.equals(ShadowToast.getTextOfLatestToast())));
        assertFalse(AccountManager.getInstance().isPayingUser());
        assertFalse(AccountManager.getInstance().isVipSaved());
        // The order is freed after the cancel, so a later tap can order again.
        assertFalse(BuyPayHelper.isBusy());
    }

    /** Only a paid Alipay answer grants VIP, and the checkout then shows the success dialog. */
    @Test
    public void paidAlipayAnswerGrantsVipAndShowsSuccess() throws Exception {
        backend = PayBackend.start().ok("buy", "{\"signatures\":\"order-1\"}");
        BuyActivity activity = openVipCheckout(50);
        // Set after start, since start resets it to unpaid.
        PayTask.setPaidForTest(true);
        activity.findViewById(R.id.btn_alipay).performClick();
        activity.findViewById(R.id.btn_pay).performClick();

        assertTrue(PayBackend.waitFor(() -> ShadowDialog.getShownDialogs().stream().anyMatch(
                d -> d instanceof BuySuccessDialog && d.isShowing())));
        assertTrue(AccountManager.getInstance().isVipSaved());
        assertEquals(1, AccountManager.getInstance().getAccountInfo().getSvip());
    }

    /** Paying with coins: a short balance opens the top-up dialog and buys nothing. */
    @Test
    public void coinsShortOfPriceOpenTopUpAndBuyNothing() throws Exception {
        backend = PayBackend.start();
        BuyActivity activity = openVipCheckout(50);
        activity.findViewById(R.id.btn_hongyanbi).performClick();
        activity.findViewById(R.id.btn_pay).performClick();
        // The short balance is found from the already loaded balance, so one idle of the main
        // looper is enough and no answer is awaited.
        shadowOf(getMainLooper()).idle();

        assertTrue(ShadowDialog.getLatestDialog() instanceof BalanceAlertDialog);
        assertEquals(View.GONE, activity.loadingBar.getVisibility());
        // Neither a coin request nor an order may go out.
        for (Map<String, String> sent : backend.sent) {
            assertFalse(sent.get("path").startsWith("gold/") || sent.get("path").equals("buy"));
        }
        assertFalse(AccountManager.getInstance().isVipSaved());
    }

    /** Paying with enough coins buys the plan on the server, which grants VIP and lowers the balance. */
    @Test
    public void enoughCoinsBuyThePlanAndLowerTheBalance() throws Exception {
        backend = PayBackend.start().ok("gold/buyvip", "{}");
        BuyActivity activity = openVipCheckout(1000);
        activity.findViewById(R.id.btn_hongyanbi).performClick();
        activity.findViewById(R.id.btn_pay).performClick();

        // month_type carries the plan's index 2.
        assertEquals("2", backend.request("gold/buyvip").get("month_type"));
        assertTrue(PayBackend.waitFor(() -> AccountManager.getInstance().isVipSaved()));
        // 1000 - 880 = 120 coins left.
        assertTrue(((TextView) activity.findViewById(R.id.btn_hongyanbi)).getText().toString().contains("120"));
    }

    /** A refused order shows the server's reason and lets the next tap order again. */
    @Test
    public void refusedOrderShowsReasonAndAllowsRetry() throws Exception {
        // No pay way is clicked, so the default pay way 0 is used.
        backend = PayBackend.start().refuse("buy", "out of stock");
        BuyActivity activity = openVipCheckout(50);
        activity.findViewById(R.id.btn_pay).performClick();
        assertTrue(PayBackend.waitFor(() -> "out of stock".equals(ShadowToast.getTextOfLatestToast())));
        // This second order goes out only because the first refusal freed the order.
        activity.findViewById(R.id.btn_pay).performClick();
        // the second refusal comes back too, and frees the order again
        assertTrue(PayBackend.waitFor(() -> backend.sent.stream().filter(p -> p.get("path").equals("buy")).count() == 2
                && !BuyPayHelper.isBusy()));
    }

    /** WeChat too old to pay says so, and the order does not block paying another way. */
    @Test
    public void unsupportedWeChatSaysSoAndFreesTheOrder() throws Exception {
        // This answer has the WeChat fields, and no paid flag is set for any SDK.
        backend = PayBackend.start().ok("buy", "{\"appid\":\"wx1\",\"prepay_id\":\"p1\"}");
        BuyActivity activity = openVipCheckout(50);
        activity.findViewById(R.id.btn_weixin).performClick();
        activity.findViewById(R.id.btn_pay).performClick();
        String unsupported = RuntimeEnvironment.getApplication().getString(R.string.str_pay_weixin_unsupportable);
        assertTrue(PayBackend.waitFor(() -> unsupported.equals(ShadowToast.getTextOfLatestToast())));

        // Works only if the WeChat failure freed the order.
        activity.findViewById(R.id.btn_alipay).performClick();
        activity.findViewById(R.id.btn_pay).performClick();
        // the second order comes back too, and Alipay answers it unpaid
        assertTrue(PayBackend.waitFor(() -> backend.sent.stream().filter(p -> p.get("path").equals("buy")).count() == 2
                && !BuyPayHelper.isBusy()));
        assertFalse(AccountManager.getInstance().isVipSaved());
    }

    /** An order of 2000 or more asks first; "think more" pays nothing and frees the order. */
    @Test
    public void largeOrderAsksFirstAndThinkMorePaysNothing() throws Exception {
        // 2500 is at or above the 2000 limit, so a confirmation dialog comes before paying.
        backend = PayBackend.start().ok("buy", "{\"signatures\":\"order-1\",\"t_money_by_product\":2500}");
        BuyActivity activity = openVipCheckout(50);
        activity.findViewById(R.id.btn_pay).performClick();
        assertTrue(PayBackend.waitFor(() -> ShadowDialog.getLatestDialog() instanceof ConfirmDialog));
        ConfirmDialog tips = (ConfirmDialog) ShadowDialog.getLatestDialog();
        String text = RuntimeEnvironment.getApplication().getString(R.string.tips_charge_more_than_2500);
        assertEquals(text, ((TextView) tips.findViewById(R.id.tv_desc)).getText().toString());
        // The order stays busy while the dialog asks.
        assertTrue(BuyPayHelper.isBusy());
        tips.findViewById(R.id.btn_cancel).performClick();
        assertFalse(BuyPayHelper.isBusy());
        assertFalse(tips.isShowing());
    }
}
