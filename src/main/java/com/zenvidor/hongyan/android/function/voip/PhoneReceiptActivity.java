/*
 * Shows an incoming-call screen for either a real call (VoipBean) or a fake call
 * (FakeCallValueBean), taken from whichever intent extra the matching start method wrote. onCreate
 * fills in the caller's name, avatar and call type, starts a looping ringtone and a timer task,
 * and posts a CallingVideoRequest for the caller's uid. Accepting checks VIP status and
 * camera/microphone permission before fetching the gold balance, while rejecting refuses the real
 * call. Every finish, whatever triggers it, records a call message based on callState and stops
 * the ringtone.
 */
package com.zenvidor.hongyan.android.function.voip;

import android.Manifest;
import android.content.Context;
import android.content.Intent;
import android.media.MediaPlayer;
import android.os.Bundle;
import android.os.Handler;
import android.support.v4.content.PermissionChecker;
import android.view.KeyEvent;
import android.view.View;
import android.view.Window;
import android.widget.ImageView;
import android.widget.TextView;

import com.zenvidor.hongyan.android.R;
import com.zenvidor.hongyan.android.activity.IActivity;
import com.zenvidor.hongyan.android.function.account.AccountManager;
import com.zenvidor.hongyan.android.function.detail.request.UserGoldRequest;
import com.zenvidor.hongyan.android.function.message.bean.ExtentionValue;
import com.zenvidor.hongyan.android.function.voip.bean.VoipBean;
import com.zenvidor.hongyan.android.function.voip.request.CallingVideoRequest;
import com.zenvidor.hongyan.android.utils.ImageLoader;
import com.zenvidor.hongyan.android.utils.image.ImageLoaderHelper;
import com.zenvidor.hongyan.android.utils.permission.PermissionUtils;
import com.zenvidor.hongyan.android.view.VipTipsDialog;
import com.joooonho.SelectableRoundedImageView;
import com.ksyun.media.player.KSYTextureView;

import java.io.IOException;

public class PhoneReceiptActivity extends IActivity {

    private ImageView backgroundView;
    private TextView nicknameView;
    private TextView phoneTypeView;
    private SelectableRoundedImageView avatarView;
    private KSYTextureView videoView;
    private TextView receiptButton;
    private TextView rejectButton;
    VoipBean voipBean;
    private ExtentionValue.FakeCallValueBean fakeCallBean;

    /**
     * Static, so this handler and the ringRunnable posted to it are shared by all instances of
     * this screen.
     */
    static Handler mHandler = new Handler();
    int retryCount = 0;
    /**
     * Stays -1 if the screen finishes without accept or reject, which reportCallResult handles the
     * same way as accept.
     */
    private int callState = -1;//1接听2拒绝
    private VipTipsDialog dialog;
    private String targetUid;
    private MediaPlayer ringPlayer;
    private static Runnable ringRunnable;
    private View.OnClickListener clickListener = new PhoneReceiptClickListener(this);

    private void initView() {
        nicknameView = (TextView) findViewById(R.id.tv_nickname);
        phoneTypeView = (TextView) findViewById(R.id.tv_phone_type);
        avatarView = (SelectableRoundedImageView) findViewById(R.id.beauty_avatar);
        backgroundView = (ImageView) findViewById(R.id.iv_bg);
        videoView = (KSYTextureView) findViewById(R.id.video_view);

        receiptButton = (TextView) findViewById(R.id.btn_receipt);
        rejectButton = (TextView) findViewById(R.id.btn_reject);

        rejectButton.setOnClickListener(clickListener);
        receiptButton.setOnClickListener(clickListener);

        videoView = (KSYTextureView) findViewById(R.id.video_view);

    }

