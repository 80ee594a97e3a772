package com.zenvidor.hongyan.android.function.withdrawals;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.widget.EditText;
import android.widget.TextView;

import com.zenvidor.hongyan.android.R;
import com.zenvidor.hongyan.android.function.buy.PayBackend;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class WithdrawProfitTest {

    /** The income page offers what can be drawn; more cannot be asked for, and a fitting amount is sent to WeChat. */
    @Test
    public void withdrawalWithinDrawableIsSentAndIncomeReloads() throws Exception {
        // The income answer allows 30 to be drawn, and the withdrawal itself is answered with an
        // empty object.
        PayBackend backend = PayBackend.start().ok("beauty/income", "{\"gold\":900,\"rmb\":90,\"can_draw_money\":30}")
                .ok("weixin/userinfo", "{\"nickname\":\"Mia WeChat\"}").ok("wx/hongbaotixian", "{}");
        MyProfitActivity profit = Robolectric.buildActivity(MyProfitActivity.class).setup().get();
        TextView canDraw = profit.findViewById(R.id.tv_can_draw);
        String thirty = profit.getString(R.string.str_profit_can_draw, 30);
        // Income loads asynchronously, so wait until the label shows 30 in the resource's format.
        assertTrue(PayBackend.waitFor(() -> thirty.equals(canDraw.getText().toString())));
        profit.findViewById(R.id.btn_withdraw).performClick();
        Intent next = shadowOf(profit).getNextStartedActivity();

        WithdrawalsActivity withdraw = Robolectric.buildActivity(WithdrawalsActivity.class, next).setup().get();
        TextView name = withdraw.findViewById(R.id.tv_nickname);
        assertTrue(PayBackend.waitFor(() -> "Mia WeChat".equals(name.getText().toString())));
        EditText amount = withdraw.findViewById(R.id.et_amount);
        // 40 is above the 30 that can be drawn, so submit must stay disabled. 20 fits.
        amount.setText("40");
        assertFalse(withdraw.findViewById(R.id.btn_submit).isEnabled());
        amount.setText("20");
        withdraw.findViewById(R.id.btn_submit).performClick();
        // The amount is sent as typed, as a string.
        assertEquals("20", backend.request("wx/hongbaotixian").get("total_amount"));
        assertTrue(PayBackend.waitFor(withdraw::isFinishing));
        // Two income requests are expected: one when the page opens and one reload after the
        // withdrawal.
        assertTrue(PayBackend.waitFor(() -> backend.sent.stream().filter(p -> p.get("path").equals("beauty/income")).count() == 2));
    }
}
