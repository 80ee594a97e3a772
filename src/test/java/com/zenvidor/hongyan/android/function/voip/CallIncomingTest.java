package com.zenvidor.hongyan.android.function.voip;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Activity;
import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.widget.TextView;

import com.google.gson.Gson;
import com.zenvidor.hongyan.android.InstantScroller;
import com.zenvidor.hongyan.android.R;
import com.zenvidor.hongyan.android.activity.MainActivity;
import com.zenvidor.hongyan.android.application.sfApplication;
import com.zenvidor.hongyan.android.function.account.AccountManager;
import com.zenvidor.hongyan.android.function.message.provide.VoiceOrVideoCallResultMessage;
import com.zenvidor.hongyan.android.function.voip.bean.VoipBean;
import com.zenvidor.hongyan.android.function.voip.call.ChargingManager;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.time.Duration;
import java.util.List;
import java.util.concurrent.atomic.AtomicReference;

import io.rong.imlib.RongIMClient;
import io.rong.imlib.model.Conversation;
import io.rong.imlib.model.Message;

@RunWith(RobolectricTestRunner.class)
@Config(shadows = InstantScroller.class)
public class CallIncomingTest {
    private CallBackend backend;
    private sfApplication app;
    private ActivityController<PhoneReceiptActivity> receipt;

    @Before
    public void setUp() throws Exception {
        backend = new CallBackend();
        app = sfApplication.getInstance();
        CallBackend.startAndSignIn("1001");
    }

    @After
    public void tearDown() {
        backend.stop();
        // the app's activity stack outlives the test: the next invite must not find this screen on it
        if (receipt != null) {
            receipt.pause().stop().destroy();
        }
    }

    private static VoipBean caller() {
        VoipBean bean = new VoipBean();
        bean.setChannel_id(88);
        bean.setChannel_name("ch88");
        bean.setTarget_nickname("Lily");
        bean.setChat_type(CallType.AUDIO.getValue());
        bean.setSource(CallSource.IM_LOOK_HER.getValue());
        bean.setTarget_uid("3003");
        return bean;
    }

    /** The incoming-call screen as the main screen opens it for an invite (see receiveInvite). */
    private PhoneReceiptActivity ringing() {
        PhoneReceiptActivity.start(app, caller());
        receipt = Robolectric.buildActivity(PhoneReceiptActivity.class, shadowOf(app).getNextStartedActivity()).setup();
        return receipt.get();
    }

    private PhoneReceiptActivity receiveInvite() {
        Robolectric.buildActivity(MainActivity.class).setup();
        VoipManager.getInstance().getSignalApi().receiveInvite("ch88", "3003", new Gson().toJson(caller()));
        shadowOf(Looper.getMainLooper()).idle();
        for (Intent next; (next = shadowOf(app).getNextStartedActivity()) != null; ) {
            if (PhoneReceiptActivity.class.getName().equals(next.getComponent().getClassName())) {
                receipt = Robolectric.buildActivity(PhoneReceiptActivity.class, next).setup();
                return receipt.get();
            }
        }
        return null;
    }

    /** A VIP user who lets the app use the camera and microphone. */
    private void becomeVip() {
        AccountManager.getInstance().setSvip(1);
        shadowOf(app).grantPermissions(Manifest.permission.CAMERA, Manifest.permission.RECORD_AUDIO);
    }

    /** A peer's invite, as the signalling delivers it, rings on the incoming-call screen; declining
     *  it closes the screen and leaves "declined" in the chat with the caller. */
    @Test
    public void inviteOpensIncomingScreenAndDeclineIsNoted() throws Exception {
        PhoneReceiptActivity screen = receiveInvite();
        assertEquals("Lily ", ((TextView) screen.findViewById(R.id.tv_nickname)).getText().toString());
        assertEquals(app.getString(R.string.title_voip_invite_voice), ((TextView) screen.findViewById(R.id.tv_phone_type)).getText().toString());

        screen.findViewById(R.id.btn_reject).performClick();
        assertTrue(screen.isFinishing());
        AtomicReference<List<Message>> chat = new AtomicReference<>();
        RongIMClient.getInstance().getLatestMessages(Conversation.ConversationType.PRIVATE, "3003", 10, new Latest(chat));
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals(app.getString(R.string.str_call_reject), ((VoiceOrVideoCallResultMessage) chat.get().get(0).getContent()).getContent());
    }

    /** While a call is going on, a new invite is turned away: no incoming-call screen. */
    @Test
    public void inviteDuringCallOpensNothing() throws Exception {
        VoipManager.getInstance().setCallActive(true);
        assertNull(receiveInvite());
    }

    /** Answering needs VIP: a user without it gets the VIP offer instead of the call. */
    @Test
    public void answerWithoutVipOffersVip() throws Exception {
        PhoneReceiptActivity screen = receiveInvite();
        screen.findViewById(R.id.btn_receipt).performClick();
        TextView content = (TextView) ShadowDialog.getLatestDialog().findViewById(R.id.tv_content);
        assertEquals(app.getString(R.string.str_vip_fail_content), content.getText().toString());
        assertNull(shadowOf(app).getNextStartedActivity());
    }

