package com.zenvidor.hongyan.android.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.widget.TabWidget;

import com.zenvidor.hongyan.android.DiscoveryServer;
import com.zenvidor.hongyan.android.R;
import com.zenvidor.hongyan.android.application.RongListeners;
import com.zenvidor.hongyan.android.application.sfApplication;
import com.zenvidor.hongyan.android.function.account.AccountManager;
import com.zenvidor.hongyan.android.function.message.MessageFragment;
import com.zenvidor.hongyan.android.function.mine.BeautyMineFragment;
import com.zenvidor.hongyan.android.function.recommend.BeautyRecommendFragment;
import com.zenvidor.hongyan.android.function.recommend.girl.RecommendUserFragment;

import io.rong.imkit.RongIM;
import io.rong.imlib.RongIMClient;
import io.rong.imlib.model.Conversation;
import io.rong.message.TextMessage;

import java.util.concurrent.CountDownLatch;
import java.util.concurrent.TimeUnit;

import org.json.JSONObject;
import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;

/** The beauty-role main screen: it opens on recommend, its three tabs switch, its badges sit on their tabs. */
@RunWith(RobolectricTestRunner.class)
@Config(shadows = {DiscoveryServer.RealTabHost.class, DiscoveryServer.RealTabSpec.class})
public class BeautyMainTabsTest {

    @Rule
    public final DiscoveryServer server = new DiscoveryServer();

    @Test
    public void opensOnRecommendSwitchesTabsAndBadgesTheirTabs() throws Exception {
        // The fans count that the mine tab's badge must show as "3" below.
        server.data.put("common_newaddedfans_num", "{\"num\":3}");
        CountDownLatch done = new CountDownLatch(1);
        // Start-up runs before the login reply is loaded.
        sfApplication.initialize(sfApplication.getInstance(), done::countDown);
        done.await(10, TimeUnit.SECONDS);
        // A login reply with beauty_uid, which the launch page must route to BeautyMainActivity.
        AccountManager.getInstance().loadLoginResponse(new JSONObject("{\"beauty_uid\":\"2001\",\"tokens\":\"btok\","
                + "\"rong_token\":\"2001@im\",\"nickname\":\"Dee\",\"beauty_level\":\"3\"}"));
        AccountManager.getInstance().setLoggedIn(true);
        // Connects as user 2001 before the screen opens, so the message received below can reach
        // it.
        RongIM.connect("2001@im", RongListeners.getDefaultConnectCallback());
        LaunchPageActivity launch = Robolectric.buildActivity(LaunchPageActivity.class).setup().get();
        Intent next = shadowOf(launch).getNextStartedActivity();
        assertEquals(BeautyMainActivity.class.getName(), next.getComponent().getClassName());
        BeautyMainActivity main = Robolectric.buildActivity(BeautyMainActivity.class, next).setup().get();

        String recommend = main.getString(R.string.tab_recommend);
        assertEquals(recommend, main.tabHost.getCurrentTabTag());
        BeautyRecommendFragment page = (BeautyRecommendFragment) main.getSupportFragmentManager().findFragmentByTag(recommend);
        // The recommend page holds its own child fragment under the same tag.
        assertTrue(page.getChildFragmentManager().findFragmentByTag(recommend) instanceof RecommendUserFragment);

        TabWidget tabs = main.tabHost.getTabWidget();
        // Tab 0 is recommend, tab 1 is messages, tab 2 is mine.
        assertEquals(3, tabs.getChildCount());
        tabs.getChildAt(1).performClick();
        // Idling runs the fragment switch that the click posted.
        shadowOf(Looper.getMainLooper()).idle();
        assertTrue(main.getSupportFragmentManager().findFragmentByTag(main.getString(R.string.tab_message)) instanceof MessageFragment);
        tabs.getChildAt(2).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        assertTrue(main.getSupportFragmentManager().findFragmentByTag(main.getString(R.string.tab_mine)) instanceof BeautyMineFragment);
        assertEquals(2, main.currentTab);

        // The fans request may still be out after the tab switches. await returns only once its
        // reply has been delivered.
        server.await("common_newaddedfans_num");
        assertEquals(View.VISIBLE, main.fansBadge.getVisibility());
        assertEquals("3", main.fansBadge.getText().toString());
        // The badge must sit in the mine tab's indicator, not merely be visible somewhere.
        assertTrue(inside(main.fansBadge, tabs.getChildAt(2)));

        // One private text message arrives, so the messages tab must show an unread count of "1".
        RongIMClient.getInstance().receive(Conversation.ConversationType.PRIVATE, "2001", "1001", "RC:TxtMsg",
                TextMessage.obtain("hi").encode());
        shadowOf(Looper.getMainLooper()).idle();
        // Checked first so that a missing badge fails as an assertion rather than as a null
        // dereference.
        assertNotNull(main.unreadBadge);
        assertEquals(View.VISIBLE, main.unreadBadge.getVisibility());
        assertEquals("1", main.unreadBadge.getText().toString());
        assertTrue(inside(main.unreadBadge, tabs.getChildAt(1)));
    }

    // Walks up the parent chain and stops at the first parent that is not a View.
    private static boolean inside(View view, View tab) {
        for (View v = view; v != null; v = v.getParent() instanceof View ? (View) v.getParent() : null) {
            if (v == tab) {
                return true;
            }
        }
        return false;
    }
}
