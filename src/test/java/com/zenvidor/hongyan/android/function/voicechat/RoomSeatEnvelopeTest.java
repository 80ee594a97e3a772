package com.zenvidor.hongyan.android.function.voicechat;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.content.Intent;
import android.os.Looper;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.ViewGroup;
import android.view.inputmethod.EditorInfo;
import android.widget.PopupWindow;
import android.widget.TextView;

import com.zenvidor.hongyan.android.R;
import com.zenvidor.hongyan.android.application.RongListeners;
import com.zenvidor.hongyan.android.application.sfApplication;
import com.zenvidor.hongyan.android.function.account.AccountManager;
import com.zenvidor.hongyan.android.function.voicechat.ui.GetRedEnvelopeActivity;
import com.zenvidor.hongyan.android.function.voicechat.ui.MicWearHeaderView;
import com.zenvidor.hongyan.android.function.voicechat.ui.RedEnvelopeDialog;

import org.json.JSONObject;
import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.util.concurrent.Callable;
import java.util.concurrent.CountDownLatch;
import java.util.concurrent.TimeUnit;

import backend.Backend;
import io.rong.imkit.RongIM;

/** A seeded room through the backend stand-in: its red envelope drawn from the sender's coins, a seat taken and left, a message. */
@RunWith(RobolectricTestRunner.class)
public class RoomSeatEnvelopeTest {
    private Backend backend;

    @Before
    public void setUp() throws Exception {
        backend = Backend.start();
        backend.store.sessions.put("t1101", 1101);
        CountDownLatch done = new CountDownLatch(1);
        sfApplication.initialize(sfApplication.getInstance(), done::countDown);
        done.await(10, TimeUnit.SECONDS);
        AccountManager.getInstance().loadUserInfo(new JSONObject("{\"uid\":\"1101\",\"tokens\":\"t1101\",\"rong_token\":\"1101@im\","
                + "\"nickname\":\"Tom\",\"level\":\"3\",\"u_ext\":{\"biankuang\":{},\"weideng\":{}}}"));
        AccountManager.getInstance().setLoggedIn(true);
        RongIM.connect("1101@im", RongListeners.getDefaultConnectCallback());
        shadowOf(Looper.getMainLooper()).idle();
    }

    @After
    public void tearDown() {
        backend.stop();
    }

    private int coins(int uid) throws Exception {
        synchronized (backend.store) {
            return backend.store.user(uid).getInt("coins");
        }
    }

    private static View seat(ChatRoomActivity room, int position) {
        return ((RecyclerView) room.findViewById(R.id.layout_micro_pos)).getLayoutManager().findViewByPosition(position);
    }

    private static boolean until(Callable<Boolean> done) throws Exception {
        for (int i = 0; i < 500; i++, Thread.sleep(20)) {
            shadowOf(Looper.getMainLooper()).idle();
            if (done.call()) {
                return true;
            }
        }
        return false;
    }

    /**
     * Entering Blue Lounge shows Lily's red envelope; opening it moves a share (60 coins in three) from
     * her coins to Tom's. An empty seat tapped is his, and the room's heartbeat shows him on it until
     * he leaves it. A message he writes is let through and shown.
     */
    @Test
    public void envelopeSeatAndMessage() throws Exception {
        shadowOf(sfApplication.getInstance()).grantPermissions(Manifest.permission.RECORD_AUDIO);
        VoiceChatManager.enterRoom(sfApplication.getInstance(), 7);
        Intent next = RoomBackend.awaitStarted();
        assertEquals(ChatRoomActivity.class.getName(), next.getComponent().getClassName());
        ChatRoomActivity room = Robolectric.buildActivity(ChatRoomActivity.class, next).setup().get();
        assertEquals("Blue Lounge", ((TextView) room.findViewById(R.id.tv_room_name)).getText().toString());

        assertTrue("no red envelope", until(() -> ShadowDialog.getLatestDialog() instanceof RedEnvelopeDialog));
        RedEnvelopeDialog envelope = (RedEnvelopeDialog) ShadowDialog.getLatestDialog();
        envelope.openButton.performClick();
        assertTrue("not drawn", until(() -> "20".contentEquals(envelope.grabText.getText())));
        assertEquals(520, coins(1101));
        assertEquals(80, coins(2001));
        envelope.dismiss();

        assertTrue("no seats", until(() -> seat(room, 3) != null));
        ((MicWearHeaderView) seat(room, 3).findViewById(R.id.avatar_user)).getAvatarPicView().performClick();
        assertTrue("seat not taken", until(() -> ChatRoomManager.getInstance().getPosition() == 3));
        assertTrue("seat not shown", until(() -> "Tom".contentEquals(((TextView) seat(room, 3).findViewById(R.id.tv_micro_user_name)).getText())));

        // his own seat tapped offers to leave it; leaving frees it on the server
        ((MicWearHeaderView) seat(room, 3).findViewById(R.id.avatar_user)).getAvatarPicView().performClick();
        PopupWindow card = shadowOf(sfApplication.getInstance()).getLatestPopupWindow();
        clickable(withText(card.getContentView(), room.getString(R.string.user_info_mic_kicked))).performClick();
        assertTrue("seat not left", until(() -> ChatRoomManager.getInstance().getPosition() == -1
                && room.getString(R.string.title_micro_pos_empty).contentEquals(((TextView) seat(room, 3).findViewById(R.id.tv_micro_user_name)).getText())));

        // a message to the room is let through by the server and shown
        RecyclerView comments = (RecyclerView) room.findViewById(R.id.rcv_comment);
        int shown = comments.getAdapter().getItemCount();
        room.findViewById(R.id.btn_comment).performClick();
        TextView input = (TextView) room.findViewById(R.id.et_comment);
        input.setText("Hi all");
        input.onEditorAction(EditorInfo.IME_ACTION_SEND);
        assertTrue("message not shown", until(() -> comments.getAdapter().getItemCount() == shown + 1));
    }

    /** An envelope's detail that fails (its room is closed) is told, and its frame offers a retry that asks again. */
    @Test
    public void envelopeDetailFailureOffersRetry() throws Exception {
        GetRedEnvelopeActivity detail = Robolectric.buildActivity(GetRedEnvelopeActivity.class,
                new Intent().putExtra("room_id", 99).putExtra("red_packet_id", 1)).setup().get();
        assertTrue("no failure told", until(() -> ShadowToast.showedToast("This room is closed")));
        View retry = detail.findViewById(R.id.iv_no_network_refresh);
        assertTrue("no retry offered", retry != null && retry.isShown());
        retry.performClick();
        assertTrue("not asked again", until(() -> ShadowToast.shownToastCount() == 2));
    }

    private static View withText(View v, String text) {
        if (v instanceof TextView && text.contentEquals(((TextView) v).getText())) {
            return v;
        }
        for (int i = 0; v instanceof ViewGroup && i < ((ViewGroup) v).getChildCount(); i++) {
            View found = withText(((ViewGroup) v).getChildAt(i), text);
            if (found != null) {
                return found;
            }
        }
        return null;
    }

    private static View clickable(View v) {
        while (!v.hasOnClickListeners()) {
            v = (View) v.getParent();
        }
        return v;
    }
}
