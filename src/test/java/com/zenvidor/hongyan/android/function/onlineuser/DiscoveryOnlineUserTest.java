package com.zenvidor.hongyan.android.function.onlineuser;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.support.v4.app.FragmentActivity;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.PopupWindow;
import android.widget.TextView;

import com.zenvidor.hongyan.android.DiscoveryServer;
import com.zenvidor.hongyan.android.R;

import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowLooper;
import org.robolectric.shadows.ShadowToast;

/** The people in a voice chat room (the room's second page): listed with seat and role, a tap shows their card. */
@RunWith(RobolectricTestRunner.class)
public class DiscoveryOnlineUserTest {

    @Rule
    public final DiscoveryServer server = new DiscoveryServer();

    /**
     * Signs in, shows the people page for room 7, and checks that the load asked for that room.
     * The list is then measured and laid out at 480x800, because a RecyclerView only creates child
     * rows on layout and getChildAt would find nothing without it.
     */
    private RecyclerView openRoomPeople() throws Exception {
        DiscoveryServer.signIn("");
        FragmentActivity room = Robolectric.buildActivity(FragmentActivity.class).setup().get();
        room.getSupportFragmentManager().beginTransaction().add(android.R.id.content, OnlineUserFragment.newInstance(7)).commitNow();
        assertTrue(DiscoveryServer.has(server.await("room/users"), "room_id=7"));
        RecyclerView list = room.findViewById(R.id.rv_online_user);
        list.measure(View.MeasureSpec.makeMeasureSpec(480, View.MeasureSpec.EXACTLY), View.MeasureSpec.makeMeasureSpec(800, View.MeasureSpec.EXACTLY));
        list.layout(0, 0, 480, 800);
        return list;
    }

    @Test
    public void roomPeopleAreListedAndATapOnAnotherShowsTheirCard() throws Exception {
        server.data.put("room/users", "{\"data\":[{\"uid\":1001,\"nickname\":\"Me\",\"role\":0},"
                + "{\"uid\":55,\"nickname\":\"Ann\",\"role\":4,\"microphone\":2}]}");
        RecyclerView list = openRoomPeople();
        // Two people give three items; the last item is the end row.
        assertEquals(3, list.getAdapter().getItemCount());
        View ann = list.getChildAt(1);
        assertEquals("Ann", ((TextView) ann.findViewById(R.id.tv_user_name)).getText().toString());
        // Role 4 is shown as "Owner" and microphone 2 as "Seat 2".
        assertEquals("Owner", ((TextView) ann.findViewById(R.id.tv_user_character)).getText().toString());
        assertEquals("Seat 2", ((TextView) ann.findViewById(R.id.tv_user_mic)).getText().toString());

        // The first row, uid 1001, is the signed-in user, and tapping it must open no card.
        list.getChildAt(0).findViewById(R.id.ll_item).performClick();
        assertNull("no card for oneself", shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow());
        ann.findViewById(R.id.ll_item).performClick();
        // The card appears only after pending main-looper work has run.
        ShadowLooper.idleMainLooper();
        PopupWindow card = shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow();
        assertTrue(card.isShowing());
    }

    @Test
    public void aFailedLoadIsToldAndLeavesOnlyTheEndRow() throws Exception {
        server.data.put("room/users", "{\"status\":0,\"msg\":\"Room closed\"}");
        // A failed load leaves only the end row.
        assertEquals(1, openRoomPeople().getAdapter().getItemCount());
        assertEquals("Room closed", ShadowToast.getTextOfLatestToast());
    }
}
