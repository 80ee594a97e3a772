package com.zenvidor.hongyan.android.function.search;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.content.Intent;
import android.view.View;
import android.widget.AbsListView;
import android.widget.EditText;
import android.widget.ListView;
import android.widget.TextView;

import com.zenvidor.hongyan.android.DiscoveryServer;
import com.zenvidor.hongyan.android.R;
import com.zenvidor.hongyan.android.function.detail.GirlDetailActivity;
import com.zenvidor.hongyan.android.view.LoadMoreListView;

import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowToast;

/** Searching people by nickname: results are listed and open the profile, no result and failures are told. */
@RunWith(RobolectricTestRunner.class)
public class DiscoverySearchTest {

    @Rule
    public final DiscoveryServer server = new DiscoveryServer();

    /**
     * Signs in, opens search, types the keyword and presses go. Checks that the request asks for
     * that nickname on page 1.
     */
    private SearchActivity search(String keyword) throws Exception {
        DiscoveryServer.signIn("");
        Application app = RuntimeEnvironment.getApplication();
        SearchActivity.start(app);
        SearchActivity page = Robolectric.buildActivity(SearchActivity.class, shadowOf(app).getNextStartedActivity()).setup().get();
        ((EditText) page.findViewById(R.id.et_search_keyword)).setText(keyword);
        page.findViewById(R.id.tv_search_go).performClick();
        String sent = server.await("searchbeauty");
        assertTrue(sent, DiscoveryServer.has(sent, "nickname=" + keyword) && DiscoveryServer.has(sent, "page=1"));
        return page;
    }

    @Test
    public void searchListsThePeopleFoundAndATapOpensTheirProfile() throws Exception {
        server.data.put("searchbeauty", "{\"page\":{\"current_page\":1,\"last_page\":1,\"list\":["
                + "{\"uid\":7,\"nickname\":\"Anna\",\"u_ext\":{\"biankuang\":{}}},{\"uid\":8,\"nickname\":\"Annie\",\"u_ext\":{\"biankuang\":{}}}]}}");
        SearchActivity page = search("Ann");
        ListView list = page.findViewById(R.id.lv_search_result);
        // Makes the ListView create its rows so getChildAt finds them.
        shadowOf(list).populateItems();
        assertEquals(2, list.getAdapter().getCount());
        assertEquals("Annie", ((TextView) list.getChildAt(1).findViewById(R.id.name)).getText().toString());
        assertEquals(View.GONE, page.findViewById(R.id.tv_search_empty).getVisibility());

        shadowOf(list).performItemClick(1);
        Intent profile = shadowOf(page).getNextStartedActivity();
        assertEquals(GirlDetailActivity.class.getName(), profile.getComponent().getClassName());
        // The profile is opened with the tapped row's uid as a string.
        assertEquals("8", profile.getStringExtra("girl_detail_id"));
    }

    @Test
    public void reachingTheEndOfTheListLoadsTheNextPageUntilTheLast() throws Exception {
        server.data.put("searchbeauty", "{\"page\":{\"current_page\":1,\"last_page\":2,\"list\":[{\"uid\":7,\"nickname\":\"Anna\",\"u_ext\":{\"biankuang\":{}}}]}}");
        LoadMoreListView list = search("Ann").findViewById(R.id.lv_search_result);
        server.data.put("searchbeauty", "{\"page\":{\"current_page\":2,\"last_page\":2,\"list\":[{\"uid\":9,\"nickname\":\"Annabel\",\"u_ext\":{\"biankuang\":{}}}]}}");
        // Requests are cleared so that the next one seen is the page-2 load.
        server.requests.clear();
        shadowOf(list).populateItems();
        // An idle scroll with the rows shown at the end of the list asks for the next page.
        list.onScrollStateChanged(list, AbsListView.OnScrollListener.SCROLL_STATE_IDLE);
        assertTrue(DiscoveryServer.has(server.await("searchbeauty"), "page=2"));
        assertEquals(2, list.getAdapter().getCount());

        server.requests.clear();
        shadowOf(list).populateItems();
        list.onScrollStateChanged(list, AbsListView.OnScrollListener.SCROLL_STATE_IDLE);
        // On the last page no request should follow. Since there is nothing to await, a fixed
        // pause is used.
        Thread.sleep(300);
        assertTrue("no page after the last", server.requests.isEmpty());
    }

    @Test
    public void noResultShowsTheEmptyNoteAndAFailureIsToasted() throws Exception {
        server.data.put("searchbeauty", "{\"page\":{\"current_page\":1,\"last_page\":1,\"list\":[]}}");
        SearchActivity page = search("Zed");
        assertEquals(View.VISIBLE, page.findViewById(R.id.tv_search_empty).getVisibility());

        // Status 0 with a msg is the failure reply, and its msg is toasted.
        server.data.put("searchbeauty", "{\"status\":0,\"msg\":\"Search is busy\"}");
        server.requests.clear();
        page.findViewById(R.id.tv_search_go).performClick();
        server.await("searchbeauty");
        assertEquals("Search is busy", ShadowToast.getTextOfLatestToast());
    }
}
