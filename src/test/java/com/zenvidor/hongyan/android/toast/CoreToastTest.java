package com.zenvidor.hongyan.android.toast;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowLooper;
import org.robolectric.shadows.ShadowToast;

import java.util.Arrays;
import java.util.HashSet;
import java.util.Set;
import java.util.concurrent.TimeUnit;

/** A toast asked for off the main thread shows, and its thread ends once the toast is over. */
@RunWith(RobolectricTestRunner.class)
public class CoreToastTest {

    @Test
    public void toastFromAWorkerThreadShowsAndItsThreadEnds() throws Exception {
        Set<Thread> before = new HashSet<>(Thread.getAllStackTraces().keySet());
        Thread worker = new Thread(() -> ToastHelper.showToast("Saved"));
        worker.start();
        worker.join();
        Thread.sleep(500);
        assertEquals("Saved", ShadowToast.getTextOfLatestToast());

        ShadowLooper.idleMainLooper(5, TimeUnit.SECONDS);
        Thread.sleep(500);
        for (Thread thread : Thread.getAllStackTraces().keySet()) {
            if (!before.contains(thread)) {
                assertFalse(Arrays.toString(thread.getStackTrace()).contains(ToastShowTask.class.getName()));
            }
        }
    }
}
