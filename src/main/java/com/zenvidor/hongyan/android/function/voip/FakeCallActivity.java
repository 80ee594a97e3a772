/*
 * Shows a simulated incoming call screen. It adjusts window flags, fills the name, tag,
 * description and avatar from the launching intent, then starts a repeating ring task and the
 * device ringtone or vibration. Button clicks go to a FakeCallButtonListener, and the VIP dialog's
 * buttons go to FakeCallDismissListener and FakeCallPurchaseListener. requestCallInfo and
 * checkVipLimit are not called within this class. sfApplication.created decides which pricing text
 * appears and whether VIP checks apply. finish removes the ring task and onDestroy stops the
 * sound.
 */
package com.zenvidor.hongyan.android.function.voip;

import android.media.MediaPlayer;
import android.media.RingtoneManager;
import android.net.Uri;
import android.os.Bundle;
import android.os.Handler;
import android.os.PowerManager;
import android.os.Vibrator;
import android.text.TextUtils;
import android.view.KeyEvent;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;

import com.zenvidor.hongyan.android.R;
import com.zenvidor.hongyan.android.activity.SystemBarTintActivity;
import com.zenvidor.hongyan.android.application.sfApplication;
import com.zenvidor.hongyan.android.function.account.AccountManager;
import com.zenvidor.hongyan.android.function.common.ConfirmDialog;
import com.zenvidor.hongyan.android.module.plugin.request.SimulateCallClickRequest;
import com.zenvidor.hongyan.android.utils.ResourceUtils;
import com.zenvidor.hongyan.android.utils.image.ImageLoaderHelper;

import de.hdodenhof.circleimageview.CircleImageView;

import io.rong.imkit.RongContext;
import io.rong.imkit.utils.NotificationUtil;

import java.io.IOException;

public class FakeCallActivity extends SystemBarTintActivity {
    /**
     * Static, so every instance shares it. Each startRingTimer overwrites it with a task bound to
     * the newest activity, and finish removes whatever it holds from this instance's handler.
     */
    private static Runnable ringRunnable;
    private CircleImageView avatarView;
    private ImageView bgImage;
    /**
     * User id sent with the click report in requestCallInfo.
     */
    int targetUserId;
    private String statId;
    private String avatar;
    private String comeTag;
    private String nickname;
    private Button refuseButton;
    private Button acceptButton;
    private TextView nameText;
    private Vibrator vibrator;
    private MediaPlayer mediaPlayer;
    int startOffset = 0;
    Handler mHandler = new Handler();
    ConfirmDialog vipDialog;
    boolean ringSeconds;
    private TextView descText;
    /**
     * Created at construction with this activity, so one listener instance serves both call
     * buttons.
     */
    private View.OnClickListener clickListener = new FakeCallButtonListener(this);

    public FakeCallActivity() {
    }

    /**
     * Must run after setContentView and after the intent extras are read, since it looks up views
     * and writes comeTag, nickname and avatar into them.
     */
    private void initView() {
        this.refuseButton = findViewById(R.id.btn_refuse);
        this.acceptButton = findViewById(R.id.btn_accept);
        this.nameText = findViewById(R.id.tv_name);
        this.avatarView = findViewById(R.id.cv_beauty);
        this.bgImage = findViewById(R.id.iv_bg);
        this.acceptButton.setOnClickListener(this.clickListener);
        this.refuseButton.setOnClickListener(this.clickListener);
        // The tag view keeps its layout text when no tag was passed.
        if (!TextUtils.isEmpty(this.comeTag)) {
            ((TextView)findViewById(R.id.tv_come_tag)).setText(this.comeTag);
        }

        this.nameText.setText(this.nickname);
        this.descText = (TextView)this.findViewById(R.id.fakecall_desc);
        // sfApplication.created picks the description: the VIP price text when set, the plain
        // price text otherwise.
        if (sfApplication.created) {
            this.descText.setText(this.getString(R.string.str_zhengyouling_call_vip_price_free));
        } else {
            this.descText.setText(this.getString(R.string.str_zhengyouling_call_price_free));
        }

        // The avatar URL loads into both the round avatar and the background image; with no URL,
        // both keep their layout defaults.
        if (!TextUtils.isEmpty(this.avatar)) {
            ImageLoaderHelper.getInstance().displayImage(this.avatar, this.avatarView);
            ImageLoaderHelper.getInstance().displayImage(this.avatar, this.bgImage);
        }

    }

    /**
     * Reports the click for targetUserId and statId; the response goes to an EmptyRequestCallback
     * bound to this activity.
     */
    final void requestCallInfo() {
        SimulateCallClickRequest simulateCallClickRequest = new SimulateCallClickRequest(this.targetUserId, this.statId, new EmptyRequestCallback(this));
        simulateCallClickRequest.get2();
    }

