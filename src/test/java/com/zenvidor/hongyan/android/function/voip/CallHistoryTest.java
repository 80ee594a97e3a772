package com.zenvidor.hongyan.android.function.voip;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Application;
import android.content.Intent;
import android.view.View;
import android.widget.ListView;
import android.widget.TextView;

import com.zenvidor.hongyan.android.R;
import com.zenvidor.hongyan.android.function.message.CalledFriendActivity;
import com.zenvidor.hongyan.android.function.voip.bean.VoipBean;
import com.zenvidor.hongyan.android.voipcall.VoipCallHelper;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowMediaPlayer;

import backend.Backend;

/** A call through the backend stand-in: set up, ended, and then listed in the call history. */
@RunWith(RobolectricTestRunner.class)
public class CallHistoryTest {
    private Backend backend;
    private Application app;

    @Before
    public void setUp() throws Exception {
        backend = Backend.start();
        // Maps the session "t1101" to user 1101, the same user signed in below.
        backend.store.sessions.put("t1101", 1101);
        // the device can play the app's ring tones
        ShadowMediaPlayer.setMediaInfoProvider(source -> new ShadowMediaPlayer.MediaInfo(3600000, 0));
        app = RuntimeEnvironment.getApplication();
        CallBackend.startAndSignIn("1101");
    }

    @After
    public void tearDown() {
        backend.stop();
    }

    /** Tom calls Lily by voice; nobody answers on the signalling side, the call ends and the history shows it. */
    @Test
    public void endedCallShowsInHistory() throws Exception {
        // Camera and microphone are granted before the call is placed.
        shadowOf(app).grantPermissions(Manifest.permission.CAMERA, Manifest.permission.RECORD_AUDIO);
        VoipBean bean = new VoipBean();
        bean.setTarget_uid("2001");
        bean.setChat_type(CallType.AUDIO.getValue());
        bean.setSource(CallSource.IM_LOOK_HER.getValue());
        VoipCallHelper.startCallWithScene(app, bean, 32);
        assertTrue("no call screen", CallBackend.until(() -> shadowOf(app).peekNextStartedActivity() != null));
        Intent call = shadowOf(app).getNextStartedActivity();
        SingleCallActivity screen = Robolectric.buildActivity(SingleCallActivity.class, call).setup().get();
        assertEquals("Lily", ((TextView) screen.findViewById(R.id.tv_name)).getText().toString());
        // The call ends by itself, since nobody answers.
        assertTrue("call never ended", CallBackend.until(screen::isFinishing));
        assertTrue("call not closed", CallBackend.until(() -> {
            // The store is read under its lock because the backend writes the call state while the
            // test polls.
            synchronized (backend.store) {
                // Only one call is placed, so it is the first row of "calls".
                return "ended".equals(backend.store.table("calls").get(0).optString("state"));
            }
        }));

        CalledFriendActivity history = Robolectric.buildActivity(CalledFriendActivity.class).setup().get();
        ListView list = (ListView) history.findViewById(R.id.swipeListView);
        // Waits until the list is shown and holds exactly this one call.
        assertTrue("no history", CallBackend.until(() -> list.getVisibility() == View.VISIBLE && list.getAdapter().getCount() == 1));
        // Builds the first row straight from the adapter to read its title.
        View row = list.getAdapter().getView(0, null, list);
        assertEquals("Lily", ((TextView) row.findViewById(R.id.title)).getText().toString());
    }
}
