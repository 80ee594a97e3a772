package com.zenvidor.hongyan.android.function.message;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.app.KeyguardManager;
import android.content.Context;
import android.content.Intent;
import android.os.Looper;
import android.widget.TextView;

import com.zenvidor.hongyan.android.R;
import com.zenvidor.hongyan.android.application.sfApplication;

import io.rong.imlib.RongIMClient;
import io.rong.imlib.model.Conversation;
import io.rong.message.TextMessage;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

/**
 * A message that arrives while the phone is locked opens a lock-screen notice showing the message
 * and its sender.
 */
@RunWith(RobolectricTestRunner.class)
public class MessageLockedNoticeTest {
    private MessageBackend backend;

    @Before
    public void setUp() throws Exception {
        backend = new MessageBackend();
        // Only the sender's public info is needed to show the notice.
        backend.answers.put("publicimshotinfo", "{\"6001\":{\"nickname\":\"Lily\",\"role\":1,\"level\":1}}");
        backend.signIn("5001");
    }

    @After
    public void tearDown() {
        backend.stop();
    }

    /** A message arriving while the phone is locked opens the lock-screen notice, which shows it. */
    @Test
    public void messageOnLockedPhoneOpensTheLockScreenNotice() throws Exception {
        sfApplication app = sfApplication.getInstance();
        // A locked keyguard is what sends an incoming message to the lock-screen notice instead of
        // the plain flow.
        shadowOf((KeyguardManager) app.getSystemService(Context.KEYGUARD_SERVICE)).setKeyguardLocked(true);
        RongIMClient.getInstance().receive(Conversation.ConversationType.PRIVATE, "5001", "6001", "RC:TxtMsg", TextMessage.obtain("hi there").encode());
        shadowOf(Looper.getMainLooper()).idle();

        // The notice is started from the application context, since no activity is open.
        Intent notice = shadowOf(app).getNextStartedActivity();
        assertEquals(LockedMsgNotificationActivity.class.getName(), notice.getComponent().getClassName());
        LockedMsgNotificationActivity screen = Robolectric.buildActivity(LockedMsgNotificationActivity.class, notice).setup().get();
        assertEquals("hi there", ((TextMessage) screen.message.getContent()).getContent());
        assertEquals("6001", screen.message.getSenderUserId());
        // The title is the app name followed directly by the message label, with no separator.
        assertEquals(screen.getString(R.string.app_name) + screen.getString(R.string.str_msg),
                ((TextView) screen.findViewById(R.id.app_name_tv)).getText().toString());
    }
}
