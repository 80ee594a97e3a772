package com.zenvidor.hongyan.android.function.mine;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.TextView;

import com.zenvidor.hongyan.android.DiscoveryServer;
import com.zenvidor.hongyan.android.R;
import com.zenvidor.hongyan.android.activity.MainActivity;
import com.zenvidor.hongyan.android.function.account.AccountManager;

import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;

@RunWith(RobolectricTestRunner.class)
// the main screen's tab host runs its real code, as in the other tests of the main screen (the sandbox is shared)
@Config(shadows = {DiscoveryServer.RealTabHost.class, DiscoveryServer.RealTabSpec.class})
public class MineTest {

    @Rule
    public final MineServer server = new MineServer();

    /** The mine tab loads the signed-in user's profile from the server and shows it; the counters open the lists. */
    @Test
    public void mineTabShowsProfileFromServer() throws Exception {
        MineServer.signIn();
        // Set before the main screen is built, which reads it during setup.
        AccountManager.getInstance().setShenheStatus(0);
        server.reply("usercenterbaseV3", MineServer.USER);
        // the server's tab set: only the mine tab, as the default one
        server.reply("app/coqq", "{\"status\":1,\"data\":{\"tabs\":[{\"is_show\":2},{\"is_show\":2},{\"is_show\":2},"
                + "{\"is_show\":2},{\"is_show\":1,\"is_default\":1}]}}");
        MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();
        // The profile views are filled only after this request is answered, so the asserts must
        // come after the wait.
        server.await("usercenterbaseV3");

        assertEquals("Anna", ((TextView) main.findViewById(R.id.tv_nickname)).getText().toString());
        // The uid from the reply is shown with an "ID:" prefix.
        assertEquals("ID:1001", ((TextView) main.findViewById(R.id.tv_mine_uid)).getText().toString());
        assertEquals(View.VISIBLE, main.findViewById(R.id.scrollView_mine).getVisibility());
        // 5 is fans_num from USER, put through the same format resource the screen uses.
        assertEquals(main.getString(R.string.fans_placeholder, 5), ((TextView) main.findViewById(R.id.tvFans)).getText().toString());

        main.findViewById(R.id.tvFollowings).performClick();
        // The following counter passes attent_num (3 in USER) to the screen it opens.
        assertEquals(3, shadowOf(main).getNextStartedActivity().getIntExtra("attent_num", 0));
    }

    /** The fans list asks for the user's followers and shows them. */
    @Test
    public void fansListShowsFollowers() throws Exception {
        MineServer.signIn();
        server.reply("common_fans_list", "{\"status\":1,\"data\":{\"page\":{\"current_page\":1,\"last_page\":1,\"list\":["
                + "{\"u_id\":2003,\"nickname\":\"Emma\",\"role\":0,\"u_ext\":{\"biankuang\":{}}}]}}}");
        // The uid extra is what the fans request sends as attend_u_id.
        FansActivity fans = Robolectric.buildActivity(FansActivity.class,
                new Intent().putExtra("uid", "1001").putExtra("type", 2)).setup().get();
        assertEquals("1001", server.await("common_fans_list").get("attend_u_id"));
        RecyclerView list = (RecyclerView) fans.findViewById(R.id.recylerView);
        assertEquals(1, list.getAdapter().getItemCount());
        // getChildAt(0) works only because setup has already laid out the list.
        assertEquals("Emma", ((TextView) list.getChildAt(0).findViewById(R.id.tv_nickname)).getText().toString());
    }
}
