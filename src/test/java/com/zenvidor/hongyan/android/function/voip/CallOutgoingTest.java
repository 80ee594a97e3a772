package com.zenvidor.hongyan.android.function.voip;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Application;
import android.content.Intent;
import android.os.Looper;
import android.widget.TextView;

import com.zenvidor.hongyan.android.R;
import com.zenvidor.hongyan.android.db.DbManager;
import com.zenvidor.hongyan.android.function.buy.PurchaseActivity;
import com.zenvidor.hongyan.android.function.plugin.bean.BeautyVoiceOrVideoInfoBean;
import com.zenvidor.hongyan.android.function.voip.bean.CallInfoBean;
import com.zenvidor.hongyan.android.function.voip.bean.VoipBean;
import com.zenvidor.hongyan.android.function.voip.call.CallRecordManager;
import com.zenvidor.hongyan.android.voipcall.VoipCallHelper;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.time.Duration;

import java.util.List;
import java.util.concurrent.atomic.AtomicReference;

@RunWith(RobolectricTestRunner.class)
public class CallOutgoingTest {
    private CallBackend backend;
    private Application app;

    @Before
    public void setUp() throws Exception {
        backend = new CallBackend();
        app = RuntimeEnvironment.getApplication();
        CallBackend.startAndSignIn("1001");
    }

    @After
    public void tearDown() {
        backend.stop();
    }

    /**
     * A signed-in user calls someone by voice: the call screen opens and invites the peer, who is not
     * online; the call ends as "remote offline", the user is told, and the record that the backend did
     * not take is kept with that reason's code (18).
     */
    @Test
    public void voiceCallToOfflinePeerEndsAndKeepsTheRecord() throws Exception {
        backend.answers.put("user/beautychatprice", "{\"voice_status\":1,\"video_price\":10,\"user_gold\":100}");
        backend.answers.put("user/call", "{\"uid\":1001,\"channel_id\":77,\"channel_time\":5,\"channel_name\":\"ch77\","
                + "\"target_nickname\":\"Lily\",\"source\":4}");
        shadowOf(app).grantPermissions(Manifest.permission.CAMERA, Manifest.permission.RECORD_AUDIO);
        VoipBean bean = new VoipBean();
        bean.setTarget_uid("2002");
        bean.setChat_type(CallType.AUDIO.getValue());
        bean.setSource(CallSource.IM_LOOK_HER.getValue());

        VoipCallHelper.startCallWithScene(app, bean, 32);
        assertTrue("no call screen", CallBackend.until(() -> shadowOf(app).peekNextStartedActivity() != null));
        Intent call = shadowOf(app).getNextStartedActivity();
        assertEquals(SingleCallActivity.class.getName(), call.getComponent().getClassName());

        SingleCallActivity screen = Robolectric.buildActivity(SingleCallActivity.class, call).setup().get();
        assertEquals("Lily", ((TextView) screen.findViewById(R.id.tv_name)).getText().toString());
        assertTrue("call never ended", CallBackend.until(screen::isFinishing));
        assertEquals(app.getString(R.string.tips_voip_remote_offline), ShadowToast.getTextOfLatestToast());

        AtomicReference<List<CallInfoBean>> records = new AtomicReference<>();
        DbManager.getInstance(app).queryCallInfoRecords(records::set);
        assertTrue(CallBackend.until(() -> records.get() != null));
        int kept = 0;
        for (CallInfoBean record : records.get()) {
            if (record.getChannel_id() == 77) {
                kept++;
                assertEquals(CallRecordManager.getInstance().toErrorCode(CallEndReason.REMOTE_OFFLINE), record.getResult());
            }
        }
        assertEquals(1, kept);
        assertTrue(backend.request("user/finishcall") != null);
    }

