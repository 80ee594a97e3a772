package com.zenvidor.hongyan.android.component;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.os.Looper;
import android.support.v4.app.FragmentActivity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TabHost;
import android.widget.TabWidget;

import com.zenvidor.hongyan.android.DiscoveryServer;
import com.zenvidor.hongyan.android.R;
import com.zenvidor.hongyan.android.activity.BeautyMainActivity;
import com.zenvidor.hongyan.android.activity.LaunchPageActivity;
import com.zenvidor.hongyan.android.activity.MainActivity;
import com.zenvidor.hongyan.android.application.sfApplication;
import com.zenvidor.hongyan.android.function.account.AccountManager;

import java.util.concurrent.CountDownLatch;
import java.util.concurrent.TimeUnit;

import org.json.JSONObject;
import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;

/** Both main screens' tab hosts: the Messages tab shown again keeps its one conversation list. */
@RunWith(RobolectricTestRunner.class)
@Config(shadows = {DiscoveryServer.RealTabHost.class, DiscoveryServer.RealTabSpec.class})
public class TabHostMessageTabTest {

    @Rule
    public final DiscoveryServer server = new DiscoveryServer();

    @Test
    public void mainScreenShowsOneListAfterTheMessagesTabComesBack() throws Exception {
        // On the main screen, messages is tab 3 and tab 4 is the one switched to.
        MainActivity main = server.startMain("");
        // The tab setting's reply is awaited so the tabs have settled before any click.
        server.await("app/coqq");
        assertOneListEachTime(main, 3, 4);
    }

    @Test
    public void beautyMainScreenShowsOneListAfterTheMessagesTabComesBack() throws Exception {
        CountDownLatch done = new CountDownLatch(1);
        sfApplication.initialize(sfApplication.getInstance(), done::countDown);
        done.await(10, TimeUnit.SECONDS);
        AccountManager.getInstance().loadLoginResponse(new JSONObject("{\"beauty_uid\":\"2001\",\"tokens\":\"btok\","
                + "\"rong_token\":\"2001@im\",\"nickname\":\"Dee\",\"beauty_level\":\"3\"}"));
        AccountManager.getInstance().setLoggedIn(true);
        LaunchPageActivity launch = Robolectric.buildActivity(LaunchPageActivity.class).setup().get();
        Intent next = shadowOf(launch).getNextStartedActivity();
        BeautyMainActivity main = Robolectric.buildActivity(BeautyMainActivity.class, next).setup().get();
        // On the beauty screen, messages is tab 1 and mine is tab 2.
        assertOneListEachTime(main, 1, 2);
    }

    private static void assertOneListEachTime(FragmentActivity main, int messages, int other) {
        // Looked up by id so the check works for either activity.
        TabWidget tabs = ((TabHost) main.findViewById(R.id.tabhost)).getTabWidget();
        // Three rounds, so a list added each time the tab comes back would show up as 2 or more.
        for (int i = 0; i < 3; i++) {
            tabs.getChildAt(messages).performClick();
            shadowOf(Looper.getMainLooper()).idle();
            // Counts across the whole window, not just the tab content.
            assertEquals(1, count(main.getWindow().getDecorView(), R.id.rc_list));
            tabs.getChildAt(other).performClick();
            shadowOf(Looper.getMainLooper()).idle();
        }
    }

    private static int count(View view, int id) {
        // Only shown views count, so a hidden list left behind is not counted.
        int n = view.getId() == id && view.isShown() ? 1 : 0;
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                n += count(((ViewGroup) view).getChildAt(i), id);
            }
        }
        return n;
    }
}
