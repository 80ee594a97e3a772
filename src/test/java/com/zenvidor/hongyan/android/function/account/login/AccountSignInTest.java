package com.zenvidor.hongyan.android.function.account.login;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.view.View;
import android.widget.EditText;

import com.zenvidor.hongyan.android.R;
import com.zenvidor.hongyan.android.activity.BeautyMainActivity;
import com.zenvidor.hongyan.android.activity.MainActivity;
import com.zenvidor.hongyan.android.function.account.AccountBackend;
import com.zenvidor.hongyan.android.function.account.AccountManager;
import com.zenvidor.hongyan.android.function.account.password.FindPasswordActivity;
import com.zenvidor.hongyan.android.function.mine.setting.accountsafe.BindPhoneActivity;
import com.zenvidor.hongyan.android.utils.callback.CryptoUtils;

import io.rong.imlib.RongIMClient;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowLooper;
import org.robolectric.shadows.ShadowToast;

import java.util.Map;

@RunWith(RobolectricTestRunner.class)
public class AccountSignInTest {

    private static final String ACCOUNT = "{\"uid\":\"1001\",\"tokens\":\"tok1\",\"nickname\":\"Ann\","
            + "\"header\":\"http://127.0.0.1/a.png\",\"u_ext\":{\"biankuang\":{\"user_star_beauty_biankuang\":3},"
            + "\"weideng\":{\"user_star_beauty_weideng\":2}}";

    private AccountBackend backend;

    @Before
    public void setUp() throws Exception {
        backend = AccountBackend.start();
    }

    @After
    public void tearDown() {
        backend.stop();
    }

    private UserLoginActivity signIn(String phone, String password) {
        UserLoginActivity activity = Robolectric.buildActivity(UserLoginActivity.class).setup().get();
        ((EditText) activity.findViewById(R.id.account_et)).setText(phone);
        ((EditText) activity.findViewById(R.id.pwd_et)).setText(password);
        activity.findViewById(R.id.btn_login).performClick();
        return activity;
    }

    private static void assertStarted(Activity from, Class<?> screen) {
        Intent next = shadowOf(from).getNextStartedActivity();
        assertEquals(screen.getName(), next.getComponent().getClassName());
    }

    /** Phone and password sign-in: the answer fills the account, the IM connects, the main screen opens. */
    @Test
    public void phoneAndPasswordSignInOpensMainScreen() throws Exception {
        backend.reply("loginwithnum", "{\"status\":1,\"data\":" + ACCOUNT + ",\"rong_token\":\"1001@im\",\"sbm\":0}}");
        UserLoginActivity activity = signIn("13800000000", "secret");
        AccountBackend.idleUntil(() -> AccountManager.getInstance().isLogin());

        Map<String, String> sent = backend.requests.get("loginwithnum");
        assertEquals("13800000000", sent.get("mobile"));
        assertEquals(CryptoUtils.encrypt("secret"), sent.get("password"));
        AccountManager account = AccountManager.getInstance();
        assertEquals("1001", account.getAccountInfo().getUid());
        assertEquals("tok1", account.getAccountInfo().getTokens());
        assertEquals(3, account.getAccountInfo().getBiankuang());
        assertEquals("1001", RongIMClient.getInstance().getCurrentUserId());
        assertStarted(activity, MainActivity.class);
        assertTrue(activity.isFinishing());
    }

    /** The IM refuses the token from sign-in: a fresh one is fetched and the sign-in completes with it. */
    @Test
    public void refusedImTokenIsRenewedThenSignInCompletes() throws Exception {
        backend.reply("loginwithnum", "{\"status\":1,\"data\":" + ACCOUNT + ",\"rong_token\":\"\",\"sbm\":0}}");
        backend.reply("refreshrongcloudtoken", "{\"status\":1,\"data\":{\"token\":\"1001@new\"}}");
        UserLoginActivity activity = signIn("13800000000", "secret");
        AccountBackend.idleUntil(() -> AccountManager.getInstance().isLogin());

        assertEquals("1001@new", AccountManager.getInstance().getAccountInfo().getRong_token());
        assertEquals("1001", RongIMClient.getInstance().getCurrentUserId());
        assertStarted(activity, MainActivity.class);
    }

