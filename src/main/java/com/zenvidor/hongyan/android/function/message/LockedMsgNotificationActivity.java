package com.zenvidor.hongyan.android.function.message;

import android.app.Activity;
import android.app.NotificationManager;
import android.content.Context;
import android.content.Intent;
import android.graphics.Color;
import android.media.MediaPlayer;
import android.os.Bundle;
import android.os.Handler;
import android.os.PowerManager;
import android.util.TypedValue;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.zenvidor.hongyan.android.R;
import com.zenvidor.hongyan.android.activity.ActivityStackManager;
import com.zenvidor.hongyan.android.function.message.bean.ExtentionValue;
import com.zenvidor.hongyan.android.function.message.bean.HongyanImUserInfo;
import com.zenvidor.hongyan.android.function.message.provide.ExtentionMessage;
import com.zenvidor.hongyan.android.function.message.request.ImUserInfoMapRequest;
import com.zenvidor.hongyan.android.function.voip.CallType;
import com.zenvidor.hongyan.android.function.voip.VoipCallMessages;
import com.zenvidor.hongyan.android.function.voip.bean.VoipBean;
import com.zenvidor.hongyan.android.utils.AppConfig;
import com.zenvidor.hongyan.android.utils.DensityUtils;
import com.zenvidor.hongyan.android.utils.ImageDisplayOptions;
import com.zenvidor.hongyan.android.utils.ResourceUtils;
import com.zenvidor.hongyan.android.utils.callback.PushNotifier;
import com.zenvidor.hongyan.android.utils.image.ImageLoaderHelper;

import io.rong.imkit.RongContext;
import io.rong.imlib.model.Message;
import io.rong.imlib.model.UserInfo;
import io.rong.push.notification.PushNotificationMessage;

import java.lang.reflect.Method;
import java.util.ArrayList;
import java.util.List;

/**
 * Lock-screen notice for a message, a push or a VoIP call, chosen by the intent extras "message",
 * "pushMessage" and "voipBean".
 */
