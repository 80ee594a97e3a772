package com.zenvidor.hongyan.android.function.family;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.TextView;

import com.zenvidor.hongyan.android.DiscoveryServer;
import com.zenvidor.hongyan.android.R;
import com.zenvidor.hongyan.android.application.sfApplication;

import backend.Backend;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;


/** Joining a family against the backend stand-in: the coins are paid, the page turns to the member's view, the badges list holds it and wears its badge. */
@RunWith(RobolectricTestRunner.class)
public class FamilyJoinTest {

    private Backend backend;

    @After
    public void tearDown() {
        backend.stop();
    }

    @Test
    public void aJoinedFamilyShowsAsMineAndInTheBadges() throws Exception {
        backend = Backend.start();
        backend.store.sessions.put("tk1001", 1101);
        DiscoveryServer.signIn("");
        Intent intent = new Intent(sfApplication.getInstance(), FamilyActivity.class).putExtra("familyId", 2).putExtra("chatRoomId", "8");
        FamilyActivity page = Robolectric.buildActivity(FamilyActivity.class, intent).setup().get();
        TextView members = page.findViewById(R.id.tv_family_member_count);
        DiscoveryServer.until(() -> "1".equals(members.getText().toString()));

        page.findViewById(R.id.btn_join).performClick();
        DiscoveryServer.until(() -> "2".equals(members.getText().toString()));
        assertEquals(View.VISIBLE, page.findViewById(R.id.tv_equip_badge).getVisibility());
        assertEquals(400, backend.store.user(1101).getInt("coins"));

        page.findViewById(R.id.tv_manage_badge).performClick();
        BadgeManagerActivity badges = Robolectric.buildActivity(BadgeManagerActivity.class, shadowOf(page).getNextStartedActivity()).setup().get();
        RecyclerView list = badges.findViewById(R.id.recycler_joined_family);
        DiscoveryServer.until(() -> list.getAdapter().getItemCount() == 1);

        // Wearing no badge yet, the member wears the new family's badge from its row; the head shows it worn.
        TextView title = badges.findViewById(R.id.tv_badge_title);
        list.getLayoutManager().findViewByPosition(0).findViewById(R.id.cb_select).performClick();
        DiscoveryServer.until(() -> badges.getString(R.string.my_wearing_badge).equals(title.getText().toString()));
    }
}
