package com.zenvidor.hongyan.android.function.detail;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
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

/** A person's profile page: the profile the server sends is shown, follow and unfollow go out, failures are told. */
@RunWith(RobolectricTestRunner.class)
public class DiscoveryProfileTest {

    @Rule
    public final DiscoveryServer server = new DiscoveryServer();

    /**
     * Starts the page through its own start method and builds from the intent it sent, so the
     * extras are the ones the app puts.
     */
    private GirlDetailActivity open(String id) throws Exception {
        DiscoveryServer.signIn("");
        Application app = RuntimeEnvironment.getApplication();
        GirlDetailActivity.start(app, id);
        return Robolectric.buildActivity(GirlDetailActivity.class, shadowOf(app).getNextStartedActivity()).setup().get();
    }

    @Test
    public void openingAPersonShowsTheProfileAndFollowThenUnfollowGoOut() throws Exception {
        server.data.put("beautyspacebeautyinfo", "{\"nickname\":\"Ann\",\"text_introduction\":\"Likes hiking\",\"attention\":0,"
                + "\"call_probability\":\"80%\",\"price_info\":{\"text_gold\":\"10\",\"voice_gold\":\"20\",\"video_gold\":\"30\"}}");
        server.data.put("common_change_attend", "{}");
        GirlDetailActivity detail = open("7");
        // The page must ask for the profile of the id it was opened with.
        assertTrue(DiscoveryServer.has(server.await("beautyspacebeautyinfo"), "beauty_uid=7"));

        assertEquals("Ann", ((TextView) detail.findViewById(R.id.tvNickname)).getText().toString());
        // The ID label uses a full-width colon before the id.
        assertEquals("ID：7", ((TextView) detail.findViewById(R.id.tvID)).getText().toString());
        assertEquals("Likes hiking", ((TextView) detail.findViewById(R.id.tvSignature)).getText().toString());
        assertEquals("80%", ((TextView) detail.findViewById(R.id.tv_pick_rate)).getText().toString());
        // Only the voice price, voice_gold 20, is checked; the text and video prices are not.
        assertEquals("20", ((TextView) detail.findViewById(R.id.tv_voice_price)).getText().toString());
        TextView follow = detail.findViewById(R.id.tvFollow);
        // attention 0 in the reply means not yet followed, so the button shows the add label.
        assertEquals(detail.getString(R.string.str_add_attention), follow.getText().toString());

        follow.performClick();
        assertTrue(DiscoveryServer.has(server.await("common_change_attend"), "attend_u_id=7"));
        assertTrue(follow.isSelected());
        assertEquals(detail.getString(R.string.str_add_attented), follow.getText().toString());
        assertEquals(detail.getString(R.string.attention_success), ShadowToast.getTextOfLatestToast());

        // Clearing the requests makes the await below match only the unfollow request, not the
        // earlier follow.
        server.requests.clear();
        // The second tap comes more than half a second after the first, as in GiftSendTest. Taps
        // closer together are not covered.
        Thread.sleep(600);
        follow.performClick();
        server.await("common_change_attend");
        assertFalse("a second tap unfollows", follow.isSelected());
        assertEquals(detail.getString(R.string.str_add_attention), follow.getText().toString());
        assertEquals(detail.getString(R.string.msg_remove_attention), ShadowToast.getTextOfLatestToast());
    }

    @Test
    public void anInvalidAccountClosesThePageAndOtherFailuresOfferARetry() throws Exception {
        // status 201 is the invalid-account answer: the page shows a toast and finishes.
        server.data.put("beautyspacebeautyinfo", "{\"status\":201,\"msg\":\"gone\"}");
        GirlDetailActivity detail = open("9");
        server.await("beautyspacebeautyinfo");
        assertTrue(ShadowToast.showedToast(detail.getString(R.string.str_girldetail_invalidaccount)));
        assertTrue(detail.isFinishing());

        // With no reply configured, the load fails without status 201. The page stays open and
        // shows the no-network layout with its retry.
        server.data.remove("beautyspacebeautyinfo");
        server.requests.clear();
        detail = open("9");
        server.await("beautyspacebeautyinfo");
        assertFalse(detail.isFinishing());
        assertEquals(View.VISIBLE, detail.findViewById(R.id.ll_no_network_layout).getVisibility());
        server.requests.clear();
        detail.findViewById(R.id.rl_no_network_refresh).performClick();
        server.await("beautyspacebeautyinfo");
        // A retry that fails again leaves the no-network layout shown.
        assertEquals(View.VISIBLE, detail.findViewById(R.id.ll_no_network_layout).getVisibility());
    }
}
