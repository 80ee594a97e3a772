package com.zenvidor.hongyan.android.utils.callback;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.robolectric.Shadows.shadowOf;

import android.app.KeyguardManager;
import android.content.Context;
import android.content.Intent;
import android.content.pm.ResolveInfo;
import android.os.Looper;

import com.zenvidor.hongyan.android.R;
import com.zenvidor.hongyan.android.application.sfApplication;
import com.zenvidor.hongyan.android.function.message.ImConversationActivity;
import com.zenvidor.hongyan.android.function.message.LockedMsgNotificationActivity;
import com.zenvidor.hongyan.android.function.message.MessageBackend;

import io.rong.imlib.RongIMClient;
import io.rong.imlib.model.Conversation;
import io.rong.message.TextMessage;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class PushNoticeViewTest {
    private MessageBackend backend;

    @Before
    public void setUp() throws Exception {
        backend = new MessageBackend();
        // Sender 6001's profile comes from this answer. The receiver signs in as 5001.
        backend.answers.put("publicimshotinfo", "{\"6001\":{\"nickname\":\"Lily\",\"role\":1,\"level\":1}}");
        backend.signIn("5001");
    }

    @After
    public void tearDown() {
        backend.stop();
    }

    /** Tapping the lock-screen notice of a message opens the chat with its sender. */
    @Test
    public void viewingAMessageNoticeOpensTheChat() throws Exception {
        sfApplication app = sfApplication.getInstance();
        // With the keyguard locked, an incoming message is expected to open the lock-screen
        // notice.
        shadowOf((KeyguardManager) app.getSystemService(Context.KEYGUARD_SERVICE)).setKeyguardLocked(true);
        // Delivers a private text from 6001 to 5001.
        RongIMClient.getInstance().receive(Conversation.ConversationType.PRIVATE, "5001", "6001", "RC:TxtMsg", TextMessage.obtain("hi there").encode());
        // Runs the main-looper work that turns the message into the notice.
        shadowOf(Looper.getMainLooper()).idle();
        Intent notice = shadowOf(app).getNextStartedActivity();
        LockedMsgNotificationActivity screen = Robolectric.buildActivity(LockedMsgNotificationActivity.class, notice).setup().get();

        screen.findViewById(R.id.message_rl).performClick();
        Intent chat = shadowOf(app).getNextStartedActivity();
        // The chat intent is matched by its data, so resolving it checks that a declared activity
        // takes it.
        ResolveInfo target = app.getPackageManager().resolveActivity(chat, 0);
        assertNotNull("no screen takes " + chat.getData(), target);
        assertEquals(ImConversationActivity.class.getName(), target.activityInfo.name);
        // The chat target comes from the URI's query and must be the sender.
        assertEquals("6001", chat.getData().getQueryParameter("targetId"));
    }
}