    /** The IM refuses the token from sign-in and the fresh one cannot be had: the reason is shown, the screen usable. */
    @Test
    public void failedImTokenRenewalIsShown() throws Exception {
        backend.reply("loginwithnum", "{\"status\":1,\"data\":" + ACCOUNT + ",\"rong_token\":\"\",\"sbm\":0}}");
        backend.reply("refreshrongcloudtoken", "{\"status\":0,\"msg\":\"Server busy\"}");
        UserLoginActivity activity = signIn("13800000000", "secret");
        AccountBackend.idleUntil(() -> "Server busy".equals(ShadowToast.getTextOfLatestToast()));

        assertEquals(View.GONE, activity.loadingLayout.getVisibility());
        assertFalse(AccountManager.getInstance().isLogin());
    }

    /** A refused password is shown; after five refusals the next tap offers to find the password instead. */
    @Test
    public void wrongPasswordIsShownAndFifthFailureOffersFindPassword() throws Exception {
        backend.reply("loginwithnum", "{\"status\":0,\"msg\":\"Wrong password\"}");
        UserLoginActivity activity = signIn("13800000000", "bad");
        for (int i = 0; i < 5; i++) {
            if (i > 0) {
                activity.findViewById(R.id.btn_login).performClick();
            }
            AccountBackend.idleUntil(() -> backend.requests.containsKey("loginwithnum") && activity.loginButton.isEnabled());
            backend.requests.clear();
            assertEquals("Wrong password", ShadowToast.getTextOfLatestToast());
            assertEquals(View.GONE, activity.loadingLayout.getVisibility());
        }
        assertFalse(AccountManager.getInstance().isLogin());

        activity.findViewById(R.id.btn_login).performClick();
        Thread.sleep(300);
        ShadowLooper.idleMainLooper();
        assertFalse(backend.requests.containsKey("loginwithnum"));
        assertEquals(View.VISIBLE, activity.findViewById(R.id.layout_wrong_dialog).getVisibility());
        activity.findViewById(R.id.btn_dialog_find_password).performClick();
        assertStarted(activity, FindPasswordActivity.class);
    }

    /** Empty phone or password is refused on the spot, before any request. */
    @Test
    public void emptyFieldsAreRefusedBeforeAnyRequest() throws Exception {
        UserLoginActivity activity = signIn("", "secret");
        assertEquals(RuntimeEnvironment.getApplication().getString(R.string.str_input_account_and_number), ShadowToast.getTextOfLatestToast());
        ((EditText) activity.findViewById(R.id.account_et)).setText("13800000000");
        ((EditText) activity.findViewById(R.id.pwd_et)).setText("");
        activity.findViewById(R.id.btn_login).performClick();
        assertEquals(RuntimeEnvironment.getApplication().getString(R.string.str_inputpwd_tip), ShadowToast.getTextOfLatestToast());
        Thread.sleep(300);
        ShadowLooper.idleMainLooper();
        assertFalse(backend.requests.containsKey("loginwithnum"));
        assertEquals(View.GONE, activity.loadingLayout.getVisibility());
    }

    /** WeChat (not installed) and QQ (cancelled) sign-in end with the reason shown and the screen usable. */
    @Test
    public void thirdPartySignInAnswersCancelled() throws Exception {
        UserLoginActivity activity = Robolectric.buildActivity(UserLoginActivity.class).setup().get();
        activity.findViewById(R.id.iv_wx).performClick();
        ShadowLooper.idleMainLooper();
        assertEquals(activity.getString(R.string.wechat_not_installed), ShadowToast.getTextOfLatestToast());
        assertEquals(View.GONE, activity.loadingLayout.getVisibility());

        activity.findViewById(R.id.iv_qq).performClick();
        ShadowLooper.idleMainLooper();
        assertEquals(activity.getString(R.string.user_cancel), ShadowToast.getTextOfLatestToast());
        assertEquals(View.GONE, activity.loadingLayout.getVisibility());
        assertFalse(AccountManager.getInstance().isLogin());
        assertFalse(backend.requests.containsKey("loginwithnum"));
    }

