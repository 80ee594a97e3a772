package com.zenvidor.hongyan.android.function.Invite;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.AlertDialog;
import android.content.ClipboardManager;
import android.content.Context;
import android.content.Intent;
import android.widget.TextView;

import com.zenvidor.hongyan.android.R;
import com.zenvidor.hongyan.android.application.sfApplication;
import com.zenvidor.hongyan.android.function.buy.PayBackend;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowToast;

@RunWith(RobolectricTestRunner.class)
public class WithdrawTest {

    /** From the invite page to the withdraw tab holding the 25 the server says can be drawn. */
    private static CheckOutActivity openWithdraw(PayBackend backend) throws Exception {
        InviteDetailActivity invite = InviteTest.openInvitePage(backend, InviteTest.SHARE + ",\"detail\":[]");
        invite.findViewById(R.id.tv_draw).performClick();
        Intent next = shadowOf(invite).getNextStartedActivity();
        CheckOutActivity checkOut = Robolectric.buildActivity(CheckOutActivity.class, next).setup().get();
        assertEquals(checkOut.getString(R.string.with_draw_ava_num, 25f),
                ((TextView) checkOut.findViewById(R.id.tv_money)).getText().toString());
        return checkOut;
    }

    private static AlertDialog shownDialog() {
        shadowOf(android.os.Looper.getMainLooper()).idle();
        return (AlertDialog) ShadowAlertDialog.getLatestDialog();
    }

    /** More than the balance is refused on the spot; an amount within it is sent once WeChat is bound. */
    @Test
    public void withdrawalBeyondBalanceIsRefusedAndWithinItIsSent() throws Exception {
        PayBackend backend = PayBackend.start().ok("user/has_mp", "{\"is_apply\":1}").ok("mini/withdrawmoney", "{}");
        CheckOutActivity checkOut = openWithdraw(backend);
        checkOut.findViewById(R.id.btn_30).performClick();
        assertEquals(checkOut.getString(R.string.draw_no_enough), shadowOf(shownDialog()).getMessage().toString());
        shownDialog().getButton(AlertDialog.BUTTON_NEGATIVE).performClick();

        checkOut.findViewById(R.id.btn_10).performClick();
        assertEquals(checkOut.getString(R.string.with_draw_cash, 10), shadowOf(shownDialog()).getMessage().toString());
        shownDialog().getButton(AlertDialog.BUTTON_POSITIVE).performClick();
        assertEquals("10", backend.request("mini/withdrawmoney").get("money"));
        String done = checkOut.getString(R.string.with_draw_success);
        assertTrue(PayBackend.waitFor(() -> done.equals(ShadowToast.getTextOfLatestToast())));
        assertTrue(checkOut.isFinishing());
    }

    /** Without a bound WeChat no money is sent: the server's note and code are shown, and the code can be copied. */
    @Test
    public void unboundWeChatShowsTheCodeToCopyAndSendsNothing() throws Exception {
        PayBackend backend = PayBackend.start()
                .ok("user/has_mp", "{\"is_apply\":0,\"code\":\"K7Q2\"}");
        CheckOutActivity checkOut = openWithdraw(backend);
        checkOut.findViewById(R.id.btn_10).performClick();
        shownDialog().getButton(AlertDialog.BUTTON_POSITIVE).performClick();
        backend.request("user/has_mp");
        assertTrue(PayBackend.waitFor(() -> shownDialog().getButton(AlertDialog.BUTTON_POSITIVE).getText()
                .toString().equals(checkOut.getString(R.string.copy))));
        shownDialog().getButton(AlertDialog.BUTTON_POSITIVE).performClick();
        shownDialog();

        ClipboardManager clipboard = (ClipboardManager) checkOut.getSystemService(Context.CLIPBOARD_SERVICE);
        assertEquals("K7Q2", clipboard.getPrimaryClip().getItemAt(0).getText().toString());
        assertTrue(checkOut.isFinishing());
        assertFalse(backend.sent.stream().anyMatch(p -> p.get("path").equals("mini/withdrawmoney")));
    }

    /** A withdrawal the server refuses shows its reason and keeps the screen open. */
    @Test
    public void refusedWithdrawalShowsReasonAndStays() throws Exception {
        PayBackend backend = PayBackend.start().ok("user/has_mp", "{\"is_apply\":1}")
                .refuse("mini/withdrawmoney", "daily limit reached");
        CheckOutActivity checkOut = openWithdraw(backend);
        checkOut.findViewById(R.id.btn_10).performClick();
        shownDialog().getButton(AlertDialog.BUTTON_POSITIVE).performClick();
        assertTrue(PayBackend.waitFor(() -> "daily limit reached".equals(ShadowToast.getTextOfLatestToast())));
        assertFalse(checkOut.isFinishing());
        assertFalse(shownDialog().isShowing());
    }

    /** Backing out while a withdrawal is out: its answer, coming after the screen is gone, is dropped. */
    @Test
    public void answerAfterBackingOutIsDropped() throws Exception {
        PayBackend backend = PayBackend.start().ok("user/has_mp", "{\"is_apply\":1}").ok("mini/withdrawmoney", "{}");
        InviteDetailActivity invite = InviteTest.openInvitePage(backend, InviteTest.SHARE + ",\"detail\":[]");
        invite.findViewById(R.id.tv_draw).performClick();
        ActivityController<CheckOutActivity> screen = Robolectric.buildActivity(CheckOutActivity.class,
                shadowOf(invite).getNextStartedActivity()).setup();
        boolean[] answered = {false};
        sfApplication.getRequestQueue().addRequestFinishedListener(r -> answered[0] |= r.getUrl().contains("mini/withdrawmoney"));
        screen.get().findViewById(R.id.btn_10).performClick();
        shownDialog().getButton(AlertDialog.BUTTON_POSITIVE).performClick();
        // one task at a time until the withdrawal is sent, so its answer waits in the queue
        for (int i = 0; i < 500 && backend.sent.stream().noneMatch(p -> p.get("path").equals("mini/withdrawmoney")); i++) {
            shadowOf(android.os.Looper.getMainLooper()).runOneTask();
            Thread.sleep(20);
        }
        screen.get().onBackPressed();
        screen.pause().stop().destroy();
        assertTrue(PayBackend.waitFor(() -> answered[0]));
        assertFalse(screen.get().getString(R.string.with_draw_success).equals(ShadowToast.getTextOfLatestToast()));
    }
}