public class LockedMsgNotificationActivity extends Activity {
    Message message;
    PushNotificationMessage pushMessage;
    VoipBean voipBean;
    HongyanImUserInfo imUserInfo = null;
    private UserInfo cachedUserInfo = null;
    String targetUserId;
    int elapsedSeconds = 0;
    Handler handler = new Handler();
    TextView usernameText;
    ImageView headerImage;
    private View messageLayout;
    private TextView contentText;
    private TextView appNameText;
    private MessageSyncTask messageSyncTask;
    /**
     * Static, so a later activity replaces the task that stopRinging removes.
     */
    private static Runnable countdownTask;
    private MediaPlayer ringtonePlayer;
    private PowerManager.WakeLock wakeLock;
    private Method isScreenOnMethod;
    private RelativeLayout wakeUpLayout;
    private ImageView wakeUpCloseImage;
    private ImageView wakeUpBeautyImage;
    private TextView wakeUpNicknameText;
    private LinearLayout wakeUpLabelLayout;
    private Button wakeUpLookButton;
    private TextView wakeUpPushContentText;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        // The window feature must be requested before super.onCreate and setContentView.
        requestWindowFeature(Window.FEATURE_NO_TITLE);
        super.onCreate(savedInstanceState);
        Window window = getWindow();
        // Flag values let the window show over the keyguard and turn the screen on.
        window.addFlags(524288);
        window.addFlags(2097152);
        setContentView(R.layout.locked_notification_view_layout);
        // Pushed here and popped in onDestroy, so each entry is paired with one removal.
        ActivityStackManager.getInstance().pushActivity(this);
        pushMessage = getIntent().getParcelableExtra("pushMessage");
        message = getIntent().getParcelableExtra("message");
        voipBean = (VoipBean) getIntent().getSerializableExtra("voipBean");
        setupContentView();
        showNotification();
        messageSyncTask = new MessageSyncTask(this);
        messageSyncTask.setListener(new LockedMsgCloseListener(this));
        messageSyncTask.start();
        try {
            // Looked up by reflection; when missing, isScreenOn always reports false.
            isScreenOnMethod = PowerManager.class.getMethod("isScreenOn", new Class[0]);
        } catch (Exception e) {
        }
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        ActivityStackManager.getInstance().popActivity(this);
        messageSyncTask.stop();
        releaseWakeLock();
        stopRinging();
    }

    @Override
    protected void onNewIntent(Intent intent) {
        super.onNewIntent(intent);
        // A new notice while the screen is off wakes the device through a fresh wake lock.
        if (!isScreenOn((PowerManager) getSystemService("power"))) {
            releaseWakeLock();
            acquireWakeLock();
        }
        // The extras from the new intent replace the old ones, and the view is rebuilt for them.
        pushMessage = intent.getParcelableExtra("pushMessage");
        message = intent.getParcelableExtra("message");
        voipBean = (VoipBean) intent.getSerializableExtra("voipBean");
        stopRinging();
        setupContentView();
        showNotification();
    }

    /**
     * Returns false when the method was not found or the call throws.
     */
    private boolean isScreenOn(PowerManager powerManager) {
        boolean result = false;
        try {
            if (isScreenOnMethod != null) {
                result = ((Boolean) isScreenOnMethod.invoke(powerManager, new Object[0])).booleanValue();
            }
        } catch (Exception e) {
        }
        return result;
    }

    private void acquireWakeLock() {
        if (this.wakeLock == null) {
            PowerManager powerManager = (PowerManager) getSystemService("power");
            // The flag value pairs a screen-bright level with turning the screen on when acquired.
            this.wakeLock = powerManager.newWakeLock(268435466, LockedMsgNotificationActivity.class.getSimpleName());
        }
        // The timeout lets the lock expire on its own after 5 seconds.
        this.wakeLock.acquire(5000L);
    }

    private void initWakeUpViews() {
        wakeUpCloseImage = findViewById(R.id.wake_up_close_image);
        wakeUpBeautyImage = findViewById(R.id.wake_up_beauty_image);
        wakeUpNicknameText = findViewById(R.id.wake_up_nickname_beauty);
        wakeUpLabelLayout = findViewById(R.id.wake_up_ll_label);
        wakeUpLookButton = findViewById(R.id.wake_up_btn_look);
        wakeUpPushContentText = findViewById(R.id.tv_pushContent);
    }

    private void setupContentView() {
        wakeUpLayout = findViewById(R.id.rl_wake_up_online);
        messageLayout = findViewById(R.id.message_rl);


        // Type 9 is the wake-up card; every other case uses the plain message layout.
        if (message != null && message.getContent() instanceof ExtentionMessage && ((ExtentionMessage) message.getContent()).getType() == 9) {
            wakeUpLayout.setVisibility(View.VISIBLE);
            messageLayout.setVisibility(View.GONE);
            initWakeUpViews();
        } else {
            wakeUpLayout.setVisibility(View.GONE);
            messageLayout.setVisibility(View.VISIBLE);
            initMessageViews();
        }
    }

    private void initMessageViews() {
        headerImage = findViewById(R.id.img_header);
        usernameText = findViewById(R.id.username_tv);
        contentText = findViewById(R.id.content_tv);
        appNameText = findViewById(R.id.app_name_tv);
        appNameText.setText(ResourceUtils.getString2(R.string.app_name) + ResourceUtils.getString2(R.string.str_msg));
        messageLayout.setOnClickListener(new LockedMsgClickListener(this));
    }

    /**
     * Order of checks: a VoIP call comes first, then a push when no message is given, then the
     * wake-up card, then an ordinary message.
     */
    private void showNotification() {
        if (voipBean != null) {
            showVoipContent();
        } else {
            if (message == null) {
                showPushContent();
            } else {
                if (message.getContent() instanceof ExtentionMessage && ((ExtentionMessage) message.getContent()).getType() == 9) {
                    showWakeUpView();
                } else {
                    showMessageContent();
                }
            }
        }
    }

    private void showWakeUpView() {
        String jsonStr = ((ExtentionMessage) message.getContent()).getMsgInfo();
        // The card's data is parsed from the JSON text in the message.
        final ExtentionValue.WakeUpOrOnlineValueBean wakeUpOrOnlineValueBean = ExtentionValue.parseValue(jsonStr, ExtentionValue.WakeUpOrOnlineValueBean.class);
        ImageLoaderHelper.getInstance().displayImageWithOptions(wakeUpOrOnlineValueBean.getPortrait(), wakeUpBeautyImage, ImageDisplayOptions.getDefault());
        wakeUpNicknameText.setText(wakeUpOrOnlineValueBean.getNickName());
        wakeUpPushContentText.setText(wakeUpOrOnlineValueBean.getPushContent());

        ImageLoaderHelper.getInstance().displayImageWithOptions(wakeUpOrOnlineValueBean.getPortrait(), wakeUpBeautyImage, ImageDisplayOptions.getDefault());
        // The old labels are removed only when new ones exist; an empty or null list leaves the
        // layout as it is.
        if (wakeUpOrOnlineValueBean.getLabel() != null && wakeUpOrOnlineValueBean.getLabel().size() > 0) {
            wakeUpLabelLayout.removeAllViews();
            for (int i = 0; i < wakeUpOrOnlineValueBean.getLabel().size(); i++) {
                TextView labelTx = new TextView(this);
                labelTx.setText(wakeUpOrOnlineValueBean.getLabel().get(i));
                labelTx.setPadding(DensityUtils.dpToPx(4.0F), DensityUtils.dpToPx(1.0F), DensityUtils.dpToPx(4.0F), DensityUtils.dpToPx(1.0F));
                labelTx.setTextColor(Color.WHITE);
                labelTx.setBackgroundResource(R.drawable.label_beauty_bg);
                labelTx.setTextSize(TypedValue.COMPLEX_UNIT_SP, 9);

                LinearLayout.LayoutParams langLayoutParams = new LinearLayout.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT);
                // Only labels after the first get a left gap, so the row starts flush.
                if (i > 0) {
                    langLayoutParams.leftMargin = DensityUtils.dpToPx(4.0F);
                }
                labelTx.setLayoutParams(langLayoutParams);
                wakeUpLabelLayout.addView(labelTx);
            }
        }

        wakeUpCloseImage.setOnClickListener(new LockedMsgNotificationClickListener(this));
        wakeUpLookButton.setOnClickListener(new WakeUpLookClickListener(this, wakeUpOrOnlineValueBean));
        wakeUpLayout.setOnClickListener(new WakeUpLayoutClickListener(this, wakeUpOrOnlineValueBean));
    }

    /**
     * Starts the timeout count together with the looping ring.
     */
    private void startRinging() {
        countdownTask = new CountdownRunnable(this);
        handler.post(countdownTask);
        playRingtone();
    }

    private void playRingtone() {
        ringtonePlayer = MediaPlayer.create(this, R.raw.ring_invitecall);
        ringtonePlayer.setLooping(true);
        ringtonePlayer.start();
    }

    private void stopRinging() {
        if (ringtonePlayer != null) {
            ringtonePlayer.stop();
            ringtonePlayer.release();
            ringtonePlayer = null;
        }
        // Runs even when no player exists, removing any pending countdown.
        handler.removeCallbacks(countdownTask);
    }

    /**
     * Clears the field only once the lock is released; a lock that has expired is kept and reused
     * by acquireWakeLock.
     */
    private void releaseWakeLock() {
        if (wakeLock != null) {
            if (wakeLock.isHeld()) {
                wakeLock.release();
                wakeLock = null;
            }
        }
    }

    /**
     * Runs when the sender is not in the cache; the result arrives through UserInfoLoadCallback2.
     */
    private void fetchUserInfo() {
        List<String> targetUserIds = new ArrayList<>();
        targetUserIds.add(targetUserId);
        ImUserInfoMapRequest imUserInfoMapRequest = new ImUserInfoMapRequest(targetUserIds, new UserInfoLoadCallback2(this));
        imUserInfoMapRequest.get2();
    }

    private void showMessageContent() {
        // Type 4 is a fake call, so it rings and counts down like a VoIP call.
        if (message.getContent() instanceof ExtentionMessage && ((ExtentionMessage) message.getContent()).getType() == 4) {
            startRinging();
        }
        targetUserId = message.getSenderUserId();
        cachedUserInfo = RongContext.getInstance().getUserInfoFromCache(targetUserId);
        String content = AppConfig.getContentText(message);
        if (cachedUserInfo != null) {
            usernameText.setText(cachedUserInfo.getName());
            if (cachedUserInfo.getPortraitUri() != null) {
                ImageLoaderHelper.getInstance().displayImageWithOptions(cachedUserInfo.getPortraitUri().toString(), headerImage, ImageDisplayOptions.getDefault());
            }
        } else {
            fetchUserInfo();
        }
        contentText.setText(content);
    }

    private void showVoipContent() {
        if (voipBean != null) {
            startRinging();
            usernameText.setText(voipBean.getTarget_nickname());
            contentText.setText(voipBean.getTarget_nickname() + voipBean.getTitle());
        }
    }

    private void showPushContent() {
        if (pushMessage != null) {
            targetUserId = pushMessage.getSenderId();
            cachedUserInfo = RongContext.getInstance().getUserInfoFromCache(targetUserId);
            String content = AppConfig.getContentText(pushMessage);
            // A push notice shows only the name from the cache; no portrait is loaded.
            if (cachedUserInfo != null) {
                usernameText.setText(cachedUserInfo.getName());
            } else {
                fetchUserInfo();
            }
            contentText.setText(content);
        }
    }


    final void sendMessageReply() {
        PushNotifier.openMessage(cachedUserInfo, imUserInfo, message);
    }

    final void sendPushReply() {
        PushNotifier.openPushMessage(cachedUserInfo, imUserInfo, pushMessage);
    }


    /**
     * Writes a call record with the given action for a fake call or a VoIP call, and refuses the
     * VoIP call.
     */
    void sendCallAction(int callAction) {
        if (message != null && message.getContent() instanceof ExtentionMessage) {
            ExtentionMessage extentionMessage = (ExtentionMessage) message.getContent();
            if (extentionMessage.getType() == 4) {
                NotificationManager manager = (NotificationManager) getSystemService(Context.NOTIFICATION_SERVICE);
                // The notification id is the sender's numeric id; a sender id that is not numeric
                // throws here.
                manager.cancel(Integer.valueOf(targetUserId).intValue());
                String jsonStr = extentionMessage.getMsgInfo();
                ExtentionValue.FakeCallValueBean fakeCallValueBean = ExtentionValue.parseValue(jsonStr, ExtentionValue.FakeCallValueBean.class);
                if (fakeCallValueBean != null) {
                    VoipCallMessages.insertCallRecord(fakeCallValueBean.getBeautyUid(), CallType.VIDEO.getValue(), callAction, 0, 0);
                }
            }
        }
        if (voipBean != null) {
            VoipCallMessages.refuseCall(voipBean);
            VoipCallMessages.insertCallRecord(voipBean.getTarget_uid(), voipBean.getChat_type(), callAction, 0, 0);
        }
    }
}
