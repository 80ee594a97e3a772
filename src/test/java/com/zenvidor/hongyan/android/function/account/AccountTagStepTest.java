package com.zenvidor.hongyan.android.function.account;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.widget.TextView;

import com.zenvidor.hongyan.android.R;
import com.zenvidor.hongyan.android.activity.MainActivity;
import com.zenvidor.hongyan.android.function.account.register.QRegisterActivity;
import com.zenvidor.hongyan.android.function.mine.setting.accountsafe.BindPhoneActivity;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;

@RunWith(RobolectricTestRunner.class)
public class AccountTagStepTest {

    private AccountBackend backend;

    @Before
    public void setUp() throws Exception {
        backend = AccountBackend.start();
    }

    @After
    public void tearDown() {
        backend.stop();
    }

    /** Idles until the app starts the screen (the screens it started before are passed over). */
    private static Intent started(Class<?> screen) throws Exception {
        Intent[] found = new Intent[1];
        AccountBackend.idleUntil(() -> {
            for (Intent i; found[0] == null && (i = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity()) != null; ) {
                found[0] = screen.getName().equals(i.getComponent().getClassName()) ? i : null;
            }
            return found[0] != null;
        });
        return found[0];
    }

    /** After quick registration and binding the phone the tags step opens: a tag of each of its two lists is saved, then the main screen opens. */
    @Test
    public void registrationGoesThroughTheTagsStep() throws Exception {
        backend.reply("randnickname", "{\"status\":1,\"data\":{\"nickname\":[\"Bob\"],\"header\":\"h1.png\",\"header_url\":\"http://127.0.0.1:1/h1.png\"}}");
        backend.reply("csrf", "{\"status\":1,\"data\":{\"csrf\":\"c5rf\"}}");
        backend.reply("register_withcsrf", "{\"status\":1,\"data\":{\"uid\":\"1002\",\"tokens\":\"tok2\",\"rong_token\":\"1002@im\","
                + "\"sbm\":1,\"nickname\":\"Bob\",\"u_ext\":{\"biankuang\":{},\"weideng\":{}}}}");
        backend.reply("label/peek", "{\"status\":1,\"data\":{\"labels\":[{\"id\":\"7\",\"content\":\"Films\"},{\"id\":\"8\",\"content\":\"Travel\"},"
                + "{\"id\":\"9\",\"content\":\"Music\"}]}}");
        backend.reply("label/set", "{\"status\":1,\"data\":{}}");
        QRegisterActivity register = Robolectric.buildActivity(QRegisterActivity.class).setup().get();
        TextView nickname = (TextView) register.findViewById(R.id.et_register_input_nickname);
        AccountBackend.idleUntil(() -> nickname.getText().length() > 0);
        for (int row : new int[]{R.id.choose_birthday_ll, R.id.choose_address_ll}) {
            register.findViewById(row).performClick();
            ShadowDialog.getLatestDialog().findViewById(R.id.tv_ok).performClick();
        }
        register.findViewById(R.id.btn_register_next).performClick();
        // the new account has no phone yet: it is bound first, then the registration goes on
        AccountBackend.idleUntil(() -> shadowOf(register).peekNextStartedActivityForResult() != null);
        Intent bind = shadowOf(register).getNextStartedActivityForResult().intent;
        assertEquals(BindPhoneActivity.class.getName(), bind.getComponent().getClassName());
        shadowOf(register).receiveResult(bind, Activity.RESULT_OK, null);
        Intent next = started(TypeTagSelectActivity.class);

        TypeTagSelectActivity tags = Robolectric.buildActivity(TypeTagSelectActivity.class, next).setup().get();
        AccountBackend.idleUntil(() -> tags.nextButton.isEnabled());
        assertEquals("1", backend.requests.get("label/peek").get("type"));
        tags.nextButton.performClick();
        AccountBackend.idleUntil(() -> "2".equals(backend.requests.get("label/peek").get("type")) && tags.nextButton.isEnabled());
        assertEquals(tags.getString(R.string.title_finish_goto_talk), tags.nextButton.getText().toString());
        tags.nextButton.performClick();
        started(MainActivity.class);
        assertEquals(2, backend.log.stream().filter("label/set"::equals).count());
        assertEquals("2", backend.requests.get("label/set").get("type"));
        assertEquals("8", backend.requests.get("label/set").get("ids"));
    }

    /** A second list that fails to load is asked for again by the next tap on Next. */
    @Test
    public void aFailedSecondListLoadsAgainOnNext() throws Exception {
        String labels = "{\"status\":1,\"data\":{\"labels\":[{\"id\":\"7\",\"content\":\"Films\"},{\"id\":\"8\",\"content\":\"Travel\"}]}}";
        backend.reply("label/peek", labels);
        TypeTagSelectActivity tags = Robolectric.buildActivity(TypeTagSelectActivity.class).setup().get();
        AccountBackend.idleUntil(() -> tags.nextButton.isEnabled());
        backend.reply("label/peek", "{\"status\":0,\"msg\":\"Busy\"}");
        tags.nextButton.performClick();
        AccountBackend.idleUntil(() -> "2".equals(backend.requests.get("label/peek").get("type")) && tags.nextButton.isEnabled());
        backend.reply("label/peek", labels);
        tags.nextButton.performClick();
        AccountBackend.idleUntil(() -> tags.getString(R.string.title_finish_goto_talk).equals(tags.nextButton.getText().toString()));
        assertEquals(3, backend.log.stream().filter("label/peek"::equals).count());
    }
}
