package com.zenvidor.hongyan.android.function.contributionrank;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.os.Looper;
import android.support.v4.app.Fragment;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.TextView;

import com.zenvidor.hongyan.android.R;
import com.zenvidor.hongyan.android.application.sfApplication;
import com.zenvidor.hongyan.android.function.contributionrank.family.FamilyScoreFragment;
import com.zenvidor.hongyan.android.function.family.FamilyActivity;
import com.zenvidor.hongyan.android.function.voicechat.RoomBackend;
import com.zenvidor.hongyan.android.utils.recyclerview.HuaHuoRecyclerView;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class RoomRankTest {

    private RoomBackend backend;

    @After
    public void tearDown() {
        backend.stop();
    }

    private static View row(ContributionRankActivity ranks, Class<?> page, int position) {
        for (Fragment fragment : ranks.getSupportFragmentManager().getFragments()) {
            if (page.isInstance(fragment)) {
                RecyclerView list = ((HuaHuoRecyclerView) fragment.getView().findViewById(R.id.recycler)).getRecyclerView();
                return list.getLayoutManager().findViewByPosition(position);
            }
        }
        throw new AssertionError("no page " + page);
    }

    /** The room's rank lists its spenders in order with their coins, and its families by score; a family opens its page. */
    @Test
    public void rankListsSpendersAndFamilies() throws Exception {
        backend = new RoomBackend();
        RoomBackend.startUpSignedIn();
        backend.replies.put("room/contribution", "{\"list\":[{\"uid\":5,\"nickname\":\"Annabelle\",\"consume\":900,\"level\":3},"
                + "{\"uid\":6,\"nickname\":\"Bo\",\"consume\":400,\"role\":1,\"level\":2}]}");
        backend.replies.put("family/rank", "{\"families\":[{\"family_id\":9,\"family_name\":\"Rose Club\",\"room_id\":7,\"score\":120}]}");

        Intent intent = new Intent(sfApplication.getInstance(), ContributionRankActivity.class).putExtra("roomId", "7");
        ContributionRankActivity ranks = Robolectric.buildActivity(ContributionRankActivity.class, intent).setup().get();
        assertTrue(backend.await("room/contribution").contains("room_id=7"));
        assertTrue(backend.await("family/rank").contains("room_id=7"));

        View second = row(ranks, ContributionRankFragmentV2.class, 1);
        assertEquals("2", ((TextView) second.findViewById(R.id.tv_contribution_count)).getText().toString());
        assertEquals("Bo", ((TextView) second.findViewById(R.id.tv_contribution_name)).getText().toString());
        assertEquals(String.format(ranks.getString(R.string.contribution_price), 400),
                ((TextView) second.findViewById(R.id.tv_contribution_price)).getText().toString());

        View family = row(ranks, FamilyScoreFragment.class, 0);
        assertEquals("Rose Club", ((TextView) family.findViewById(R.id.tv_family_name)).getText().toString());
        family.performClick();
        Intent next = shadowOf(ranks).getNextStartedActivity();
        assertEquals(FamilyActivity.class.getName(), next.getComponent().getClassName());
        assertEquals(9, next.getIntExtra("familyId", 0));
        assertEquals("7", next.getStringExtra("chatRoomId"));
    }

    /** A rank that fails to load shows the list's error view. */
    @Test
    public void failedRankShowsTheErrorView() throws Exception {
        backend = new RoomBackend();
        RoomBackend.startUpSignedIn();
        backend.replies.put("room/contribution", "{\"status\":0,\"msg\":\"Busy\"}");
        Intent intent = new Intent(sfApplication.getInstance(), ContributionRankActivity.class).putExtra("roomId", "7");
        ContributionRankActivity ranks = Robolectric.buildActivity(ContributionRankActivity.class, intent).setup().get();
        backend.await("room/contribution");
        View error = null;
        for (Fragment fragment : ranks.getSupportFragmentManager().getFragments()) {
            error = fragment instanceof ContributionRankFragmentV2 ? fragment.getView().findViewById(R.id.fl_exception) : error;
        }
        for (int i = 0; i < 250 && error.getVisibility() != View.VISIBLE; i++, Thread.sleep(20)) {
            shadowOf(Looper.getMainLooper()).idle();
        }
        assertEquals(View.VISIBLE, error.getVisibility());
    }
}
