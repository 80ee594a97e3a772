package com.zenvidor.hongyan.android.function.voip;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Notification;
import android.app.NotificationManager;
import android.content.Context;
import android.content.Intent;
import android.os.Looper;
import android.widget.TextView;

import com.zenvidor.hongyan.android.InstantScroller;
import com.zenvidor.hongyan.android.R;
import com.zenvidor.hongyan.android.activity.MainActivity;
import com.zenvidor.hongyan.android.activity.PermissionActivity;
import com.zenvidor.hongyan.android.application.RongListeners;
import com.zenvidor.hongyan.android.application.sfApplication;
import com.zenvidor.hongyan.android.function.message.provide.ExtentionMessage;

import org.junit.After;
import org.junit.Before;
import org.junit.FixMethodOrder;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.junit.runners.MethodSorters;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowDialog;

import io.rong.imkit.RongIM;
import io.rong.imlib.RongIMClient;
import io.rong.imlib.model.Conversation;
import io.rong.push.notification.PushMessageReceiver;
import io.rong.push.notification.PushNotificationMessage;

/** The fake call: a lady's simulated call rings on the incoming-call screen, from an IM message or a notification. */
@RunWith(RobolectricTestRunner.class)
@Config(shadows = InstantScroller.class)
// PushNotifier keeps the context of the first application it is given (one per process on a phone, one per test
// here), and the receiver starts the entry screen from that context: the test that sees it runs first
@FixMethodOrder(MethodSorters.NAME_ASCENDING)
public class CallFakeTest {
    /**
     * The fake caller's payload. Its beautyUid 2002 is the sender used for the IM message and the
     * first pushed call.
     */
    private static final String LILY = "{\"beautyUid\":\"2002\",\"name\":\"Lily\",\"header\":\"\"}";
    private CallBackend backend;
    private sfApplication app;
    private ActivityController<MainActivity> main;
    private ActivityController<PhoneReceiptActivity> receipt;

    /**
     * Signs in and connects the IM as 1001 before each test. The disconnected test drops the
     * connection itself.
     */
    @Before
    public void setUp() throws Exception {
        backend = new CallBackend();
        app = sfApplication.getInstance();
        CallBackend.startAndSignIn("1001");
        RongIM.connect("1001@im", RongListeners.getDefaultConnectCallback());
        // Lets the connect callback run before the test starts.
        shadowOf(Looper.getMainLooper()).idle();
    }

    @After
    public void tearDown() {
        backend.stop();
        // the app's activity stack and event bus outlive the test
        if (receipt != null) {
            receipt.pause().stop().destroy();
        }
        if (main != null) {
            main.pause().stop().destroy();
        }
    }

    /** The incoming-call screen the app opens next, as a video call from Lily. */
    private PhoneReceiptActivity ringing() throws Exception {
        // A one-slot array, so the lambda can record what it finds.
        Intent[] found = new Intent[1];
        CallBackend.until(() -> {
            // Drains every started activity and keeps the last incoming-call screen. Other starts,
            // such as the main screen, are dropped.
            for (Intent next; (next = shadowOf(app).getNextStartedActivity()) != null; ) {
                if (PhoneReceiptActivity.class.getName().equals(next.getComponent().getClassName())) {
                    found[0] = next;
                }
            }
            return found[0] != null;
        });
        assertNotNull("no incoming-call screen", found[0]);
        receipt = Robolectric.buildActivity(PhoneReceiptActivity.class, found[0]).setup();
        PhoneReceiptActivity screen = receipt.get();
        // The nickname is shown with a trailing space.
        assertEquals("Lily ", ((TextView) screen.findViewById(R.id.tv_nickname)).getText().toString());
        assertEquals(app.getString(R.string.title_voip_invite_video), ((TextView) screen.findViewById(R.id.tv_phone_type)).getText().toString());
        return screen;
    }

    /** A fake call sent as an IM extension message rings while the main screen is up; declining closes it. */
    @Test
    public void imExtensionMessageRingsAndDeclineCloses() throws Exception {
        main = Robolectric.buildActivity(MainActivity.class).setup();
        // Delivered to 1001 as from 2002, as a type 4 extension message carrying the caller's
        // payload.
        RongIMClient.getInstance().receive(Conversation.ConversationType.PRIVATE, "1001", "2002", "HY:extention",
                new ExtentionMessage(4, LILY).encode());
        PhoneReceiptActivity screen = ringing();
        screen.findViewById(R.id.btn_reject).performClick();
        assertTrue(screen.isFinishing());
    }

    /**
     * The lady's fake call pushed to the phone, as the push service hands it to the app, from a sender not
     * yet notified (the app notifies a sender once).
     */
    private Notification pushedCall(String sender) throws Exception {
        // The sender's profile lookup is keyed by the sender id and answers with the nickname
        // Lily.
        backend.answers.put("publicimshotinfo", "{\"" + sender + "\":{\"nickname\":\"Lily\",\"header\":\"\"}}");
        // Delivered as a push arrival. setPackage limits the broadcast to this app's receivers.
        app.sendBroadcast(new Intent(PushMessageReceiver.ACTION_ARRIVED).setPackage(app.getPackageName())
                .putExtra("message", new PushNotificationMessage(Conversation.ConversationType.PRIVATE, sender, sender,
                        "HY:extention", "Lily calls", "{\"type\":4,\"msgInfo\":" + LILY + "}")));
        NotificationManager notices = (NotificationManager) app.getSystemService(Context.NOTIFICATION_SERVICE);
        // Waits for the notification posted under id 1000.
        assertTrue("no notification", CallBackend.until(() -> shadowOf(notices).getNotification(1000) != null));
        // Clears earlier starts, so the caller sees only what the tap starts.
        shadowOf(app).clearNextStartedActivities();
        return shadowOf(notices).getNotification(1000);
    }

    /** Tapping the notification of a pushed fake call, with the IM connected, opens the main screen, which rings
     *  the call; answering it offers VIP. */
    @Test
    public void notificationTapRingsTheCallAndAnswerOffersVip() throws Exception {
        pushedCall("2002").contentIntent.send();
        // Peeks so the wait does not consume the start that is read next.
        assertTrue(CallBackend.until(() -> shadowOf(app).peekNextStartedActivity() != null));
        Intent open = shadowOf(app).getNextStartedActivity();
        assertEquals(MainActivity.class.getName(), open.getComponent().getClassName());
        main = Robolectric.buildActivity(MainActivity.class, open).setup();

        PhoneReceiptActivity screen = ringing();
        screen.findViewById(R.id.btn_receipt).performClick();
        TextView content = (TextView) ShadowDialog.getLatestDialog().findViewById(R.id.tv_content);
        assertEquals(app.getString(R.string.str_vip_fail_content), content.getText().toString());
    }

    /** Without the IM connection the tap goes through the entry screen. */
    @Test
    public void disconnectedNotificationTapGoesThroughTheEntry() throws Exception {
        // This name sorts first, so this is the test that sees the entry screen started (see the
        // class note). It uses 2003, not 2002, because a sender is notified only once.
        Notification notice = pushedCall("2003");
        // Disconnects after the notification is posted, so only the tap finds the IM down.
        RongIM.getInstance().disconnect(false);
        shadowOf(Looper.getMainLooper()).idle();
        notice.contentIntent.send();
        assertTrue(CallBackend.until(() -> shadowOf(app).peekNextStartedActivity() != null));
        assertEquals(PermissionActivity.class.getName(), shadowOf(app).getNextStartedActivity().getComponent().getClassName());
    }
}
