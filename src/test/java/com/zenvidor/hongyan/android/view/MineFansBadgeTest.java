package com.zenvidor.hongyan.android.view;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;
import android.view.View;
import android.widget.FrameLayout;

import com.zenvidor.hongyan.android.DiscoveryServer;
import com.zenvidor.hongyan.android.R;
import com.zenvidor.hongyan.android.activity.MainActivity;
import com.zenvidor.hongyan.android.function.mine.MineServer;

import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;

/** The Me tab's fans entry, wrapped with its new-fans badge, keeps its place beside the followings entry. */
@RunWith(RobolectricTestRunner.class)
@Config(shadows = {DiscoveryServer.RealTabHost.class, DiscoveryServer.RealTabSpec.class})
public class MineFansBadgeTest {

    @Rule
    public final MineServer server = new MineServer();

    @Test
    public void fansEntryUnderItsBadgeKeepsItsWidth() throws Exception {
        MineServer.signIn();
        server.reply("usercenterbaseV3", MineServer.USER);
        // Only the fifth tab is shown and it is the default, so the main screen opens on it.
        server.reply("app/coqq", "{\"status\":1,\"data\":{\"tabs\":[{\"is_show\":2},{\"is_show\":2},{\"is_show\":2},"
                + "{\"is_show\":2},{\"is_show\":1,\"is_default\":1}]}}");
        MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();
        // After the user center request arrives, idling applies its answer and lays out the views.
        server.await("usercenterbaseV3");
        shadowOf(Looper.getMainLooper()).idle();

        View fans = main.findViewById(R.id.tvFans);
        View followings = main.findViewById(R.id.tvFollowings);
        // The badge wraps the fans entry's parent in a FrameLayout.
        assertTrue(fans.getParent().getParent() instanceof FrameLayout);
        // This guard keeps two zero widths from passing as equal.
        assertTrue(followings.getWidth() > 0);
        assertEquals(followings.getWidth(), fans.getWidth());
    }
}
