package com.zenvidor.hongyan.android.function.account.password;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.widget.EditText;
import android.widget.TextView;

import com.zenvidor.hongyan.android.R;
import com.zenvidor.hongyan.android.function.account.AccountBackend;
import com.zenvidor.hongyan.android.function.account.QRegisterV2Activity;
import com.zenvidor.hongyan.android.utils.callback.CryptoUtils;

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
public class AccountFindPasswordTest {

    private AccountBackend backend;
    private FindPasswordActivity activity;

    @Before
    public void setUp() throws Exception {
        backend = AccountBackend.start();
        // A fresh screen for every test, so timers and field states never carry over.
        activity = Robolectric.buildActivity(FindPasswordActivity.class).setup().get();
    }

    @After
    public void tearDown() {
        backend.stop();
    }

    /**
     * All four fields are set on every call, so values from an earlier step never linger.
     */
    private void fill(String phone, String code, String password, String again) {
        ((EditText) activity.findViewById(R.id.edit_find_phone_number)).setText(phone);
        ((EditText) activity.findViewById(R.id.edit_find_code)).setText(code);
        activity.passwordEdit.setText(password);
        activity.confirmPasswordEdit.setText(again);
    }

    /** A code is sent to the phone, the new password is set with it, and the sign-in entry opens. */
    @Test
    public void codeThenNewPasswordReturnsToSignIn() throws Exception {
        backend.reply("rebackpwdtoken", "{\"status\":1,\"data\":{}}");
        backend.reply("resetpwd", "{\"status\":1,\"data\":{}}");
        // Only the phone is needed to ask for a code.
        fill("13800000000", "", "", "");
        TextView codeButton = activity.findViewById(R.id.btn_find_code);
        codeButton.performClick();
        // countDownTimer is set once the code request has succeeded and the countdown has begun.
        AccountBackend.idleUntil(() -> activity.countDownTimer != null);
        assertEquals("13800000000", backend.requests.get("rebackpwdtoken").get("mobile"));
        // During the countdown the button no longer shows its idle label.
        assertFalse(codeButton.getText().toString().equals(activity.getString(R.string.user_register_button_text)));

        fill("13800000000", "5678", "newpass1", "newpass1");
        assertTrue(activity.submitButton.isEnabled());
        activity.submitButton.performClick();
        AccountBackend.idleUntil(() -> activity.getString(R.string.str_new_password_set_success).equals(ShadowToast.getTextOfLatestToast()));
        Map<String, String> sent = backend.requests.get("resetpwd");
        // The code is sent under "token", and the new password only in encrypted form.
        assertEquals("5678", sent.get("token"));
        assertEquals(CryptoUtils.encrypt("newpass1"), sent.get("newpassword"));
        // The entry screen is started from the application context, so it is read from the
        // application's queue.
        assertEquals(QRegisterV2Activity.class.getName(),
                shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity().getComponent().getClassName());
    }

    /** The submit button waits for an 11-digit phone and 6 to 20 character passwords; a missing code or two different passwords are refused before any request. */
    @Test
    public void incompleteOrMismatchedInputIsRefused() throws Exception {
        // 10 digits, one short of the 11 required.
        fill("1380000000", "5678", "newpass1", "newpass1");
        assertFalse(activity.submitButton.isEnabled());
        // "short" has 5 characters, under the minimum of 6.
        fill("13800000000", "5678", "short", "short");
        assertFalse(activity.submitButton.isEnabled());

        // A missing code does not disable the button; it is refused on the tap.
        fill("13800000000", "", "newpass1", "newpass1");
        assertTrue(activity.submitButton.isEnabled());
        activity.submitButton.performClick();
        assertEquals(activity.getString(R.string.hint_input_identifying_code), ShadowToast.getTextOfLatestToast());
        fill("13800000000", "5678", "newpass1", "newpass2");
        activity.submitButton.performClick();
        assertEquals(activity.getString(R.string.error_text_password_not_same), ShadowToast.getTextOfLatestToast());
        // Gives a stray request time to arrive before its absence is checked.
        Thread.sleep(300);
        ShadowLooper.idleMainLooper();
        assertFalse(backend.log.contains("resetpwd"));
    }
}
