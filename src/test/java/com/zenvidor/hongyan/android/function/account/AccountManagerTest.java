package com.zenvidor.hongyan.android.function.account;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.content.Intent;

import com.zenvidor.hongyan.android.audioplay.DeskPrefs;
import com.zenvidor.hongyan.android.function.account.bean.AccountInfo;

import io.rong.imlib.RongIMClient;

import org.json.JSONObject;
import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowLooper;

@RunWith(RobolectricTestRunner.class)
public class AccountManagerTest {

    /**
     * The stored account, using the server's field names: agora_signal_key is later read back
     * through getAgora_token.
     */
    private static final String ACCOUNT = "{\"uid\":\"1003\",\"tokens\":\"tok3\",\"rong_token\":\"1003@im\",\"nickname\":\"Cy\","
            + "\"header\":\"http://127.0.0.1:1/c.png\",\"agora_signal_key\":\"ak3\",\"u_ext\":{\"biankuang\":{},\"weideng\":{}}}";

    private AccountBackend backend;

    @Before
    public void setUp() throws Exception {
        backend = AccountBackend.start();
        // Every test starts signed in as this account, with its token "tok3" kept.
        AccountManager.getInstance().loadUserInfo(new JSONObject(ACCOUNT));
        AccountManager.getInstance().setLoggedIn(true);
    }

    @After
    public void tearDown() {
        backend.stop();
    }

    /** The signed-in account, its IM token and its call-signalling key are all there again after a restart. */
    @Test
    public void signedInAccountSurvivesRestart() throws Exception {
        // a restart: a new account manager and the start-up again
        AccountBackend.start().stop();
        // Everything here is read after the restart, so it can only come from what the app kept,
        // not from the fixture above.
        AccountInfo info = AccountManager.getInstance().getAccountInfo();
        assertTrue(AccountManager.getInstance().isLogin());
        assertEquals("1003", info.getUid());
        assertEquals("tok3", info.getTokens());
        assertEquals("1003@im", info.getRong_token());
        assertEquals("Cy", info.getNickname());
        assertEquals("ak3", info.getAgora_token());
    }

    /** A "nologin" answer to any request signs the account out: data wiped, IM left, entry screen shown. */
    @Test
    public void serverSignOutClearsAccountAndOpensEntry() throws Exception {
        // The IM is connected first so that the sign-out has a session to leave.
        RongIMClient.connect("1003@im", null);
        ShadowLooper.idleMainLooper();
        // A status of 0 with msg "nologin" is the server's sign-out signal. The reply must be set
        // before the request goes out.
        backend.reply("rongclouduserrefresh", "{\"status\":0,\"msg\":\"nologin\"}");
        AccountManager.getInstance().refreshRongUserInfo();
        // The sign-out runs asynchronously, so the test idles until isLogin turns false.
        AccountBackend.idleUntil(() -> !AccountManager.getInstance().isLogin());

        Application app = RuntimeEnvironment.getApplication();
        // The refresh carried the token from before the wipe.
        assertEquals("tok3", backend.requests.get("rongclouduserrefresh").get("tokens"));
        assertNull(AccountManager.getInstance().getAccountInfo().getUid());
        // The default "x" would show a removed key; the expected value is an empty string, so the
        // key is kept but blanked.
        assertEquals("", DeskPrefs.open(app).getString("tokens", "x"));
        assertFalse(DeskPrefs.open(app).getBoolean("isLogin", true));
        // Leaving the IM is posted to the main looper, so it has to run before the user id is
        // read.
        ShadowLooper.idleMainLooper();
        assertNull(RongIMClient.getInstance().getCurrentUserId());
        Intent next = shadowOf(app).getNextStartedActivity();
        assertEquals(QRegisterV2Activity.class.getName(), next.getComponent().getClassName());
    }
}
