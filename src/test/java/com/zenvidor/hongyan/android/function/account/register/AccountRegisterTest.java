package com.zenvidor.hongyan.android.function.account.register;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.view.View;

import com.zenvidor.hongyan.android.R;
import com.zenvidor.hongyan.android.activity.MainActivity;
import com.zenvidor.hongyan.android.audioplay.DeskPrefs;
import com.zenvidor.hongyan.android.function.account.AccountBackend;
import com.zenvidor.hongyan.android.function.account.AccountManager;
import com.zenvidor.hongyan.android.function.account.QRegisterV2Activity;
import com.zenvidor.hongyan.android.function.account.TypeTagSelectActivity;
import com.zenvidor.hongyan.android.function.mine.setting.accountsafe.BindPhoneActivity;
import com.zenvidor.hongyan.android.utils.callback.CryptoUtils;
import com.zenvidor.hongyan.android.utils.security.crypto.CsrfEncryptor;

import io.rong.imlib.RongIMClient;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowLooper;
import org.robolectric.shadows.ShadowToast;

import java.util.Collections;
import java.util.Map;

@RunWith(RobolectricTestRunner.class)
public class AccountRegisterTest {

    private static final String ACCOUNT = "{\"uid\":\"1002\",\"tokens\":\"tok2\",\"rong_token\":\"1002@im\",\"sbm\":0,"
            + "\"nickname\":\"Bob\",\"birthday\":\"631152000\",\"city\":\"Guangdong-Guangzhou\",\"header\":\"HEADER\","
            + "\"u_ext\":{\"biankuang\":{},\"weideng\":{}}}";

    private AccountBackend backend;

    @Before
    public void setUp() throws Exception {
        backend = AccountBackend.start();
    }

    @After
    public void tearDown() {
        backend.stop();
    }

    /** Opens a picker of the screen and accepts its first choice. */
    private static void pick(Activity activity, int row) {
        activity.findViewById(row).performClick();
        ShadowDialog.getLatestDialog().findViewById(R.id.tv_ok).performClick();
    }

    private void answerNicknameAndCsrf() {
        backend.reply("randnickname", "{\"status\":1,\"data\":{\"nickname\":[\"Bob\"],\"header\":\"h1.png\",\"header_url\":\"http://127.0.0.1:1/h1.png\"}}");
        backend.reply("csrf", "{\"status\":1,\"data\":{\"csrf\":\"c5rf\"}}");
    }

    private QRegisterActivity quickRegisterScreen() throws Exception {
        answerNicknameAndCsrf();
        QRegisterActivity activity = Robolectric.buildActivity(QRegisterActivity.class).setup().get();
        AccountBackend.idleUntil(() -> activity.nicknameEt.getText().length() > 0);
        return activity;
    }

    /** Quick registration: suggested nickname, picked birthday and city, the new account signed in and on to the tags step. */
    @Test
    public void quickRegistrationSignsInAndOpensMainScreen() throws Exception {
        backend.reply("register_withcsrf", "{\"status\":1,\"data\":" + ACCOUNT + "}");
        QRegisterActivity activity = quickRegisterScreen();
        assertEquals("Bob", activity.nicknameEt.getText().toString());
        pick(activity, R.id.choose_birthday_ll);
        pick(activity, R.id.choose_address_ll);
        activity.findViewById(R.id.btn_register_next).performClick();
        AccountBackend.idleUntil(() -> AccountManager.getInstance().isLogin());

        Map<String, String> sent = backend.requests.get("register_withcsrf");
        assertEquals(CsrfEncryptor.encrypt("c5rf", "CSRF_KEY"), sent.get("csrf"));
        assertEquals("Bob", sent.get("nickname"));
        assertEquals("h1.png", sent.get("header"));
        assertEquals(activity.birthdayTv.getText().toString(), sent.get("birthday"));
        assertEquals(activity.addressTv.getText().toString(), sent.get("city"));
        // the password sent is the hex form of the key kept for signing in again
        DeskPrefs prefs = DeskPrefs.open(activity);
        assertEquals(CryptoUtils.encode(prefs.getString("password", "")), sent.get("password"));
        assertEquals("1002", prefs.getString("phone", ""));
        assertEquals("1002", RongIMClient.getInstance().getCurrentUserId());
        assertEquals(TypeTagSelectActivity.class.getName(), shadowOf(activity).getNextStartedActivity().getComponent().getClassName());
    }

