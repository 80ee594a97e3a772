package com.zenvidor.hongyan.android.function.find;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.support.v4.app.Fragment;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.TabWidget;
import android.widget.TextView;

import com.zenvidor.hongyan.android.DiscoveryServer;
import com.zenvidor.hongyan.android.R;
import com.zenvidor.hongyan.android.activity.MainActivity;
import com.zenvidor.hongyan.android.common.ApiUrls;

import java.util.Set;
import java.util.TreeSet;

import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowLooper;

/** The ranking page of the main screen: its tabs come from the star ranking and the find_out menu. */
@RunWith(RobolectricTestRunner.class)
@Config(shadows = {DiscoveryServer.RealTabHost.class, DiscoveryServer.RealTabSpec.class})
public class DiscoveryFindTest {

    @Rule
    public final DiscoveryServer server = new DiscoveryServer();

    private FindFragment find;

    private Set<String> rankingTabs(String starInfo) throws Exception {
        server.data.put("star_beauty_short_info", starInfo);
        server.data.put("last_week_star_beauty_top", "{}");
        server.data.put("find_out", "{\"menu\":[{\"title\":\"Events\",\"ext\":{\"url\":\"" + ApiUrls.webUrl("events") + "\"}}]}");
        MainActivity main = server.startMain("");
        server.await("find_out");
        Fragment tab = main.getSupportFragmentManager().findFragmentByTag(MainActivity.recommendTabTitle);
        find = (FindFragment) tab.getChildFragmentManager().getFragments().get(2);
        TabWidget tabs = find.tabHost.getTabWidget();
        Set<String> titles = new TreeSet<>();
        for (int i = 0; i < tabs.getChildCount(); i++) {
            titles.add(((TextView) tabs.getChildAt(i).findViewById(R.id.textview)).getText().toString());
        }
        return titles;
    }

    @Test
    public void rankingPageShowsTheStarTabsAndOneTabPerMenuItem() throws Exception {
        assertEquals("[Big spenders, Events, Stars]", rankingTabs("{\"this_week_star_gift\":{},\"last_week_star_gift\":{}}").toString());
    }

    @Test
    public void withoutTheWeeksStarGiftsTheMenuTabAloneShowsAndLoadsItsPage() throws Exception {
        assertEquals("[Events]", rankingTabs("{\"this_week_star_gift\":{}}").toString());
        ShadowLooper.idleMainLooper();
        WebView page = find.getChildFragmentManager().findFragmentByTag("Events").getView().findViewById(R.id.webview);
        assertTrue(shadowOf(page).getLastLoadedUrl().startsWith(ApiUrls.webUrl("events") + "?"));
    }

    /**
     * A plain-http link tapped in a menu page is checked off the UI thread: the tap returns before the
     * check answers; then a page that answers loads, and a missing one does not.
     */
    @Test
    public void aPlainLinkInAMenuPageIsCheckedOffTheUiThread() throws Exception {
        rankingTabs("{\"this_week_star_gift\":{}}");
        ShadowLooper.idleMainLooper();
        WebView page = find.getChildFragmentManager().findFragmentByTag("Events").getView().findViewById(R.id.webview);
        WebViewClient client = shadowOf(page).getWebViewClient();
        String events = shadowOf(page).getLastLoadedUrl();
        server.data.put("news", "{}");

        client.shouldOverrideUrlLoading(page, ApiUrls.webUrl("news"));
        assertEquals(events, shadowOf(page).getLastLoadedUrl());
        DiscoveryServer.until(() -> ApiUrls.webUrl("news").equals(shadowOf(page).getLastLoadedUrl()));

        client.shouldOverrideUrlLoading(page, ApiUrls.webUrl("gone"));
        server.await("gone");
        assertEquals(ApiUrls.webUrl("news"), shadowOf(page).getLastLoadedUrl());
    }
}
