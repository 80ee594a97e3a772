package com.zenvidor.hongyan.android.function.mine.setting.accountsafe;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.content.Intent;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import com.zenvidor.hongyan.android.R;
import com.zenvidor.hongyan.android.function.account.AccountManager;
import com.zenvidor.hongyan.android.function.account.QRegisterV2Activity;
import com.zenvidor.hongyan.android.function.mine.MineServer;
import com.zenvidor.hongyan.android.utils.callback.CryptoUtils;
import com.zenvidor.hongyan.android.view.MessageDialog;

import java.util.Map;

import org.junit.Before;
import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

/**
 * Account-safety screens (password change, phone binding, unregistering), run against the
 * MineServer rule that records requests and returns stubbed replies.
 */
@RunWith(RobolectricTestRunner.class)
public class SettingAccountSafeTest {

    @Rule
    public final MineServer server = new MineServer();

    Application app = RuntimeEnvironment.getApplication();

    /**
     * Every test starts signed in, so both the sign-out after a password change and the kept
     * sign-in after a refusal can be seen.
     */
    @Before
    public void signIn() throws Exception {
        MineServer.signIn();
    }

    /**
     * Fills the old, new and confirmation fields of a fresh screen and presses the set button. The
     * screen is returned so a test can check whether it closed.
     */
    private EditPasswodActivity changePassword(String old, String next, String confirm) {
        EditPasswodActivity screen = Robolectric.buildActivity(EditPasswodActivity.class).setup().get();
        ((EditText) screen.findViewById(R.id.et_oldpwd)).setText(old);
        ((EditText) screen.findViewById(R.id.et_newpwd)).setText(next);
        ((EditText) screen.findViewById(R.id.et_newpwd2)).setText(confirm);
        screen.findViewById(R.id.btn_setpwd).performClick();
        return screen;
    }

    /** A changed password is sent encrypted; the user is then signed out to the sign-in pages. */
    @Test
    public void changedPasswordSignsOutToSignIn() {
        changePassword("oldpass1", "newpass22", "newpass22");
        Map<String, String> sent = server.await("setnewpwd");
        // The server gets encrypted values, so the test compares them with CryptoUtils.encrypt of
        // the typed text, not the plain text.
        assertEquals(CryptoUtils.encrypt("oldpass1"), sent.get("oldpassword"));
        assertEquals(CryptoUtils.encrypt("newpass22"), sent.get("newpassword"));
        // The sign-out request is awaited before isLogin is read, so the check sees the state
        // after sign-out.
        server.await("logout");
        assertFalse(AccountManager.getInstance().isLogin());
        assertEquals(QRegisterV2Activity.class.getName(), shadowOf(app).getNextStartedActivity().getComponent().getClassName());
    }

    /** A wrong old password: the server's reason is shown and the user stays signed in on the screen. */
    @Test
    public void wrongOldPasswordKeepsUserSignedIn() {
        // Status 0 with a msg is the failure reply. Its msg, not a local string, must reach the
        // toast.
        server.reply("setnewpwd", "{\"status\":0,\"msg\":\"The old password is wrong\"}");
        EditPasswodActivity screen = changePassword("wrong11", "newpass22", "newpass22");
        server.await("setnewpwd");
        assertEquals("The old password is wrong", ShadowToast.getTextOfLatestToast());
        assertTrue(AccountManager.getInstance().isLogin());
        assertFalse(screen.isFinishing());
        // A refused change must not sign the user out.
        assertTrue(server.sentNone("logout"));
    }

    /** New passwords that differ or are too short are refused before anything is sent. */
    @Test
    public void mismatchedOrShortNewPasswordIsRefused() {
        changePassword("oldpass1", "newpass22", "newpass23");
        assertEquals(app.getString(R.string.str_illegalpwd), ShadowToast.getTextOfLatestToast());
        // "abc" matches its confirmation, so only the length rule can refuse it. Its toast differs
        // from the mismatch toast.
        changePassword("oldpass1", "abc", "abc");
        assertEquals(app.getString(R.string.str_pwd_tips), ShadowToast.getTextOfLatestToast());
        // Neither refusal reached the server.
        assertTrue(server.sentNone("setnewpwd"));
    }

    /** Binding a phone: a bad number is refused, a good one gets a code, and the bind shows the bound number. */
    @Test
    public void bindingPhoneShowsBoundNumber() {
        // The number is answered as not registered, so a code may be requested for it.
        server.reply("checkmobile", "{\"status\":0,\"msg\":\"not registered\"}");
        BindPhoneActivity screen = Robolectric.buildActivity(BindPhoneActivity.class).setup().get();
        EditText phone = (EditText) screen.findViewById(R.id.et_mobile);
        // Five digits fail the number check before any request is made.
        phone.setText("12345");
        screen.findViewById(R.id.btn_getvalidecode).performClick();
        assertEquals(app.getString(R.string.str_illegal_number), ShadowToast.getTextOfLatestToast());

        phone.setText("13800138000");
        screen.findViewById(R.id.btn_getvalidecode).performClick();
        assertEquals("13800138000", server.await("bindmobiletoken").get("mobile"));
        // The code button stays disabled once a code has been requested.
        assertFalse(screen.findViewById(R.id.btn_getvalidecode).isEnabled());

        ((EditText) screen.findViewById(R.id.et_validecode)).setText("4321");
        ((EditText) screen.findViewById(R.id.et_password)).setText("secret1");
        screen.findViewById(R.id.menu_next).performClick();
        Map<String, String> bind = server.await("useraccountbind");
        // The bind is sent as type "mobile2" and carries the typed code as its token.
        assertEquals("mobile2", bind.get("type"));
        assertEquals("4321", bind.get("token"));
        assertEquals(View.VISIBLE, screen.findViewById(R.id.ll_phoneBindOk).getVisibility());
        // Only the end of the text is checked, because the number may follow other text.
        assertTrue(((TextView) screen.findViewById(R.id.tv_bindPhoneNumber)).getText().toString().endsWith("13800138000"));
    }

    /** Unregistering is confirmed in a dialog and leads to the customer-service conversation. */
    @Test
    public void unregisterLeadsToCustomerService() {
        UnregisterAccountActivity screen = Robolectric.buildActivity(UnregisterAccountActivity.class).setup().get();
        screen.findViewById(R.id.tvConfirm).performClick();
        ((MessageDialog) ShadowDialog.getLatestDialog()).positiveText.performClick();
        Intent chat = shadowOf(app).getNextStartedActivity();
        // The started intent carries the chat target in its data URI.
        assertEquals("1000", chat.getData().getQueryParameter("targetId"));
        assertTrue(screen.isFinishing());
    }
}
