package com.zenvidor.hongyan.android.function.message;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotSame;
import static org.robolectric.Shadows.shadowOf;

import android.app.Dialog;
import android.content.Intent;
import android.os.Looper;
import android.widget.TextView;

import com.zenvidor.hongyan.android.R;
import com.zenvidor.hongyan.android.application.RongListeners;
import com.zenvidor.hongyan.android.application.sfApplication;
import com.zenvidor.hongyan.android.function.account.AccountManager;

import org.json.JSONObject;
import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowDialog;

import java.util.concurrent.Callable;

import backend.Backend;
import io.rong.imkit.RongIM;
import io.rong.imlib.model.Conversation;
import io.rong.imlib.model.Message;

/** A text to a seeded lady, charged by the backend stand-in from what the app's charge request carries. */
@RunWith(RobolectricTestRunner.class)
public class MessageChargeTest {
    /**
     * Each test gets its own backend, started in setUp and stopped in tearDown.
     */
    private Backend backend;
    private ActivityController<ImConversationActivity> controller;

    @Before
    public void setUp() throws Exception {
        // The token "t1101" mapped here must match the "tokens" value given to loadUserInfo below,
        // or charge requests will not be tied to user 1101.
        backend = Backend.start();
        // Tom (1101, not VIP) is close enough to Lily (2001) to write to her; a text costs 10 coins
        backend.store.sessions.put("t1101", 1101);
        // This balance equals the price of one text: 10 − 10 leaves 0 after the first text, so the
        // second must be refused.
        backend.store.user(1101).put("coins", 10);
        sfApplication app = sfApplication.getInstance();
        sfApplication.initialize(app, () -> { });
        // Any earlier IM session is dropped before this user connects. Idling the main looper lets
        // the logout callbacks run first.
        RongIM.getInstance().logout();
        shadowOf(Looper.getMainLooper()).idle();
        AccountManager.getInstance().loadUserInfo(new JSONObject("{\"uid\":\"1101\",\"tokens\":\"t1101\",\"rong_token\":\"1101@im\","
                + "\"nickname\":\"Tom\",\"platform_shenhe_status\":0,\"paying_user\":0,\"u_ext\":{\"biankuang\":{},\"weideng\":{}}}"));
        RongIM.connect("1101@im", RongListeners.getDefaultConnectCallback());
        shadowOf(Looper.getMainLooper()).idle();
    }

    @After
    public void tearDown() {
        // The controller stays null when a test fails before building the activity.
        if (controller != null) {
            controller.destroy();
        }
        backend.stop();
    }

    /**
     * Polls until the condition holds or 10 s pass, idling the main looper each round so posted
     * callbacks run. On timeout it throws an AssertionError naming what was awaited.
     */
    private static void waitFor(String what, Callable<Boolean> done) throws Exception {
        // 10_000_000_000 ns is 10 s, checked every 20 ms.
        for (long end = System.nanoTime() + 10_000_000_000L; System.nanoTime() < end; Thread.sleep(20)) {
            shadowOf(Looper.getMainLooper()).idle();
            if (done.call()) {
                return;
            }
        }
        throw new AssertionError("timed out: " + what);
    }

    /**
     * The first text is paid for and sent, its price off the balance; the second, with no coins
     * left, is refused: the app offers recharge and gives the text back.
     */
    @Test
    public void textIsChargedThenRefusedWithoutCoins() throws Exception {
        sfApplication app = sfApplication.getInstance();
        app.startConversation(app, Conversation.ConversationType.PRIVATE, "2001", "Lily");
        Intent open = shadowOf(app).getNextStartedActivity();
        controller = Robolectric.buildActivity(ImConversationActivity.class, open).setup();
        ImConversationActivity chat = controller.get();
        // Texting is allowed only from intimacy level 5. Typing before the level is known would be
        // blocked rather than charged.
        waitFor("intimacy level", () -> chat.chatLimitChecker != null && chat.chatLimitChecker.getLevel() >= 5);
        ImConversationFragment fragment = chat.conversationFragment;

        MessageBackend.type(fragment.getExtension(), "one");
        waitFor("text sent", () -> fragment.getMessageAdapter().getCount() == 1
                && fragment.getMessageAdapter().getItem(0).getSentStatus() == Message.SentStatus.SENT);
        // The backend writes the store from its own thread, so it is read under the store's lock.
        synchronized (backend.store) {
            assertEquals(0, backend.store.user(1101).getInt("coins"));
        }

        MessageBackend.type(fragment.getExtension(), "two");
        // The refusal must be a different dialog from the VIP offer. With no coins, the app offers
        // a recharge instead.
        waitFor("refusal", () -> ShadowDialog.getLatestDialog() != chat.vipDialog && ShadowDialog.getLatestDialog().isShowing());
        Dialog refused = ShadowDialog.getLatestDialog();
        assertNotSame(chat.vipDialog, refused);
        assertEquals(chat.getString(R.string.str_content_msg_send_fail_vip), ((TextView) refused.findViewById(R.id.tv_content)).getText().toString());
        assertEquals(chat.getString(R.string.title_go_to_charge), ((TextView) refused.findViewById(R.id.btn_positive)).getText().toString());
        // The refused text goes back into the input, and the list still holds only the first text.
        assertEquals("two", fragment.getExtension().getInputEditText().getText().toString());
        assertEquals(1, fragment.getMessageAdapter().getCount());
    }
}