    /** From the signed-out entry screen: sign up, register, signed in on the main screen. */
    @Test
    public void entryScreenSignUpRegistersAndSignsIn() throws Exception {
        answerNicknameAndCsrf();
        backend.reply("register_withcsrf", "{\"status\":1,\"data\":" + ACCOUNT + "}");
        QRegisterV2Activity entry = Robolectric.buildActivity(QRegisterV2Activity.class).setup().get();
        entry.findViewById(R.id.btn_sign).performClick();
        Intent next = shadowOf(entry).getNextStartedActivity();
        QRegisterV3Activity activity = Robolectric.buildActivity(QRegisterV3Activity.class, next).setup().get();
        AccountBackend.idleUntil(() -> activity.nicknameEdit.getText().length() > 0);
        pick(activity, R.id.choose_birthday_ll);
        pick(activity, R.id.choose_address_ll);
        activity.findViewById(R.id.btn_register_next).performClick();
        AccountBackend.idleUntil(() -> AccountManager.getInstance().isLogin());

        Map<String, String> sent = backend.requests.get("register_withcsrf");
        assertEquals("Bob", sent.get("nickname"));
        assertEquals(activity.cityView.getText().toString(), sent.get("city"));
        assertEquals("1002", DeskPrefs.open(activity).getString("sign_id", ""));
        assertEquals(MainActivity.class.getName(), shadowOf(activity).getNextStartedActivity().getComponent().getClassName());
    }

    /** Missing nickname or birthday is refused on the spot; no request goes out. */
    @Test
    public void incompleteFormIsRefusedBeforeAnyRequest() throws Exception {
        QRegisterActivity activity = quickRegisterScreen();
        activity.nicknameEt.setText("");
        activity.findViewById(R.id.btn_register_next).performClick();
        assertEquals(activity.getString(R.string.tips_input_nickname), ShadowToast.getTextOfLatestToast());
        activity.nicknameEt.setText("Bob");
        activity.findViewById(R.id.btn_register_next).performClick();
        assertEquals(activity.getString(R.string.tips_select_birthday), ShadowToast.getTextOfLatestToast());
        Thread.sleep(300);
        ShadowLooper.idleMainLooper();
        assertFalse(backend.log.contains("csrf"));
        assertEquals(View.GONE, activity.loadingRl.getVisibility());
    }

    /** An expired csrf key is fetched anew and the registration retried, twice at most, then the reason is shown. */
    @Test
    public void expiredCsrfIsRetriedTwiceThenShown() throws Exception {
        backend.reply("register_withcsrf", "{\"status\":0,\"msg\":\"csrftimeout\"}");
        QRegisterActivity activity = quickRegisterScreen();
        pick(activity, R.id.choose_birthday_ll);
        pick(activity, R.id.choose_address_ll);
        activity.findViewById(R.id.btn_register_next).performClick();
        AccountBackend.idleUntil(() -> activity.loadingRl.getVisibility() == View.GONE);

        assertEquals(3, Collections.frequency(backend.log, "csrf"));
        assertEquals(3, Collections.frequency(backend.log, "register_withcsrf"));
        assertEquals("csrftimeout", ShadowToast.getTextOfLatestToast());
        assertFalse(AccountManager.getInstance().isLogin());
    }

    /** Phone registration: code sent, account made, then the profile screen completes it and signs in. */
    @Test
    public void phoneRegistrationThenProfileSignsIn() throws Exception {
        backend.reply("registertoken", "{\"status\":1,\"data\":{}}");
        backend.reply("register", "{\"status\":1,\"data\":" + ACCOUNT.replace("HEADER", "http://127.0.0.1:1/a.png") + "}");
        backend.reply("perfectuserinfo", "{\"status\":1,\"data\":{}}");
        RegisterActivity register = Robolectric.buildActivity(RegisterActivity.class).setup().get();
        register.phoneEdit.setText("13800000000");
        register.passwordEdit.setText("secret1");
        register.codeButton.performClick();
        AccountBackend.idleUntil(() -> register.countDownTimer != null);
        assertEquals("13800000000", backend.requests.get("registertoken").get("mobile"));
        assertFalse(register.codeButton.getText().toString().equals(register.getString(R.string.user_register_button_text)));

        register.codeEdit.setText("4321");
        register.nextButton.performClick();
        AccountBackend.idleUntil(() -> register.isFinishing());
        Map<String, String> sent = backend.requests.get("register");
        assertEquals("4321", sent.get("token"));
        assertEquals(CryptoUtils.encrypt("secret1"), sent.get("password"));
        assertFalse(AccountManager.getInstance().isLogin());
        Intent next = shadowOf(register).getNextStartedActivity();
        assertEquals(RegisterInfoActivity.class.getName(), next.getComponent().getClassName());

        RegisterInfoActivity info = Robolectric.buildActivity(RegisterInfoActivity.class, next).setup().get();
        assertEquals("Bob", info.nicknameInput.getText().toString());
        assertEquals("Guangdong-Guangzhou", info.addressView.getText().toString());
        info.nicknameInput.setText("Bobby");
        info.findViewById(R.id.btn_register_next).performClick();
        AccountBackend.idleUntil(() -> AccountManager.getInstance().isLogin());
        assertEquals("Bobby", backend.requests.get("perfectuserinfo").get("nickname"));
        assertEquals("Bobby", AccountManager.getInstance().getAccountInfo().getNickname());
        assertEquals(MainActivity.class.getName(), shadowOf(info).getNextStartedActivity().getComponent().getClassName());
    }

