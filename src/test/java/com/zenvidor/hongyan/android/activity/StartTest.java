package com.zenvidor.hongyan.android.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Application;
import android.content.Intent;
import android.os.Looper;
import android.os.SystemClock;

import com.zenvidor.hongyan.android.function.slash.SplashActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;

@RunWith(RobolectricTestRunner.class)
public class StartTest {

    /** The entry screen runs the start-up and hands a signed-out user on to the sign-in pages. */
    @Test
    public void entryRunsStartUpThenOpensSignInForSignedOutUser() throws Exception {
        Application app = RuntimeEnvironment.getApplication();
        // Granted up front so the entry screen has them without asking.
        shadowOf(app).grantPermissions(Manifest.permission.READ_PHONE_STATE, Manifest.permission.WRITE_EXTERNAL_STORAGE);

        ActivityController<PermissionActivity> entry = Robolectric.buildActivity(PermissionActivity.class).setup();
        Intent next = null;
        // Start-up finishes off the main thread. Each idle delivers what it posted, until an
        // activity has been started.
        for (long end = SystemClock.uptimeMillis() + 10000; next == null && SystemClock.uptimeMillis() < end; ) {
            shadowOf(Looper.getMainLooper()).idle();
            next = shadowOf(app).getNextStartedActivity();
            if (next == null) {
                Thread.sleep(20);
            }
        }
        assertNotNull("the start-up never finished", next);
        assertEquals(LaunchPageActivity.class.getName(), next.getComponent().getClassName());

        // Built from the intent the entry screen started, with its extras.
        LaunchPageActivity launch = Robolectric.buildActivity(LaunchPageActivity.class, next).setup().get();
        Intent signIn = shadowOf(launch).getNextStartedActivity();
        assertEquals(SplashActivity.class.getName(), signIn.getComponent().getClassName());
        // Setting up the sign-in page checks that it opens without throwing.
        Robolectric.buildActivity(SplashActivity.class, signIn).setup();
    }
}
