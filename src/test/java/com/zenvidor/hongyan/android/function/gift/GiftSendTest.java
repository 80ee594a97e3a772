package com.zenvidor.hongyan.android.function.gift;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.support.v4.view.ViewPager;
import android.widget.GridView;
import android.widget.TextView;

import com.zenvidor.hongyan.android.R;
import com.zenvidor.hongyan.android.application.sfApplication;
import com.zenvidor.hongyan.android.function.detail.ChargeActivity;
import com.zenvidor.hongyan.android.function.message.provide.GiftMessage;
import com.zenvidor.hongyan.android.function.voicechat.RoomBackend;

import com.opensource.svgaplayer.SVGAImageView;

import io.rong.imkit.RongIM;
import io.rong.imlib.RongIMClient;
import io.rong.imlib.model.Conversation;
import io.rong.imlib.model.Message;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowLooper;
import org.robolectric.shadows.ShadowToast;

import java.util.ArrayList;
import java.util.List;

@RunWith(RobolectricTestRunner.class)
public class GiftSendTest {

    private RoomBackend backend;

    @Before
    public void setUp() throws Exception {
        backend = new RoomBackend();
        RoomBackend.startUpSignedIn();
        backend.replies.put("giftlist_all_v2", "{\"list\":[{\"id\":5,\"name\":\"Rose\",\"gold\":10,\"honey\":\"3\"}]}");
        backend.replies.put("sendgiftlist_v2", "{\"gift_ids\":[5]}");
    }

    @After
    public void tearDown() {
        backend.stop();
    }

    /** Opens the gift sheet for user 88 in a private chat with the given coins, and picks the only gift. */
    private SendGiftActivity openAndPick(int coins) throws Exception {
        backend.replies.put("usergold", "{\"gold\":" + coins + "}");
        Intent intent = new Intent(sfApplication.getInstance(), SendGiftActivity.class)
                .putExtra("girlId", "88").putExtra("scene", 1);
        SendGiftActivity sheet = Robolectric.buildActivity(SendGiftActivity.class, intent).setup().get();
        backend.await("usergold");
        GridView grid = null;
        for (int i = 0; grid == null && i < 500; i++, Thread.sleep(20)) {
            ShadowLooper.idleMainLooper();
            grid = (GridView) ((ViewPager) sheet.findViewById(R.id.viewpager)).getChildAt(0);
        }
        assertEquals(Integer.toString(coins), ((TextView) sheet.findViewById(R.id.tv_user_account_balance)).getText().toString());
        grid.performItemClick(grid.getChildAt(0), 0, 0);
        return sheet;
    }

    /**
     * Sending a gift calls the server for it, takes its price off the balance and sends the gift message in
     * the chat; when the server then says coins are short, the user is sent to recharge.
     */
    @Test
    public void sendingGiftCallsServerThenShortCoinsOpenRecharge() throws Exception {
        SendGiftActivity sheet = openAndPick(1000);

        sheet.findViewById(R.id.btn_im_send).performClick();
        String request = backend.await("sendgift_v2");
        assertTrue(request, request.contains("gift_id=5") && request.contains("beauty_uid=88") && request.contains("scene=1"));
        assertEquals(sheet.getString(R.string.send_gift_success), ShadowToast.getTextOfLatestToast());
        assertEquals("990", ((TextView) sheet.findViewById(R.id.tv_user_account_balance)).getText().toString());
        List<Message> sent = new ArrayList<>();
        RongIM.getInstance().getLatestMessages(Conversation.ConversationType.PRIVATE, "88", 1, new RongIMClient.ResultCallback<List<Message>>() {
            @Override
            public void onSuccess(List<Message> messages) {
                sent.addAll(messages);
            }

            @Override
            public void onError(RongIMClient.ErrorCode code) {
            }
        });
        ShadowLooper.idleMainLooper();
        assertEquals("5", ((GiftMessage) sent.get(0).getContent()).getIconID());

        backend.replies.put("sendgift_v2", "{\"status\":0,\"msg\":\"" + sheet.getString(R.string.str_not_sufficient_funds) + "\"}");
        Thread.sleep(600);
        sheet.findViewById(R.id.btn_im_send).performClick();
        backend.await("sendgift_v2");
        Intent next = shadowOf(sheet).getNextStartedActivity();
        assertEquals(ChargeActivity.class.getName(), next.getComponent().getClassName());
    }

    /** With a known balance below the gift's price, the sheet sends to recharge without asking the server. */
    @Test
    public void balanceBelowPriceOpensRechargeWithoutSending() throws Exception {
        SendGiftActivity sheet = openAndPick(4);

        sheet.findViewById(R.id.btn_im_send).performClick();
        assertEquals(ChargeActivity.class.getName(), RoomBackend.awaitStarted().getComponent().getClassName());
        assertNull(backend.requests.get("sendgift_v2"));
    }

    /** A gift animation that fails to load ends as a played one would: the one queued behind it plays. */
    @Test
    public void failedGiftAnimationLetsTheNextOnePlay() {
        SVGAImageView view = new SVGAImageView(sfApplication.getInstance());
        SvgaGiftQueue gifts = new SvgaGiftQueue(sfApplication.getInstance(), view);

        gifts.enqueueUrl("rose.svga");
        gifts.enqueueUrl("http://127.0.0.1/lily.svga");
        ShadowLooper.idleMainLooper();
        assertNotNull(view.getDrawable());
        assertFalse(gifts.playing);
    }
}