    /**
     * Shows the VIP dialog only when sfApplication.created is set and the account is not VIP;
     * otherwise it does nothing.
     */
    final void checkVipLimit() {
        if (sfApplication.created) {
            if (!AccountManager.getInstance().getAccountInfo().isVip()) {
                this.showVipDialog();
            }

        }
    }

    /**
     * Ringer mode 0 gives neither sound nor vibration, 1 vibrates, and any other value loops the
     * default ringtone through a new MediaPlayer.
     */
    private void startRinging() {
        int ringingMode = NotificationUtil.getRingerMode(this);
        if (ringingMode != 0) {
            if (ringingMode == 1) {
                this.vibrator = (Vibrator)RongContext.getInstance().getSystemService("vibrator");
                // The pattern {500, 1000} with repeat index 0 waits 500 ms, vibrates 1000 ms, then
                // repeats from the start until stopRinging cancels it.
                this.vibrator.vibrate(new long[]{500L, 1000L}, 0);
            } else {
                Uri ringtone = RingtoneManager.getDefaultUri(1);
                this.mediaPlayer = new MediaPlayer();

                // prepare runs synchronously on the main thread; on an IOException the trace is
                // printed and the screen carries on without sound.
                try {
                    this.mediaPlayer.setDataSource(this, ringtone);
                    this.mediaPlayer.setLooping(true);
                    this.mediaPlayer.prepare();
                    this.mediaPlayer.start();
                } catch (IOException e) {
                    e.printStackTrace();
                }
            }
        }

    }

    private void showVipDialog() {
        this.vipDialog = new ConfirmDialog(this);
        // Outside touches cannot dismiss the dialog, so the user has to pick refuse or buy.
        this.vipDialog.setCanceledOnTouchOutside(false);
        this.vipDialog.setDescription(ResourceUtils.getString2(R.string.str_buy_vip_service_desc_3));
        this.vipDialog.setCancelButton(ResourceUtils.getString2(R.string.btn_refuse), new FakeCallDismissListener(this));
        this.vipDialog.setOkButton(ResourceUtils.getString2(R.string.str_buy_vip_btn), new FakeCallPurchaseListener(this));
        // Skips showing while finishing, so no dialog window is attached to a closing activity.
        if (!this.isFinishing()) {
            this.vipDialog.show();
        }

    }

    /**
     * Posts the first FakeCallTimerTask run immediately, then starts the ringtone or vibration.
     */
    private void startRingTimer() {
        ringRunnable = new FakeCallTimerTask(this);
        this.mHandler.post(ringRunnable);
        this.startRinging();
    }

    /**
     * Each reference is nulled after stopping, so a repeated call does nothing.
     */
    private void stopRinging() {
        if (this.mediaPlayer != null) {
            this.mediaPlayer.stop();
            this.mediaPlayer = null;
        }

        if (this.vibrator != null) {
            this.vibrator.cancel();
            this.vibrator = null;
        }

    }

    @Override
    public void finish() {
        // Removing here rather than in onDestroy stops the ring task as soon as the screen starts
        // closing.
        this.mHandler.removeCallbacks(ringRunnable);
        super.finish();
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        // Window features have to be requested before setContentView, so this comes first.
        this.requestWindowFeature(1);
        super.onCreate(savedInstanceState);
        this.getWindow().setFlags(128, 128);
        this.getWindow().addFlags(2621440);
        PowerManager pm = (PowerManager)this.getSystemService("power");
        // briefly acquire a wake lock to turn the screen on
        if (!pm.isScreenOn()) {
            PowerManager.WakeLock wl = pm.newWakeLock(268435462, "bright");
            wl.acquire();
            wl.release();
        }

        this.setContentView(R.layout.activity_fake_call);
        // Missing extras come back null. initView treats an empty tag or avatar as absent, while a
        // null nickname leaves the name view blank.
        this.statId = this.getIntent().getStringExtra("statId");
        this.avatar = this.getIntent().getStringExtra("avatar");
        this.comeTag = this.getIntent().getStringExtra("comeTag");
        this.nickname = this.getIntent().getStringExtra("nickname");

        this.initView();
        // Ringing starts only after the views are populated.
        this.startRingTimer();
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Sound and vibration stop when the activity is destroyed.
        this.stopRinging();
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        // Key code 4 is reported as handled and never reaches the superclass; every other key gets
        // default handling.
        return keyCode == 4 || super.onKeyDown(keyCode, event);
    }

    @Override
    protected void onResume() {
        super.onResume();
        // Checked on every resume, so the screen closes as soon as the account is VIP while
        // sfApplication.created is set.
        if(sfApplication.created){
            boolean isVip = AccountManager.getInstance().getAccountInfo().isVip();
            if (isVip) {
                this.finish();

            }
        }


    }
}
