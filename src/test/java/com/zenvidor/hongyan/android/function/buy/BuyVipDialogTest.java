package com.zenvidor.hongyan.android.function.buy;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.widget.TextView;

import com.zenvidor.hongyan.android.R;
import com.zenvidor.hongyan.android.function.account.AccountManager;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowToast;

import java.util.Map;

/**
 * The VIP pay dialog: discounts per pay way, default choices, and an unpaid purchase.
 */
@RunWith(RobolectricTestRunner.class)
public class BuyVipDialogTest {
    private Activity host;

    /** The VIP dialog as the call screens open it: confirmed purchase, config loaded from the server, shown. */
    private VipPayDialog openDialog(PayBackend backend) throws Exception {
        // default_selected_index 1 picks the second plan, index 5, so buy_item is 5.
        // default_selected_pay_way 1 is position 1 of [1,0], code 0, so Alipay is picked. zhekou
        // goes by code: 0.9 for Alipay shows 90, and 0.8 for WeChat shows 80.
        backend.ok("buy_svip_config_kl", "{\"svip_config\":[{\"index\":4,\"month\":1,\"money\":30},{\"index\":5,\"month\":6,\"money\":150}],"
                + "\"default_selected_index\":1,\"pay_way\":[1,0],\"default_selected_pay_way\":1,"
                + "\"zhekou\":{\"android\":[0.9,0.8]},\"svip_instruction\":[]}");
        host = Robolectric.buildActivity(Activity.class).setup().get();
        // The last argument, 3, is sent as the order's scene.
        VipPayDialog dialog = new VipPayDialog(host, 0, 3);
        dialog.showLoading();
        boolean[] loaded = new boolean[1];
        dialog.loadVipConfig(new VipPayDialog.VipConfigLoadListener() {
            @Override
            public void onSuccess() {
                loaded[0] = true;
            }

            @Override
            public void onFailure() {
            }
        });
        // If onFailure is called instead, loaded stays false and the wait fails after 30 s.
        assertTrue(PayBackend.waitFor(() -> loaded[0]));
        dialog.show();
        return dialog;
    }

    /** Each pay way's row shows that way's own discount (rates go by pay-way code: alipay first, then WeChat). */
    @Test
    public void eachPayWayShowsItsOwnDiscount() throws Exception {
        VipPayDialog dialog = openDialog(PayBackend.start());
        // The two rows show their discount in different views: tv_discount2 for Alipay,
        // tv_discount for WeChat.
        TextView alipay = dialog.findViewById(R.id.btn_alipay).findViewById(R.id.tv_discount2);
        TextView weixin = dialog.findViewById(R.id.btn_weixin).findViewById(R.id.tv_discount);
        assertEquals(host.getString(R.string.msg_discount, 90), alipay.getText().toString());
        assertEquals(host.getString(R.string.msg_discount, 80), weixin.getText().toString());
        // the default pay way is a position in pay_way: position 1 is Alipay
        assertTrue(dialog.findViewById(R.id.btn_alipay).isSelected());
    }

    /** A confirmed dialog purchase that Alipay leaves unpaid grants nothing and reopens the VIP purchase page. */
    @Test
    public void unpaidDialogPurchaseReopensVipPage() throws Exception {
        PayBackend backend = PayBackend.start().ok("buy", "{\"signatures\":\"order-3\"}");
        VipPayDialog dialog = openDialog(backend);
        dialog.findViewById(R.id.btn_pay).performClick();
        Map<String, String> order = backend.request("buy");
        assertEquals("0", order.get("pay_way"));
        assertEquals("5", order.get("buy_item"));
        assertEquals("3", order.get("scene"));

        String cancelled = host.getString(R.string.title_pay_cancel);
        assertTrue(PayBackend.waitFor(() -> cancelled.equals(ShadowToast.getTextOfLatestToast())));
        assertFalse(dialog.isShowing());
        Intent reopened = shadowOf(host).getNextStartedActivity();
        assertEquals(PurchaseActivity.class.getName(), reopened.getComponent().getClassName());
        assertEquals(0, reopened.getIntExtra("type", -1));
        // A purchase left unpaid clears the confirmation as well as the dialog.
        assertFalse(BuyPayHelper.isConfirmed());
        assertFalse(AccountManager.getInstance().isVipSaved());
    }
}
