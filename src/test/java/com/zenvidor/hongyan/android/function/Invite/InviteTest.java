package com.zenvidor.hongyan.android.function.Invite;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.TextView;

import com.zenvidor.hongyan.android.R;
import com.zenvidor.hongyan.android.function.buy.PayBackend;

import cn.sharesdk.framework.Platform;
import cn.sharesdk.framework.ShareSDK;
import cn.sharesdk.tencent.qq.QQ;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowToast;

import java.util.HashMap;

@RunWith(RobolectricTestRunner.class)
public class InviteTest {
    static final String SHARE = "\"all_reward\":36,\"available_money\":25,\"share_title\":\"Join me\","
            + "\"share_img_src\":\"\",\"qq_qr_code\":\"\",\"wx_qr_code\":\"\","
            + "\"marquee\":[\"Ann got 5\",\"Bob got 8\",\"Cy got 2\"],\"reward_rules\":[\"Invite a friend\",\"Get paid\"]";

    /** Opens the invite page with the invite data the server answers, once it has loaded. */
    static InviteDetailActivity openInvitePage(PayBackend backend, String share) throws Exception {
        backend.ok("usercenterbaseV3", "{\"nickname\":\"Mia\"}").ok("mini/sharerecords", "{" + share + "}");
        ActivityController<InviteDetailActivity> screen = Robolectric.buildActivity(InviteDetailActivity.class);
        InviteDetailActivity page = screen.setup().get();
        assertTrue(PayBackend.waitFor(() -> page.shareInfo != null && page.userInfo != null));
        return page;
    }

    private static String text(View root, int id) {
        return ((TextView) root.findViewById(id)).getText().toString();
    }

    /** The invite page shows the rewards, the rules line by line, the invite records and the first marquee board. */
    @Test
    public void invitePageShowsRewardsRulesRecordsAndMarquee() throws Exception {
        InviteDetailActivity page = openInvitePage(PayBackend.start(), SHARE
                + ",\"detail\":[{\"nickname\":\"Ann\",\"share_time\":\"03-05\",\"reward\":5}]");
        assertEquals(View.GONE, page.loadingFrame.getVisibility());
        assertEquals("36.0", text(page.getWindow().getDecorView(), R.id.tv_coin_get));
        assertEquals("25.0", text(page.getWindow().getDecorView(), R.id.tv_coin_with_draw));
        assertEquals("Invite a friend\nGet paid", text(page.getWindow().getDecorView(), R.id.tv_explanation));
        assertEquals("Ann got 5", text(page.getWindow().getDecorView(), R.id.tv_board_cast_one));
        assertEquals("Bob got 8", text(page.getWindow().getDecorView(), R.id.tv_board_cast_two));
        assertEquals(View.VISIBLE, page.boardCastLayout.getVisibility());

        RecyclerView records = page.findViewById(R.id.rv_record);
        assertTrue(PayBackend.waitFor(() -> records.findViewHolderForAdapterPosition(0) != null));
        View row = records.findViewHolderForAdapterPosition(0).itemView;
        assertEquals("Ann", text(row, R.id.tv_nickname));
        assertEquals("03-05", text(row, R.id.tv_time));
        assertEquals("5", text(row, R.id.tv_reward));
        assertEquals(View.GONE, page.findViewById(R.id.tv_record_tips).getVisibility());
    }

    /** With no invite records (no detail in the answer) the page shows the no-records tip instead of the list. */
    @Test
    public void noInviteRecordsShowTheTip() throws Exception {
        InviteDetailActivity page = openInvitePage(PayBackend.start(), SHARE);
        assertEquals(View.VISIBLE, page.findViewById(R.id.tv_record_tips).getVisibility());
        assertEquals(View.GONE, page.findViewById(R.id.rv_record).getVisibility());
        assertEquals("25.0", text(page.getWindow().getDecorView(), R.id.tv_coin_with_draw));
    }

    /** A share the SDK reports done from its own thread closes the share popup with the success toast. */
    @Test
    public void shareDoneOnTheSdkThreadClosesThePopup() throws Exception {
        InviteDetailActivity page = openInvitePage(PayBackend.start(), SHARE);
        page.findViewById(R.id.ll_share2_friend).performClick();
        ShareInviteDialog popup = page.sharePopup;
        assertTrue(popup.isShowing());

        Throwable[] thrown = new Throwable[1];
        Thread sdk = new Thread(() -> {
            try {
                new SharePlatformListener(popup).onComplete(ShareSDK.getPlatform(QQ.NAME), Platform.ACTION_SHARE, new HashMap<>());
            } catch (Throwable t) {
                thrown[0] = t;
            }
        });
        sdk.start();
        sdk.join();
        shadowOf(Looper.getMainLooper()).idle();
        assertNull(thrown[0]);
        assertFalse(popup.isShowing());
        assertEquals(page.getString(R.string.share_success), ShadowToast.getTextOfLatestToast());
    }
}
