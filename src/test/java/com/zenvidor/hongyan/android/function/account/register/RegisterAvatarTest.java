package com.zenvidor.hongyan.android.function.account.register;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.widget.TextView;

import com.zenvidor.hongyan.android.DiscoveryServer;
import com.zenvidor.hongyan.android.R;
import com.zenvidor.hongyan.android.activity.MainActivity;
import com.zenvidor.hongyan.android.application.sfApplication;
import com.zenvidor.hongyan.android.function.account.AccountManager;

import backend.Backend;
import backend.Store;

import org.json.JSONObject;
import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;

import java.io.File;
import java.nio.file.Files;
import java.util.List;
import java.util.concurrent.CountDownLatch;
import java.util.concurrent.TimeUnit;

/** Phone registration against the backend stand-in, its profile step with an avatar. */
@RunWith(RobolectricTestRunner.class)
public class RegisterAvatarTest {

    /**
     * Set by the test itself, and stopped after each test.
     */
    private Backend backend;

    @After
    public void tearDown() {
        backend.stop();
        // Cleared so the upload host does not carry over into later tests in the same JVM.
        System.clearProperty("hongyan.upload.host");
    }

    /** Once the chosen avatar is uploaded, Next completes the profile with it and opens the main screen. */
    @Test
    public void uploadedAvatarLetsNextGoOn() throws Exception {
        backend = Backend.start();
        CountDownLatch started = new CountDownLatch(1);
        sfApplication.initialize(sfApplication.getInstance(), started::countDown);
        // The result of await is not checked, so a start-up slower than 10 s only shows up as a
        // later wait failing.
        started.await(10, TimeUnit.SECONDS);
        RegisterActivity register = Robolectric.buildActivity(RegisterActivity.class).setup().get();
        register.phoneEdit.setText("13700000009");
        register.passwordEdit.setText("secret1");
        register.codeButton.performClick();
        List<JSONObject> sms = backend.store.table("sms");
        // The verification code is read from the backend's sms table, so the wait ends once the
        // first row is there.
        DiscoveryServer.until(() -> !sms.isEmpty());
        register.codeEdit.setText(sms.get(0).getString("code"));
        register.nextButton.performClick();
        // The phone step has passed once the screen finishes, and the screen it started is the
        // profile step.
        DiscoveryServer.until(register::isFinishing);

        RegisterInfoActivity info = Robolectric.buildActivity(RegisterInfoActivity.class, shadowOf(register).getNextStartedActivity()).setup().get();
        info.nicknameInput.setText("Ann");
        pick(info, R.id.choose_birthday_ll, info.birthdayView);
        pick(info, R.id.choose_address_ll, info.addressView);
        // The placeholder image is copied into cropFile, so the upload reads a real picture from
        // the file the screen uses.
        info.cropFile = File.createTempFile("avatar", ".jpg");
        Files.write(info.cropFile.toPath(), Files.readAllBytes(Store.placeholder().toPath()));
        info.onActivityResult(6709, Activity.RESULT_OK, new Intent());
        // the upload's answer hands the new header to the account
        DiscoveryServer.until(() -> !AccountManager.getInstance().getAccountInfo().getHeader().contains("default_header_user"));

        // Next is pressed only after the new header is in, so registration carries the uploaded
        // avatar.
        info.findViewById(R.id.btn_register_next).performClick();
        DiscoveryServer.until(() -> AccountManager.getInstance().isLogin());
        assertEquals(MainActivity.class.getName(), shadowOf(info).getNextStartedActivity().getComponent().getClassName());
        JSONObject user = backend.store.users.get(Integer.parseInt(AccountManager.getInstance().getAccountInfo().getUid()));
        // The header must be the full URL that Backend.url builds from the stored avatar path.
        assertEquals(Backend.url(user.getString("avatar")), AccountManager.getInstance().getAccountInfo().getHeader());
    }

    /** Opens a picker of the screen, accepts its first choice and waits until the field shows it. */
    private static void pick(Activity activity, int row, TextView field) throws Exception {
        // The wait below ends only if the first choice differs from the field's current text.
        String before = field.getText().toString();
        activity.findViewById(row).performClick();
        ShadowDialog.getLatestDialog().findViewById(R.id.tv_ok).performClick();
        DiscoveryServer.until(() -> !before.equals(field.getText().toString()));
    }
}