    /** A beauty-role account signs in on its own screen and main screen; signed out, it is sent back there. */
    @Test
    public void beautyRoleSignInAndSignOut() throws Exception {
        backend.reply("beauty/login", "{\"status\":1,\"data\":{\"beauty_uid\":\"2001\",\"tokens\":\"btok\","
                + "\"rong_token\":\"2001@im\",\"nickname\":\"Dee\",\"beauty_level\":\"3\"}}");
        BeautyLoginActivity activity = Robolectric.buildActivity(BeautyLoginActivity.class).setup().get();
        ((EditText) activity.findViewById(R.id.edit_login_phone_number)).setText("dee");
        ((EditText) activity.findViewById(R.id.edit_login_password)).setText("12345");
        assertFalse(activity.findViewById(R.id.btn_login).isEnabled());
        ((EditText) activity.findViewById(R.id.edit_login_password)).setText("123456");
        activity.findViewById(R.id.btn_login).performClick();
        AccountBackend.idleUntil(() -> AccountManager.getInstance().isLogin());

        AccountManager account = AccountManager.getInstance();
        assertEquals(CryptoUtils.encrypt("123456"), backend.requests.get("beauty/login").get("password"));
        assertEquals("2001", account.getAccountInfo().getUid());
        assertFalse(account.isNormalRole());
        assertStarted(activity, BeautyMainActivity.class);
        account.setLoggedIn(false);
        assertEquals(BeautyLoginActivity.class.getName(),
                shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity().getComponent().getClassName());
    }

    /** An account without a bound phone is sent to bind one; coming back bound, the IM connects and the main screen opens. */
    @Test
    public void signInWithoutBoundPhoneBindsThenConnects() throws Exception {
        backend.reply("loginwithnum", "{\"status\":1,\"data\":" + ACCOUNT + ",\"rong_token\":\"1001@im\"}}");
        LoginV3Activity activity = Robolectric.buildActivity(LoginV3Activity.class).setup().get();
        ((EditText) activity.findViewById(R.id.etAccount)).setText("13800000000");
        ((EditText) activity.findViewById(R.id.etPassword)).setText("secret");
        activity.findViewById(R.id.btnLogin).performClick();
        AccountBackend.idleUntil(() -> shadowOf(activity).peekNextStartedActivityForResult() != null);

        Intent bind = shadowOf(activity).getNextStartedActivityForResult().intent;
        assertEquals(BindPhoneActivity.class.getName(), bind.getComponent().getClassName());
        assertFalse(AccountManager.getInstance().isLogin());
        shadowOf(activity).receiveResult(bind, Activity.RESULT_OK, null);
        AccountBackend.idleUntil(() -> AccountManager.getInstance().isLogin());
        assertStarted(activity, MainActivity.class);
    }

    /** On the sign-in page too: an account without a bound phone binds one, and coming back bound, the main screen opens. */
    @Test
    public void userLoginWithoutBoundPhoneBindsThenConnects() throws Exception {
        backend.reply("loginwithnum", "{\"status\":1,\"data\":" + ACCOUNT + ",\"rong_token\":\"1001@im\",\"sbm\":1}}");
        UserLoginActivity activity = signIn("13800000000", "secret");
        AccountBackend.idleUntil(() -> shadowOf(activity).peekNextStartedActivityForResult() != null);

        Intent bind = shadowOf(activity).getNextStartedActivityForResult().intent;
        assertEquals(BindPhoneActivity.class.getName(), bind.getComponent().getClassName());
        shadowOf(activity).receiveResult(bind, Activity.RESULT_OK, null);
        AccountBackend.idleUntil(() -> AccountManager.getInstance().isLogin());
        assertStarted(activity, MainActivity.class);
    }
}
