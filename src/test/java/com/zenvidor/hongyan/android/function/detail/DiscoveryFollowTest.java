package com.zenvidor.hongyan.android.function.detail;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.content.Intent;
import android.support.v7.widget.RecyclerView;
import android.widget.Adapter;
import android.widget.AdapterView;
import android.widget.TextView;
import android.widget.WrapperListAdapter;

import com.zenvidor.hongyan.android.DiscoveryServer;
import com.zenvidor.hongyan.android.R;
import com.zenvidor.hongyan.android.function.common.UserGirlBean;
import com.zenvidor.hongyan.android.function.mine.FansActivity;
import com.zenvidor.hongyan.android.function.mine.attent.AttentListActivity;

import backend.Backend;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;


/** Following someone from their profile, against the backend stand-in: the follow is kept and read back by both lists. */
@RunWith(RobolectricTestRunner.class)
public class DiscoveryFollowTest {

    private Backend backend;

    @After
    public void tearDown() {
        backend.stop();
    }

    @Test
    public void aFollowFromTheProfileShowsInMyFollowsAndInTheirFans() throws Exception {
        backend = Backend.start();
        // User 1101 is the one whose follows list is read below, so the follow must be stored for
        // this user.
        backend.store.sessions.put("tk1001", 1101);
        DiscoveryServer.signIn("");
        Application app = RuntimeEnvironment.getApplication();
        GirlDetailActivity.start(app, "2001");
        GirlDetailActivity detail = Robolectric.buildActivity(GirlDetailActivity.class, shadowOf(app).getNextStartedActivity()).setup().get();
        TextView nickname = detail.findViewById(R.id.tvNickname);
        // The follow tap waits until the server's profile is shown.
        DiscoveryServer.until(() -> "Lily".equals(nickname.getText().toString()));
        TextView follow = detail.findViewById(R.id.tvFollow);
        follow.performClick();
        // The tap is done only once the button turns selected. The lists below then read what the
        // server stored.
        DiscoveryServer.until(follow::isSelected);

        AttentListActivity follows = Robolectric.buildActivity(AttentListActivity.class,
                new Intent().putExtra("uid", "1101").putExtra("attent_num", 1)).setup().get();
        Adapter shown = ((AdapterView<?>) follows.findViewById(R.id.recylerView)).getAdapter();
        // The list view may wrap its adapter, for instance to add header or footer views.
        // Unwrapping counts only the followed users.
        Adapter followed = shown instanceof WrapperListAdapter ? ((WrapperListAdapter) shown).getWrappedAdapter() : shown;
        DiscoveryServer.until(() -> followed.getCount() > 0);
        assertEquals(1, followed.getCount());
        assertEquals("Lily", ((UserGirlBean) followed.getItem(0)).getNickname());

        FansActivity fans = Robolectric.buildActivity(FansActivity.class, new Intent().putExtra("uid", "2001").putExtra("type", 1)).setup().get();
        RecyclerView list = fans.findViewById(R.id.recylerView);
        // Profile 2001's fans list must hold exactly the one follower just added.
        DiscoveryServer.until(() -> list.getAdapter().getItemCount() > 0);
        assertEquals(1, list.getAdapter().getItemCount());
        // The row is created and bound by hand, so the check does not depend on the RecyclerView
        // having laid out its rows.
        RecyclerView.ViewHolder fan = list.getAdapter().createViewHolder(list, list.getAdapter().getItemViewType(0));
        list.getAdapter().bindViewHolder(fan, 0);
        assertEquals("Tom", ((TextView) fan.itemView.findViewById(R.id.tv_nickname)).getText().toString());
    }
}
