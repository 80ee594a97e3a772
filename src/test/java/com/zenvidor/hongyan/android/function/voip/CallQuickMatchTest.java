package com.zenvidor.hongyan.android.function.voip;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.os.Looper;
import android.os.SystemClock;
import android.support.v4.app.FragmentActivity;
import android.view.View;
import android.widget.TextView;

import com.android.volley.RequestQueue;
import com.zenvidor.hongyan.android.R;
import com.zenvidor.hongyan.android.application.sfApplication;
import com.zenvidor.hongyan.android.function.voip.bean.VoipBean;
import com.zenvidor.hongyan.android.function.voip.quickmatch.QuickMatchFragment;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import java.time.Duration;
import java.util.concurrent.atomic.AtomicBoolean;

/** Quick match on the love tab: the server matches a lady, the app calls her and opens the call screen. */
@RunWith(RobolectricTestRunner.class)
public class CallQuickMatchTest {
    private CallBackend backend;
    private sfApplication app;

    @Before
    public void setUp() throws Exception {
        backend = new CallBackend();
        app = sfApplication.getInstance();
        CallBackend.startAndSignIn("1001");
    }

    @After
    public void tearDown() {
        backend.stop();
    }

    /** Starting a voice match asks the server for a match; three seconds on, the matched lady's prices are read and
     *  her call is placed; the call screen opens on that call, as a quick match, naming her. */
    @Test
    public void matchedLadyIsCalledOnTheCallScreen() throws Exception {
        backend.answers.put("user/call/idle", "{\"beauty_uid\":\"2002\",\"beauty_nickname\":\"Mia\",\"match_id\":\"m5\","
                + "\"remain_count\":3,\"max_wait_seconds\":20}");
        backend.answers.put("user/beautychatprice", "{\"voice_status\":1,\"user_gold\":100}");
        backend.answers.put("user/call", "{\"uid\":1001,\"channel_id\":91,\"channel_time\":5,\"channel_name\":\"ch91\","
                + "\"target_nickname\":\"Mia\",\"source\":9}");
        FragmentActivity tab = Robolectric.buildActivity(FragmentActivity.class).setup().get();
        tab.getSupportFragmentManager().beginTransaction().add(android.R.id.content, new QuickMatchFragment()).commitNow();

        tab.findViewById(R.id.btn_start).performClick();
        assertTrue(CallBackend.until(() -> backend.request("user/call/idle") != null));
        String match = backend.request("user/call/idle");
        assertTrue(match, match.contains("match_id=0") && match.contains("call_type=" + CallType.AUDIO.getValue()));
        // the answer puts her off three seconds: the clock moves on only once that answer is in
        long matched = SystemClock.uptimeMillis() + 3000;
        assertTrue("no match", CallBackend.until(
                () -> shadowOf(Looper.getMainLooper()).getLastScheduledTaskTime().toMillis() >= matched));
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(3));
        assertTrue("no call screen", CallBackend.until(() -> shadowOf(app).peekNextStartedActivity() != null));
        assertTrue(backend.request("user/beautychatprice").contains("2002"));

        Intent call = shadowOf(app).getNextStartedActivity();
        assertEquals(SingleCallActivity.class.getName(), call.getComponent().getClassName());
        VoipBean bean = (VoipBean) call.getSerializableExtra("voipBean");
        assertEquals("2002", bean.getTarget_uid());
        assertEquals(CallSource.QUICK_MATCH.getValue(), call.getIntExtra("callSourceId", 0));
        SingleCallActivity screen = Robolectric.buildActivity(SingleCallActivity.class, call).setup().get();
        assertEquals("Mia", ((TextView) screen.findViewById(R.id.tv_name)).getText().toString());
    }

    /** A match cancelled while its request is still out stays cancelled: its answer calls no lady and the tab
     *  stays idle. */
    @Test
    public void matchCancelledWhileAskedCallsNoOne() throws Exception {
        backend.answers.put("user/call/idle", "{\"beauty_uid\":\"2002\",\"beauty_nickname\":\"Mia\",\"match_id\":\"m5\","
                + "\"remain_count\":3,\"max_wait_seconds\":20}");
        backend.answers.put("user/beautychatprice", "{\"voice_status\":1,\"user_gold\":100}");
        AtomicBoolean matchDone = new AtomicBoolean();
        RequestQueue.RequestFinishedListener<Object> done = request -> {
            if (request.getUrl().contains("user/call/idle")) {
                matchDone.set(true);
            }
        };
        sfApplication.getRequestQueue().addRequestFinishedListener(done);
        FragmentActivity tab = Robolectric.buildActivity(FragmentActivity.class).setup().get();
        tab.getSupportFragmentManager().beginTransaction().add(android.R.id.content, new QuickMatchFragment()).commitNow();

        tab.findViewById(R.id.btn_start).performClick();
        tab.findViewById(R.id.btn_start).performClick();
        assertTrue("match request not over", CallBackend.until(matchDone::get));
        sfApplication.getRequestQueue().removeRequestFinishedListener(done);
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(3));
        for (int i = 0; i < 100; i++, Thread.sleep(20)) {
            shadowOf(Looper.getMainLooper()).idle();
        }
        assertNull(backend.request("user/beautychatprice"));
        assertNull(shadowOf(app).peekNextStartedActivity());
        assertEquals(View.VISIBLE, tab.findViewById(R.id.ll_start_default).getVisibility());
    }
}