    /**
     * callState becomes 1 before any branch, so a later finish records code 11. A non-VIP user on
     * a real call gets the VIP dialog, and a VIP user with both permissions goes straight to the
     * balance check. Otherwise PhoneReceiptPermissionCallback handles the permission request. A
     * fake call always gets the VIP dialog.
     */
    final void accept() {
        callState = 1;
        if (voipBean != null) {
            if (!AccountManager.getInstance().getAccountInfo().isVip()) {
                showVipDialog();
            } else if (PermissionChecker.checkSelfPermission(this, Manifest.permission.CAMERA) == PermissionChecker.PERMISSION_GRANTED
                    && PermissionChecker.checkSelfPermission(this, Manifest.permission.RECORD_AUDIO) == PermissionChecker.PERMISSION_GRANTED) {
                loadBeautyDetail(voipBean);
            } else {
                // Both the camera and microphone groups are requested, matching the check above.
                PermissionUtils utils = PermissionUtils.create(new String[]{Manifest.permission_group.CAMERA,
                        Manifest.permission_group.MICROPHONE});
                utils.setListener(new PhoneReceiptPermissionCallback(this));
                utils.request();
            }
        } else if (fakeCallBean != null) {
            showVipDialog();
        }
    }

    /**
     * callState must be 2 before finish(), because finish() runs reportCallResult, which reads it.
     */
    final void reject() {
        if (voipBean != null) {
            VoipCallMessages.refuseCall(voipBean);
        }
        callState = 2;
        finish();
    }

    /**
     * Reads targetUid, so it must run after bindCallerInfo has set it.
     */
    private void requestCallInfo() {
        new CallingVideoRequest(new RtmpUrlCallback(this), targetUid).post();
    }

    /**
     * Reads voipBean when it is present and fakeCallBean otherwise, so onCreate relies on the
     * intent carrying one of the two. Fake calls are always labelled as video.
     */
    private void bindCallerInfo() {
        startRinging();
        String beautyAvatar;
        String beautyNickName;
        int callType;
        if (voipBean != null) {
            beautyAvatar = voipBean.getTarget_header();
            beautyNickName = voipBean.getTarget_nickname();
            callType = voipBean.getChat_type();
            targetUid = voipBean.getTarget_uid();
        } else {
            beautyAvatar = fakeCallBean.getHeader();
            beautyNickName = fakeCallBean.getName();
            callType = CallType.VIDEO.getValue();
            targetUid = fakeCallBean.getBeautyUid();
        }

        nicknameView.setText(beautyNickName + " ");
        ImageLoaderHelper.getInstance().displayImageResized(beautyAvatar + "?", backgroundView, 6, 3);


        ImageLoader.displayAvatar(beautyAvatar, avatarView);
        // Only the AUDIO value gets the voice title; every other type shows the video title.
        if (callType == CallType.AUDIO.getValue()) {
            phoneTypeView.setText(getString(R.string.title_voip_invite_voice));
        } else {
            phoneTypeView.setText(getString(R.string.title_voip_invite_video));
        }
    }

    /**
     * Writes code 2 when callState is 2 and 11 otherwise, so an accepted or unanswered screen
     * records 11. A fake call passes a fixed 1 as the last argument; a real call passes its chat
     * type. With neither bean, nothing is written.
     */
    private void reportCallResult() {
        if (fakeCallBean != null) {
            if (callState == 2) {
                VoipCallMessages.insertRejectMessage(this, fakeCallBean.getBeautyUid(), 2, 1);
            } else {
                VoipCallMessages.insertRejectMessage(this, fakeCallBean.getBeautyUid(), 11, 1);
            }
        } else {
            if (voipBean != null) {
                if (callState == 2) {
                    VoipCallMessages.insertRejectMessage(this, voipBean.getTarget_uid(), 2, voipBean.getChat_type());
                } else {
                    VoipCallMessages.insertRejectMessage(this, voipBean.getTarget_uid(), 11, voipBean.getChat_type());
                }
            }
        }
    }

    private void playRingtone() {
        ringPlayer = MediaPlayer.create(this, R.raw.ring_invitecall);
        ringPlayer.setLooping(true);
        ringPlayer.start();
    }

    /**
     * The null check and reset make a second call do nothing, e.g. when finish() runs again.
     */
    private void stopRingtone() {
        if (ringPlayer != null) {
            ringPlayer.stop();
            ringPlayer.release();
            ringPlayer = null;
        }
    }

