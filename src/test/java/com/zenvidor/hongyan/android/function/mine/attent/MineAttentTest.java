package com.zenvidor.hongyan.android.function.mine.attent;

import static org.junit.Assert.assertEquals;

import android.content.Intent;
import android.view.ViewGroup;
import android.widget.TextView;

import com.zenvidor.hongyan.android.R;
import com.zenvidor.hongyan.android.function.mine.MineServer;
import com.zenvidor.hongyan.android.view.swipelist.SwipeItemView;

import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class MineAttentTest {

    @Rule
    public final MineServer server = new MineServer();

    /** The own attention list shows the followed users from the server; the swipe menu unfollows one. */
    @Test
    public void followedUsersAreListedAndCanBeUnfollowed() throws Exception {
        MineServer.signIn();
        server.reply("common_attend_list", "{\"status\":1,\"data\":{\"page\":{\"current_page\":1,\"last_page\":1,\"list\":["
                + "{\"u_id\":2001,\"nickname\":\"Cora\",\"role\":1,\"u_ext\":{\"biankuang\":{}}},"
                + "{\"u_id\":2002,\"nickname\":\"Dina\",\"role\":0,\"u_ext\":{\"biankuang\":{}}}]}}}");
        AttentListActivity screen = Robolectric.buildActivity(AttentListActivity.class,
                new Intent().putExtra("uid", "1001").putExtra("attent_num", 2)).setup().get();
        assertEquals("1001", server.await("common_attend_list").get("u_id"));

        ViewGroup list = (ViewGroup) screen.findViewById(R.id.recylerView);
        SwipeItemView row = (SwipeItemView) list.getChildAt(0);
        assertEquals("Cora", ((TextView) row.getContentView().findViewById(R.id.tv_nickname)).getText().toString());
        assertEquals(2, screen.adapter.getCount());

        ((ViewGroup) row.getChildAt(0)).getChildAt(0).performClick();
        assertEquals("2001", server.await("common_change_attend").get("attend_u_id"));
        assertEquals(1, screen.adapter.getCount());
        assertEquals("Dina", screen.adapter.getData().get(0).getNickname());
    }

    /** Two rows unfollowed before the first answer comes: each answer removes its own row. */
    @Test
    public void twoQuickUnfollowsRemoveTheirOwnRows() throws Exception {
        MineServer.signIn();
        server.reply("common_attend_list", "{\"status\":1,\"data\":{\"page\":{\"current_page\":1,\"last_page\":1,\"list\":["
                + "{\"u_id\":2001,\"nickname\":\"Cora\",\"role\":1,\"u_ext\":{\"biankuang\":{}}},"
                + "{\"u_id\":2002,\"nickname\":\"Dina\",\"role\":1,\"u_ext\":{\"biankuang\":{}}},"
                + "{\"u_id\":2003,\"nickname\":\"Eve\",\"role\":1,\"u_ext\":{\"biankuang\":{}}}]}}}");
        AttentListActivity screen = Robolectric.buildActivity(AttentListActivity.class,
                new Intent().putExtra("uid", "1001").putExtra("attent_num", 3)).setup().get();
        server.await("common_attend_list");

        ViewGroup list = (ViewGroup) screen.findViewById(R.id.recylerView);
        ((ViewGroup) ((SwipeItemView) list.getChildAt(0)).getChildAt(0)).getChildAt(0).performClick();
        ((ViewGroup) ((SwipeItemView) list.getChildAt(1)).getChildAt(0)).getChildAt(0).performClick();
        MineServer.waitFor(() -> screen.adapter.getCount() == 1);
        assertEquals(1, screen.adapter.getCount());
        assertEquals("Eve", screen.adapter.getData().get(0).getNickname());
    }
}
