package com.zenvidor.hongyan.android.function.otheruser;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.view.View;
import android.widget.TextView;

import com.zenvidor.hongyan.android.DiscoveryServer;
import com.zenvidor.hongyan.android.R;

import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowToast;

/** Another user's page: their profile is shown, following them sends the follow request and counts them in. */
@RunWith(RobolectricTestRunner.class)
public class DiscoveryOtherUserTest {

    @Rule
    public final DiscoveryServer server = new DiscoveryServer();

    /**
     * Job, height, star and income are empty or "0", so the detail line holds only age and city.
     * fans_num 41 is the count a follow raises to 42.
     */
    private static final String USER = "{\"uid\":\"55\",\"nickname\":\"Bob\",\"age\":\"25\",\"job\":\"\",\"height\":\"0\",\"star\":\"\","
            + "\"city\":\"Paris\",\"income\":\"\",\"signature\":\"Hello\",\"fans_num\":41,\"photo\":[],\"u_ext\":{},\"hobby\":[],\"medal\":[]}";

    /**
     * Stubs the profile, signs in and opens the page through startByUid, so the page gets the same
     * intent the app would build. Checks that the load asked for uid 55.
     */
    private OtherUserActivity open() throws Exception {
        server.data.put("usercenterbaseV3", USER);
        DiscoveryServer.signIn("");
        Application app = RuntimeEnvironment.getApplication();
        OtherUserActivity.startByUid(app, "55");
        OtherUserActivity page = Robolectric.buildActivity(OtherUserActivity.class, shadowOf(app).getNextStartedActivity()).setup().get();
        assertTrue(DiscoveryServer.has(server.await("usercenterbaseV3"), "uid=55"));
        return page;
    }

    @Test
    public void profileIsShownAndFollowingSendsTheRequest() throws Exception {
        server.data.put("common_change_attend", "{}");
        OtherUserActivity page = open();
        assertEquals("Bob", ((TextView) page.findViewById(R.id.tv_nickname)).getText().toString());
        assertEquals("ID:55", ((TextView) page.findViewById(R.id.tv_mine_uid)).getText().toString());
        assertEquals("Hello", ((TextView) page.findViewById(R.id.tv_signature)).getText().toString());
        // The detail line is the age text followed directly by the city text, with no separator.
        assertEquals(page.getString(R.string.str_user_detail_age, "25") + page.getString(R.string.str_user_detail_city, "Paris"),
                ((TextView) page.findViewById(R.id.tv_detail)).getText().toString());

        page.findViewById(R.id.btn_attent).performClick();
        assertTrue(DiscoveryServer.has(server.await("common_change_attend"), "attend_u_id=55"));
        // A successful follow swaps the follow button for the followed one.
        assertEquals(View.GONE, page.findViewById(R.id.btn_attent).getVisibility());
        assertEquals(View.VISIBLE, page.findViewById(R.id.btn_attented).getVisibility());
        // The fan count is the server's 41 plus the new follow.
        assertEquals("42", ((TextView) page.findViewById(R.id.tv_fans)).getText().toString());
    }

    @Test
    public void aRefusedFollowIsToldAndTheButtonWorksAgain() throws Exception {
        server.data.put("common_change_attend", "{\"status\":0,\"msg\":\"Too many follows today\"}");
        OtherUserActivity page = open();
        View follow = page.findViewById(R.id.btn_attent);
        follow.performClick();
        server.await("common_change_attend");
        assertEquals("Too many follows today", ShadowToast.getTextOfLatestToast());
        // After a refused follow the button is usable and visible again, and the count stays at
        // the server's 41.
        assertTrue(follow.isEnabled());
        assertEquals(View.VISIBLE, follow.getVisibility());
        assertEquals("41", ((TextView) page.findViewById(R.id.tv_fans)).getText().toString());
    }
}