    /** The call screen as the app opens it once the backend has set the call up. */
    private SingleCallActivity openCall(int chatType, int price, int gold, boolean needVip) {
        BeautyVoiceOrVideoInfoBean prices = new BeautyVoiceOrVideoInfoBean();
        prices.setVoice_price(chatType == CallType.AUDIO.getValue() ? price : 0);
        prices.setVideo_price(chatType == CallType.VIDEO.getValue() ? price : 0);
        prices.setUser_gold(gold);
        VoipBean bean = new VoipBean();
        bean.setChannel_id(66);
        bean.setChannel_name("ch66");
        bean.setTarget_uid("2002");
        bean.setChat_type(chatType);
        bean.setSource(CallSource.IM_LOOK_HER.getValue());
        bean.setBuyScene(32);
        bean.setNeedVip(needVip);
        bean.setBeautyVoiceOrVideoInfoBean(prices);
        SingleCallActivity.startOutgoingCall(app, bean);
        return Robolectric.buildActivity(SingleCallActivity.class, shadowOf(app).getNextStartedActivity()).setup().get();
    }

    /** A video call to an offline peer ends the same way, through the video screen. */
    @Test
    public void videoCallToOfflinePeerEnds() throws Exception {
        SingleCallActivity screen = openCall(CallType.VIDEO.getValue(), 10, 100, false);
        assertTrue("call never ended", CallBackend.until(screen::isFinishing));
        assertEquals(app.getString(R.string.tips_voip_remote_offline), ShadowToast.getTextOfLatestToast());
    }

    /** A call that needs VIP, placed without it, invites nobody and offers VIP; buying opens the
     *  purchase screen with the call's buy scene. */
    @Test
    public void callNeedingVipOffersVip() {
        SingleCallActivity screen = openCall(CallType.AUDIO.getValue(), 10, 100, true);
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(2));
        assertEquals(app.getString(R.string.str_vip_fail_content), dialogText(R.id.tv_content));
        assertNull(ShadowToast.getTextOfLatestToast());
        ShadowDialog.getLatestDialog().findViewById(R.id.btn_positive).performClick();
        Intent buy = shadowOf(app).getNextStartedActivity();
        assertEquals(PurchaseActivity.class.getName(), buy.getComponent().getClassName());
        assertEquals(32, buy.getIntExtra("scene", 0));
        assertTrue(screen.isFinishing());
    }

    /** A voice call the user's coins can't pay for (voice price above the coins) invites nobody and
     *  offers to charge coins. */
    @Test
    public void tooFewCoinsOffersCharge() {
        SingleCallActivity screen = openCall(CallType.AUDIO.getValue(), 20, 10, false);
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(2));
        assertEquals(app.getString(R.string.str_call_fail_content), dialogText(R.id.tv_content));
        assertNull(ShadowToast.getTextOfLatestToast());
        ShadowDialog.getLatestDialog().findViewById(R.id.btn_negative).performClick();
        assertTrue(screen.isFinishing());
    }

    /** A limited-time video call starts with the user's camera off: the face button shows it off. */
    @Test
    public void limitedTimeVideoCallStartsWithCameraOff() {
        BeautyVoiceOrVideoInfoBean prices = new BeautyVoiceOrVideoInfoBean();
        prices.setVideo_price(10);
        prices.setUser_gold(100);
        VoipBean bean = new VoipBean();
        bean.setChannel_name("ch67");
        bean.setTarget_uid("2002");
        bean.setChat_type(CallType.VIDEO.getValue());
        bean.setSource(CallSource.IM_LOOK_HER.getValue());
        bean.setLimit_time(60);
        bean.setBeautyVoiceOrVideoInfoBean(prices);
        SingleCallActivity.startOutgoingCall(app, bean);
        SingleCallActivity screen = Robolectric.buildActivity(SingleCallActivity.class, shadowOf(app).getNextStartedActivity()).setup().get();
        assertFalse(screen.findViewById(R.id.btn_face).isSelected());
    }

    private static String dialogText(int id) {
        return ((TextView) ShadowDialog.getLatestDialog().findViewById(id)).getText().toString();
    }
}