    /** A VIP user with coins answers: the call screen connects to the channel; hanging up before the
     *  caller is met ends the call as cancelled, the user is told, and the screen closes. */
    @Test
    public void vipAnswersThenHangsUpWhileConnecting() throws Exception {
        backend.answers.put("usergold", "{\"gold\":100}");
        PhoneReceiptActivity incoming = ringing();
        becomeVip();
        incoming.findViewById(R.id.btn_receipt).performClick();
        assertTrue("call not answered", CallBackend.until(incoming::isFinishing));
        Intent call = shadowOf(app).getNextStartedActivity();
        assertEquals(SingleCallActivity.class.getName(), call.getComponent().getClassName());

        SingleCallActivity screen = Robolectric.buildActivity(SingleCallActivity.class, call).setup().get();
        assertTrue(VoipManager.getInstance().isJoined());
        assertEquals(app.getString(R.string.title_agora_connecting), ((TextView) screen.findViewById(R.id.tv_title)).getText().toString());
        assertEquals(View.GONE, screen.findViewById(R.id.btn_receipt).getVisibility());
        screen.findViewById(R.id.btn_reject).performClick();
        assertTrue("call never ended", CallBackend.until(screen::isFinishing));
        assertEquals(app.getString(R.string.voip_mo_cancel), ShadowToast.getTextOfLatestToast());
        assertFalse(VoipManager.getInstance().isInCall());
    }

    /** A VIP user who has let the app use the camera but not the microphone is asked for both on
     *  answering; once both are granted the call is answered. */
    @Test
    public void answerWithoutMicrophoneAsksForItThenAnswers() throws Exception {
        backend.answers.put("usergold", "{\"gold\":100}");
        PhoneReceiptActivity incoming = ringing();
        AccountManager.getInstance().setSvip(1);
        shadowOf(app).grantPermissions(Manifest.permission.CAMERA);
        incoming.findViewById(R.id.btn_receipt).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        Intent ask = shadowOf(incoming).getNextStartedActivityForResult().intent;
        String[] names = ask.getStringArrayExtra("android.content.pm.extra.REQUEST_PERMISSIONS_NAMES");
        shadowOf(app).grantPermissions(names);
        shadowOf(incoming).receiveResult(ask, Activity.RESULT_OK, new Intent()
                .putExtra("android.content.pm.extra.REQUEST_PERMISSIONS_NAMES", names)
                .putExtra("android.content.pm.extra.REQUEST_PERMISSIONS_RESULTS", new int[names.length]));
        assertTrue("call not answered", CallBackend.until(incoming::isFinishing));
        assertEquals(SingleCallActivity.class.getName(), shadowOf(app).getNextStartedActivity().getComponent().getClassName());
    }

    /** Answering needs more than 40 coins: with 40 the user is told the call can't be taken. */
    @Test
    public void answerWithFortyCoinsFails() throws Exception {
        backend.answers.put("usergold", "{\"gold\":40}");
        PhoneReceiptActivity incoming = ringing();
        becomeVip();
        incoming.findViewById(R.id.btn_receipt).performClick();
        assertTrue(CallBackend.until(() -> ShadowDialog.getLatestDialog() != null));
        TextView content = (TextView) ShadowDialog.getLatestDialog().findViewById(R.id.tv_content);
        assertEquals(app.getString(R.string.str_call_fail_content), content.getText().toString());
        assertNull(shadowOf(app).getNextStartedActivity());
    }

    private SingleCallActivity answeredCall() {
        SingleCallActivity.startIncomingCall(app, caller());
        VoipManager.getInstance().setUserJoined(true);
        return Robolectric.buildActivity(SingleCallActivity.class, shadowOf(app).getNextStartedActivity()).setup().get();
    }

    /** An answered call whose caller never shows up in the channel ends after 15 s as "cannot connect". */
    @Test
    public void callerNeverJoinsEndsAfterFifteenSeconds() throws Exception {
        SingleCallActivity screen = answeredCall();
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(14));
        assertFalse(screen.isFinishing());
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(2));
        assertEquals(app.getString(R.string.tips_voip_cannot_conn), ShadowToast.getTextOfLatestToast());
        assertTrue(CallBackend.until(screen::isFinishing));
    }

    /** The backend refusing a minute's charge for too few coins ends the call, and the user is told. */
    @Test
    public void chargeRefusedForTooFewCoinsEndsCall() throws Exception {
        backend.answers.put("user/callpay", "{\"t\":9,\"insufficient\":1,\"insufficient_tips\":\"No coins left\"}");
        SingleCallActivity screen = answeredCall();
        ChargingManager.getInstance().requestCharging(88, 5, 1, 0L, 9L);
        assertTrue(CallBackend.until(screen::isFinishing));
        assertTrue(ShadowToast.showedToast("No coins left"));
        assertEquals(app.getString(R.string.str_call_end), ShadowToast.getTextOfLatestToast());
    }

    private static final class Latest extends RongIMClient.ResultCallback<List<Message>> {
        private final AtomicReference<List<Message>> into;

        Latest(AtomicReference<List<Message>> into) {
            this.into = into;
        }

        @Override
        public void onSuccess(List<Message> messages) {
            into.set(messages);
        }

        @Override
        public void onError(RongIMClient.ErrorCode errorCode) {
        }
    }
}
