package com.zenvidor.hongyan.android.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.view.View;
import android.widget.TabWidget;

import com.zenvidor.hongyan.android.DiscoveryServer;
import com.zenvidor.hongyan.android.R;

import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowLooper;
import org.robolectric.shadows.ShadowToast;

/** The main screen's tabs: the server's tab setting picks the opening tab, a tap switches, back twice leaves. */
@RunWith(RobolectricTestRunner.class)
@Config(shadows = {DiscoveryServer.RealTabHost.class, DiscoveryServer.RealTabSpec.class})
public class DiscoveryMainTabsTest {

    @Rule
    public final DiscoveryServer server = new DiscoveryServer();

    @Test
    public void theServersDefaultTabOpensAndATapSwitchesTabs() throws Exception {
        server.data.put("app/coqq", "{\"tabs\":[{\"is_show\":1},{\"is_show\":1},{\"is_show\":1},{\"is_show\":1,\"is_default\":1},{\"is_show\":1}]}");
        MainActivity main = server.startMain("");
        server.await("app/coqq");
        ShadowLooper.idleMainLooper();
        TabWidget tabs = main.tabHost.getTabWidget();
        assertEquals(5, tabs.getChildCount());
        assertEquals(MainActivity.messageTabTitle, main.tabHost.getCurrentTabTag());

        tabs.getChildAt(4).performClick();
        ShadowLooper.idleMainLooper();
        assertEquals(MainActivity.mineTabTitle, main.tabHost.getCurrentTabTag());
        assertTrue(main.getSupportFragmentManager().findFragmentByTag(MainActivity.mineTabTitle).isAdded());
    }

    @Test
    public void withoutTheTabSettingAllFiveTabsShowWithDiscoverOpen() throws Exception {
        server.data.put("app/coqq", "{\"status\":0,\"msg\":\"busy\"}");
        MainActivity main = server.startMain("");
        server.await("app/coqq");
        assertEquals(5, main.tabHost.getTabWidget().getChildCount());
        assertEquals(MainActivity.recommendTabTitle, main.tabHost.getCurrentTabTag());
    }

    @Test
    public void backTwiceInQuickSuccessionLeaves() throws Exception {
        MainActivity main = server.startMain("");
        main.onBackPressed();
        assertEquals(main.getString(R.string.double_tap_to_exit), ShadowToast.getTextOfLatestToast());
        assertFalse(main.isFinishing());
        main.onBackPressed();
        assertTrue(main.isFinishing());
    }

    @Test
    public void hideLoadingHidesTheMainScreensLoadingView() throws Exception {
        MainActivity main = server.startMain("");
        main.hideLoading();
        assertEquals(View.GONE, main.findViewById(R.id.loading).getVisibility());
    }
}
