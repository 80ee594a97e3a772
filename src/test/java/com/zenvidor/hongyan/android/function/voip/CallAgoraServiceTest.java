package com.zenvidor.hongyan.android.function.voip;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.content.Intent;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

@RunWith(RobolectricTestRunner.class)
public class CallAgoraServiceTest {

    /** The call service runs in the foreground under its notification and starts its companion, which
     *  shows its own notification for a moment, then drops it and stops. */
    @Test
    public void serviceGoesForegroundAndCompanionStepsBack() throws Exception {
        Application app = RuntimeEnvironment.getApplication();
        // Clears earlier starts so the next started service is the companion.
        shadowOf(app).clearStartedServices();
        AgoraService service = Robolectric.buildService(AgoraService.class).create().startCommand(0, 1).get();
        assertEquals(2683, shadowOf(service).getLastForegroundNotificationId());
        // The companion may be started later; poll for up to 30 s.
        assertTrue(CallBackend.until(() -> shadowOf(app).peekNextStartedService() != null));
        Intent next = shadowOf(app).getNextStartedService();
        assertEquals(AgoraService.CancelService.class.getName(), next.getComponent().getClassName());

        AgoraService.CancelService companion = Robolectric.buildService(AgoraService.CancelService.class, next)
                .create().startCommand(0, 1).get();
        assertEquals(2684, shadowOf(companion).getLastForegroundNotificationId());
        // The companion stops itself after a delay, so it is polled for rather than checked at
        // once.
        assertTrue(CallBackend.until(() -> shadowOf(companion).isStoppedBySelf()));
        assertTrue(shadowOf(companion).isForegroundStopped());
    }
}
