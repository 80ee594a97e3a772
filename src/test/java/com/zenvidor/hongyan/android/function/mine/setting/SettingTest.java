package com.zenvidor.hongyan.android.function.mine.setting;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.text.TextUtils;
import android.widget.CompoundButton;

import com.zenvidor.hongyan.android.R;
import com.zenvidor.hongyan.android.function.account.AccountManager;
import com.zenvidor.hongyan.android.function.account.QRegisterV2Activity;
import com.zenvidor.hongyan.android.function.mine.MineServer;

import org.junit.Before;
import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;

@RunWith(RobolectricTestRunner.class)
public class SettingTest {

    @Rule
    public final MineServer server = new MineServer();

    Application app = RuntimeEnvironment.getApplication();

    @Before
    public void signIn() throws Exception {
        MineServer.signIn();
    }

    /** A notice switch turned off stays off when the screen is opened again; the live switch follows the server. */
    @Test
    public void noticeSwitchIsKeptAcrossRestarts() {
        // switch 1 in the reply turns the live switch on.
        server.reply("setuserlivemessagepush", "{\"status\":1,\"data\":{\"switch\":1}}");
        ActivityController<NoticeActivity> first = Robolectric.buildActivity(NoticeActivity.class).setup();
        server.await("setuserlivemessagepush");
        assertTrue(((CompoundButton) first.get().findViewById(R.id.switchbtn_hongyanlive)).isChecked());
        CompoundButton reply = (CompoundButton) first.get().findViewById(R.id.switchbtn_msgReply);
        // The reply switch starts on, so the click below turns it off.
        assertTrue(reply.isChecked());
        reply.performClick();
        // The first screen is fully destroyed so the second one reads the stored setting, not the
        // first one's views.
        first.pause().stop().destroy();

        NoticeActivity second = Robolectric.buildActivity(NoticeActivity.class).setup().get();
        assertFalse(((CompoundButton) second.findViewById(R.id.switchbtn_msgReply)).isChecked());
        // An untouched switch keeps its default of on.
        assertTrue(((CompoundButton) second.findViewById(R.id.switchbtn_vibrate)).isChecked());
    }

    /** Signing out tells the server, clears the stored account and opens the sign-in pages. */
    @Test
    public void signingOutClearsAccountAndOpensSignIn() {
        AccountManager.getInstance().setShenheStatus(1);
        SettingActivity setting = Robolectric.buildActivity(SettingActivity.class).setup().get();
        setting.findViewById(R.id.ly_login_logout).performClick();
        // The default reply has status 1, so this is the accepted sign-out.
        server.await("logout");
        assertFalse(AccountManager.getInstance().isLogin());
        assertTrue(TextUtils.isEmpty(AccountManager.getInstance().getAccountInfo().getUid()));
        assertTrue(TextUtils.isEmpty(AccountManager.getInstance().getAccountInfo().getTokens()));
        // The sign-in screen is started on the application, so it is read from the application's
        // shadow, not the activity's.
        assertEquals(QRegisterV2Activity.class.getName(), shadowOf(app).getNextStartedActivity().getComponent().getClassName());
    }

    /** When the server refuses the sign-out, the account is still cleared on the device. */
    @Test
    public void refusedSignOutStillSignsOut() {
        // Status 0 refuses the sign-out; the device still has to clear the account.
        server.reply("logout", "{\"status\":0,\"msg\":\"busy\"}");
        AccountManager.getInstance().setShenheStatus(1);
        SettingActivity setting = Robolectric.buildActivity(SettingActivity.class).setup().get();
        setting.findViewById(R.id.ly_login_logout).performClick();
        server.await("logout");
        assertFalse(AccountManager.getInstance().isLogin());
        assertEquals(QRegisterV2Activity.class.getName(), shadowOf(app).getNextStartedActivity().getComponent().getClassName());
    }
}