    /** The profile sent, the IM refuses the token and the fresh one cannot be had: the reason is shown, the progress hidden. */
    @Test
    public void failedImTokenRenewalOnProfileIsShown() throws Exception {
        backend.reply("perfectuserinfo", "{\"status\":1,\"data\":{}}");
        backend.reply("rongcloudtoken", "{\"status\":0,\"msg\":\"Server busy\"}");
        AccountManager.getInstance().loadUserInfo(new org.json.JSONObject(ACCOUNT.replace("1002@im", "").replace("HEADER", "http://127.0.0.1:1/a.png")));
        RegisterInfoActivity info = Robolectric.buildActivity(RegisterInfoActivity.class).setup().get();
        info.findViewById(R.id.btn_register_next).performClick();
        AccountBackend.idleUntil(() -> "Server busy".equals(ShadowToast.getTextOfLatestToast()));

        assertEquals(View.GONE, info.loadingBar.getVisibility());
        assertFalse(AccountManager.getInstance().isLogin());
    }

    /** The profile screen refuses to go on while the account has the default avatar. */
    @Test
    public void profileWithDefaultAvatarIsRefused() throws Exception {
        AccountManager.getInstance().loadUserInfo(new org.json.JSONObject(ACCOUNT.replace("HEADER", "http://127.0.0.1:1/default_header_user.png")));
        RegisterInfoActivity info = Robolectric.buildActivity(RegisterInfoActivity.class).setup().get();
        info.findViewById(R.id.btn_register_next).performClick();
        assertEquals(info.getString(R.string.str_choose_portrait), ShadowToast.getTextOfLatestToast());
        Thread.sleep(300);
        ShadowLooper.idleMainLooper();
        assertFalse(backend.log.contains("perfectuserinfo"));
    }

    /** Sign-up of an account with no phone: the phone is bound, then the registration goes on to the main screen. */
    @Test
    public void signUpBindsPhoneThenSignsIn() throws Exception {
        answerNicknameAndCsrf();
        backend.reply("register_withcsrf", "{\"status\":1,\"data\":" + ACCOUNT.replace("\"sbm\":0", "\"sbm\":1") + "}");
        QRegisterV3Activity activity = Robolectric.buildActivity(QRegisterV3Activity.class).setup().get();
        AccountBackend.idleUntil(() -> activity.nicknameEdit.getText().length() > 0);
        Intent bind = profileToBinding(activity);
        shadowOf(activity).receiveResult(bind, Activity.RESULT_OK, null);
        AccountBackend.idleUntil(() -> AccountManager.getInstance().isLogin());
        assertEquals(MainActivity.class.getName(), shadowOf(activity).getNextStartedActivity().getComponent().getClassName());
    }

    /** The profile step filled and Next tapped: the phone binding it asks for. */
    private static Intent profileToBinding(Activity activity) throws Exception {
        pick(activity, R.id.choose_birthday_ll);
        pick(activity, R.id.choose_address_ll);
        activity.findViewById(R.id.btn_register_next).performClick();
        AccountBackend.idleUntil(() -> shadowOf(activity).peekNextStartedActivityForResult() != null);

        Intent bind = shadowOf(activity).getNextStartedActivityForResult().intent;
        assertEquals(BindPhoneActivity.class.getName(), bind.getComponent().getClassName());
        return bind;
    }

    /** Quick registration whose phone binding is abandoned: the screen leaves its loading overlay. */
    @Test
    public void abandonedBindingLeavesTheLoadingOverlay() throws Exception {
        backend.reply("register_withcsrf", "{\"status\":1,\"data\":" + ACCOUNT.replace("\"sbm\":0", "\"sbm\":1") + "}");
        QRegisterActivity activity = quickRegisterScreen();
        Intent bind = profileToBinding(activity);
        assertEquals(View.VISIBLE, activity.loadingRl.getVisibility());
        shadowOf(activity).receiveResult(bind, Activity.RESULT_CANCELED, null);
        assertEquals(View.GONE, activity.loadingRl.getVisibility());
        assertFalse(AccountManager.getInstance().isLogin());
    }
}
