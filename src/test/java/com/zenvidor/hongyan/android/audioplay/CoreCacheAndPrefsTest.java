package com.zenvidor.hongyan.android.audioplay;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.robolectric.Shadows.shadowOf;

import android.content.Context;
import android.os.Looper;

import com.zenvidor.hongyan.android.utils.http.HttpCall;
import com.zenvidor.hongyan.android.utils.http.HttpCallback;

import java.util.List;
import java.util.Map;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

/** The data cache behind saved list pages, and the stored sign-in list. */
@RunWith(RobolectricTestRunner.class)
public class CoreCacheAndPrefsTest {

    @Test
    public void savedPageIsReadBackFromDiskOnTheMainThread() throws Exception {
        Context context = RuntimeEnvironment.getApplication();
        CommentDraftCache cache = CommentDraftCache.getInstance(context);
        // A key with "/" and a space is stored as it is.
        cache.putString("recommend/page 1", "{\"list\":[1,2]}");
        assertEquals("{\"list\":[1,2]}", cache.getString("recommend/page 1"));
        // A key never saved reads back as null.
        assertNull(cache.getString("never saved"));

        Steps steps = new Steps();
        // Steps logs every callback in order, and which thread onStart ran on.
        cache.getStringAsync("recommend/page 1", steps);
        for (int i = 0; i < 250 && !steps.log.endsWith("finish"); i++) {
            Thread.sleep(20);
            shadowOf(Looper.getMainLooper()).idle();
        }
        // Expects start on the main thread, then the stored text, then finish, with no failure.
        assertEquals("start main, success {\"list\":[1,2]}, finish", steps.log);

        // Writing the same key again replaces the value.
        cache.putString("recommend/page 1", "{}");
        assertEquals("{}", cache.getString("recommend/page 1"));
    }

    @Test
    public void signInListKeepsTheNewestAccountFirst() {
        Context context = RuntimeEnvironment.getApplication();
        // Each call opens the prefs afresh, so the list order must come from storage.
        DeskPrefs.open(context).addLogin("1001", "p1");
        DeskPrefs.open(context).addLogin("1002", "p2");

        List<Map<String, String>> logins = DeskPrefs.open(context).getUserLogins();
        // Each entry is a one-key map from uid to its value, with the newest first.
        assertEquals("p2", logins.get(0).get("1002"));
        assertEquals("p1", logins.get(1).get("1001"));
    }

    static class Steps implements HttpCallback {
        String log = "";

        @Override
        public void onStart(HttpCall call, Object arg1, Object arg2) {
            log += "start " + (Looper.myLooper() == Looper.getMainLooper() ? "main" : "worker");
        }

        @Override
        public void onSuccess(HttpCall call, byte[] data, Object arg1, Object arg2) {
            log += ", success " + new String(data);
        }

        @Override
        public void onFailure(HttpCall call, Exception e, Object arg1, Object arg2) {
            log += ", failure";
        }

        @Override
        public void onFinish(HttpCall call, Object arg1, Object arg2) {
            log += ", finish";
        }
    }
}
