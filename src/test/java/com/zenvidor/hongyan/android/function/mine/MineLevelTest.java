package com.zenvidor.hongyan.android.function.mine;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.widget.ProgressBar;
import android.widget.TextView;

import com.zenvidor.hongyan.android.DiscoveryServer;
import com.zenvidor.hongyan.android.R;
import com.zenvidor.hongyan.android.activity.MainActivity;

import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;

@RunWith(RobolectricTestRunner.class)
@Config(shadows = {DiscoveryServer.RealTabHost.class, DiscoveryServer.RealTabSpec.class})
public class MineLevelTest {

    @Rule
    public final MineServer server = new MineServer();

    /** A tap on the level badge of the mine tab opens the level screen with the user's level and experience. */
    @Test
    public void levelBadgeOpensTheLevelScreen() throws Exception {
        MineServer.signIn();
        // The level fields are spliced in right after "gold":10, in the shared profile; if that
        // text in USER changes, replace does nothing and the level asserts fail.
        server.reply("usercenterbaseV3", MineServer.USER.replace("\"gold\":10,", "\"gold\":10,\"level\":2,\"exp\":30,\"next_exp\":100,"));
        // Only the fifth (mine) tab is shown, and it is the default, so the level badge is on
        // screen once the activity is set up.
        server.reply("app/coqq", "{\"status\":1,\"data\":{\"tabs\":[{\"is_show\":2},{\"is_show\":2},{\"is_show\":2},"
                + "{\"is_show\":2},{\"is_show\":1,\"is_default\":1}]}}");
        MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();
        server.await("usercenterbaseV3");

        main.findViewById(R.id.iv_userlevel).performClick();
        Intent next = shadowOf(main).getNextStartedActivity();
        assertEquals(MyLevelActivity.class.getName(), next.getComponent().getClassName());
        MyLevelActivity level = Robolectric.buildActivity(MyLevelActivity.class, next).setup().get();
        // The screen shows one above the level field sent: level 2 is shown as LV3.
        assertEquals("LV3", ((TextView) level.findViewById(R.id.tv_level)).getText().toString());
        assertEquals("Anna", ((TextView) level.findViewById(R.id.tv_nickname)).getText().toString());
        assertEquals("30/100", ((TextView) level.findViewById(R.id.tv_userexp)).getText().toString());
        // With next_exp 100, an exp of 30 and a 30 percent share give the same progress, so this
        // does not tell the two apart.
        assertEquals(30, ((ProgressBar) level.findViewById(R.id.pb_level)).getProgress());
    }
}