    /**
     * Built once and cached; only the content is reset on each call, and a call made after
     * finish() does not show the dialog.
     */
    final void showCallFailDialog() {
        if (dialog == null) {
            dialog = VipTipsDialog.create(this, new PhoneReceiptFinishListener(this));
            dialog.setBackgroundImage(R.drawable.bg_welcome_dialog_shape);
            dialog.setTitleText(getString(R.string.str_receipt_fail_title));
            dialog.setContentColor(getResources().getColor(R.color.primary_text_color));
            dialog.setNegativeButton(getResources().getColor(R.color.primary_text_color), getString(R.string.str_look_again),
                    R.drawable.bg_negative_btn);
            dialog.setPositiveButton(getResources().getColor(R.color.white), getString(R.string.title_go_to_charge), R.drawable.bg_welcome_btn);
            dialog.setTitleColor(getResources().getColor(R.color.primary_text_color));
            dialog.setTitleImage(R.drawable.ic_dialog_info_fail);
        }
        dialog.setContent(getString(R.string.str_call_fail_content));
        if (!isFinishing()) {
            dialog.show();
        }
    }

    /**
     * Builds a new dialog on every call; this local variable hides the cached field, so the
     * failure dialog is left untouched.
     */
    private void showVipDialog() {
        VipTipsDialog dialog = VipTipsDialog.create(this, new PhoneReceiptRetryListener(this));
        dialog.setTitleText(getString(R.string.str_receipt_fail_title));
        dialog.setContent(getString(R.string.str_vip_fail_content));
        dialog.show();
    }


    private void startRinging() {
        ringRunnable = new PhoneReceiptTimerTask(this);
        mHandler.post(ringRunnable);
        playRingtone();
    }

    /**
     * Runs on every finish, not only after reject: the result is recorded before the ringtone
     * stops and the activity closes.
     */
    @Override
    public void finish() {
        reportCallResult();
        stopRingtone();
        super.finish();
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        // requestWindowFeature must come before setContentView.
        requestWindowFeature(Window.FEATURE_NO_TITLE);
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_phone_receipt);
        voipBean = (VoipBean) getIntent().getSerializableExtra("voipbean");
        fakeCallBean = (ExtentionValue.FakeCallValueBean) getIntent().getSerializableExtra("fakecallbean");

        // initView fills the views that bindCallerInfo writes to, and bindCallerInfo sets the
        // targetUid that requestCallInfo reads, so this order is required.
        initView();
        bindCallerInfo();
        requestCallInfo();
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        if (videoView != null) {
            videoView.release();
        }
        voipBean = null;
        fakeCallBean = null;
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        if (keyCode == KeyEvent.KEYCODE_BACK) {
            return false;
        }
        return super.onKeyDown(keyCode, event);
    }

    /**
     * If setDataSource throws, the error is only logged and playback never gets prepared.
     */
    void playVideo(String url) {
        videoView.setVisibility(View.VISIBLE);

        try {
            videoView.setBufferTimeMax(2.0F);
            videoView.setTimeout(5, 30);
            videoView.setDataSource(url);
            videoView.setVideoScalingMode(0);
            videoView.prepareAsync();
        } catch (IOException e) {
            e.printStackTrace();
        }
        videoView.setLooping(true);
    }


    /**
     * FLAG_ACTIVITY_NEW_TASK allows starting from a non-Activity context; the key must match the
     * one onCreate reads.
     */
    public static void start(Context context, VoipBean voipBean) {
        Intent intent = new Intent(context, PhoneReceiptActivity.class);
        intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        intent.putExtra("voipbean", voipBean);
        context.startActivity(intent);
    }

    public static void start(Context context, ExtentionValue.FakeCallValueBean fakeCallBean) {
        Intent intent = new Intent(context, PhoneReceiptActivity.class);
        intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        intent.putExtra("fakecallbean", fakeCallBean);
        context.startActivity(intent);
    }

    /**
     * CallBalanceCallback receives the gold balance together with the bean of the call being
     * accepted.
     */
    void loadBeautyDetail(VoipBean voipBean) {
        new UserGoldRequest(new CallBalanceCallback(this, voipBean)).get2();
    }
}
