/*
 * Shows a notification screen for an incoming chat message, a push message or a call invitation,
 * chosen from the "voipBean", "message" and "pushMessage" extras in both onCreate and onNewIntent.
 * launchFromMessage and launchFromPush build the intent; a message with extension type 7 is turned
 * into a call bean, and type 9 switches to a separate wake-up layout. For calls, showVoipCall
 * loops a ringtone and posts a LockScreenCountdown; for messages, the card slides in and a
 * 15-second NotVipFinishTimerTask is armed. The sender's name and avatar come from the Rong cache
 * or, on a miss, from an ImUserInfoMapRequest. finish, onDestroy and cancelTimer stop ringing and
 * timers.
 */
package com.zenvidor.hongyan.android.function.message;

import android.app.Activity;
import android.app.NotificationManager;
import android.content.Context;
import android.content.Intent;
import android.graphics.Color;
import android.media.MediaPlayer;
import android.os.Bundle;
import android.os.Handler;
import android.util.TypedValue;
import android.view.MotionEvent;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.zenvidor.hongyan.android.R;
import com.zenvidor.hongyan.android.activity.ActivityStackManager;
import com.zenvidor.hongyan.android.activity.MainActivity;
import com.zenvidor.hongyan.android.application.sfApplication;
import com.zenvidor.hongyan.android.common.bean.HangupEvent;
import com.zenvidor.hongyan.android.function.message.bean.ExtentionValue;
import com.zenvidor.hongyan.android.function.message.bean.HongyanImUserInfo;
import com.zenvidor.hongyan.android.function.message.provide.ExtentionMessage;
import com.zenvidor.hongyan.android.function.message.request.ImUserInfoMapRequest;
import com.zenvidor.hongyan.android.function.voip.CallType;
import com.zenvidor.hongyan.android.function.voip.VoipCallMessages;
import com.zenvidor.hongyan.android.function.voip.bean.VoipBean;
import com.zenvidor.hongyan.android.utils.AppConfig;
import com.zenvidor.hongyan.android.utils.DensityUtils;
import com.zenvidor.hongyan.android.utils.ImageLoader;
import com.zenvidor.hongyan.android.utils.ResourceUtils;
import com.zenvidor.hongyan.android.utils.callback.PushNotifier;
import com.zenvidor.hongyan.android.utils.image.ImageLoaderHelper;
import com.google.gson.Gson;

import de.hdodenhof.circleimageview.CircleImageView;

import io.rong.imkit.RongContext;
import io.rong.imlib.model.Message;
import io.rong.imlib.model.UserInfo;
import io.rong.push.notification.PushNotificationMessage;

import java.util.ArrayList;
import java.util.List;
import java.util.Timer;
import java.util.TimerTask;

public class NotVipNotificationActivity extends Activity implements View.OnClickListener {

    private Context context;
    private PushNotificationMessage pushMessage;
    private Message message;
    RelativeLayout notificationLayout;
    TextView nameTextView;
    private TextView contentTextView;
    private Button cancelButton;
    CircleImageView headerImage;
    private Button lookButton;
    /**
     * startTimeout replaces the timer and its task together, and cancelTimer clears both.
     */
    private Timer timer;
    private TimerTask timerTask;
    private com.nineoldandroids.animation.ObjectAnimator slideAnimator;
    private MediaPlayer mediaPlayer;
    private VoipBean voipBean;
    /**
     * Static, so one reference is shared by all instances; each startRinging overwrites it, and
     * stopRinging removes it from this instance's handler.
     */
    private static Runnable ringRunnable;
    /**
     * Never assigned in this class; package access lets other classes set it before it is handed
     * to PushNotifier when the chat opens.
     */
    HongyanImUserInfo hongyanUser = null;

    private RelativeLayout wakeUpLayout;

    private ImageView wakeUpCloseImage;

    private ImageView wakeUpBeautyImage;

    private TextView wakeUpNicknameText;

    private LinearLayout wakeUpLabelLayout;

    private Button wakeUpLookButton;

    private TextView pushContentText;

    /**
     * Comes from the Rong user cache; null on a cache miss, which triggers fetchUserInfo.
     */
    private UserInfo userInfo = null;
    String senderId;
    // The user info callback reaches the sender and these views under these names.
    String targetId;
    TextView nicknameView;
    ImageView avatarView;
    View contentView;

    int retryCount = 0;

    /**
     * Created with the activity, so it posts to the looper of the main thread.
     */
    Handler handler = new Handler();

    /**
     * MediaPlayer.create returns a prepared player for the raw resource; it loops until
     * stopRinging stops and releases it.
     */
    private void playRingtone() {
        mediaPlayer = MediaPlayer.create(context, R.raw.ring_invitecall);
        mediaPlayer.setLooping(true);
        mediaPlayer.start();
    }

    /**
     * Fills either the wake-up layout (extension type 9) or the standard card; callers invoke it
     * only with a non-null message, which the standard branch depends on.
     */
    private void bindMessageView() {
        if (message != null && message.getContent() instanceof ExtentionMessage
                && ((ExtentionMessage) message.getContent()).getType() == 9) {
            ExtentionValue.WakeUpOrOnlineValueBean wakeUpOrOnlineValueBean = ExtentionValue
                    .parseValue(
                            ((ExtentionMessage) message.getContent()).getMsgInfo(),
                            ExtentionValue.WakeUpOrOnlineValueBean.class);
            wakeUpNicknameText.setText(wakeUpOrOnlineValueBean.getNickName());
            pushContentText.setText(wakeUpOrOnlineValueBean.getPushContent());
            ImageLoaderHelper.getInstance()
                    .displayImageWithOptions(wakeUpOrOnlineValueBean.getPortrait(), wakeUpBeautyImage, ImageLoader.getHeaderOptions());

            if (wakeUpOrOnlineValueBean.getLabel() != null
                    && wakeUpOrOnlineValueBean.getLabel().size() > 0) {
                // Clearing first keeps a rebind through onNewIntent from stacking a second set of
                // labels.
                wakeUpLabelLayout.removeAllViews();
                for (int i = 0; i < wakeUpOrOnlineValueBean.getLabel().size(); i++) {
                    TextView textView = new TextView(this);
                    textView.setText(wakeUpOrOnlineValueBean.getLabel().get(i));
                    textView.setPadding(DensityUtils.dp2px(4.0F),
                            DensityUtils.dp2px(1.0F), DensityUtils.dp2px(4.0F),
                            DensityUtils.dp2px(1.0F));
                    textView.setTextColor(Color.WHITE);
                    textView.setBackgroundResource(R.drawable.label_beauty_bg);
                    textView.setTextSize(TypedValue.COMPLEX_UNIT_SP, 9.0F);
                    LinearLayout.LayoutParams layoutParams = new LinearLayout.LayoutParams(
                            LinearLayout.LayoutParams.WRAP_CONTENT,
                            LinearLayout.LayoutParams.WRAP_CONTENT);
                    // Example: three labels get left margins of 0, 4dp and 4dp, so the spacing
                    // falls only between labels.
                    if (i > 0) {
                        layoutParams.leftMargin = DensityUtils.dp2px(4.0F);
                    }
                    textView.setLayoutParams(layoutParams);
                    wakeUpLabelLayout.addView(textView);
                }
            }
            // The listeners are rebuilt on each bind so they capture the freshly parsed bean.
            wakeUpCloseImage.setOnClickListener(new NotVipCloseClickListener(this));
            wakeUpLookButton.setOnClickListener(new NotVipChatClickListener(this,
                    wakeUpOrOnlineValueBean));
            wakeUpLayout.setOnClickListener(new NotVipWakeUpClickListener(this,
                    wakeUpOrOnlineValueBean));
        } else {
            senderId = message.getSenderUserId();
            // On a cache hit the card is filled at once; on a miss, name and avatar wait for the
            // request started by fetchUserInfo.
            userInfo = RongContext.getInstance().getUserInfoFromCache(senderId);

            String content = AppConfig.getMessageText(message);
            contentTextView.setText(content);

            cancelButton.setText(R.string.cancel);

            if (userInfo != null) {
                nameTextView.setText(userInfo.getName());
                if (userInfo.getPortraitUri() != null) {
                    ImageLoader.displayCircleImage(userInfo.getPortraitUri().toString(), headerImage);
                }
                notificationLayout.setVisibility(View.VISIBLE);
            } else {
                fetchUserInfo();
            }
        }
    }

    /**
     * Same cache-or-fetch binding as the standard message branch, but text and sender come from
     * the push payload; does nothing when no push is present.
     */
    private void bindPushMessage() {
        if (pushMessage != null) {
            senderId = pushMessage.getSenderId();

            userInfo = RongContext.getInstance().getUserInfoFromCache(senderId);

            String content = AppConfig.getPushText(pushMessage);

            cancelButton.setText(R.string.cancel);
            contentTextView.setText(content);

            if (userInfo != null) {
                nameTextView.setText(userInfo.getName());
                if (userInfo.getPortraitUri() != null) {
                    ImageLoader.displayCircleImage(userInfo.getPortraitUri().toString(), headerImage);
                }
                notificationLayout.setVisibility(View.VISIBLE);
            } else {
                fetchUserInfo();
            }

            // Runs after the user-info step, so for an "HY:extention" push of extension type 3 the
            // fixed title and drawable replace any cached name and avatar.
            if (pushMessage.getObjectName().equals("HY:extention")
                    && AppConfig.getExtentionType(pushMessage) == 3) {
                nameTextView.setText(ResourceUtils.getString2(R.string.title_who_visit_me));
                headerImage.setImageResource(R.drawable.who_see_me);
            }
        }
    }

    /**
     * stopRinging comes first, so a call screen reused through onNewIntent goes quiet; a message
     * takes priority over a push here.
     */
    private void showIncomingView() {
        stopRinging();
        startTimeout();
        startSlideAnimation();

        if (message != null) {
            bindMessageView();
        } else {
            bindPushMessage();
        }
    }

    /**
     * Cancelling first leaves at most one pending timeout; the task fires 15000 ms after the
     * latest call.
     */
    private void startTimeout() {
        cancelTimer();
        timer = new Timer();
        timerTask = new NotVipFinishTimerTask(this);
        timer.schedule(timerTask, 15000L);
    }

    /**
     * Any running slide is cancelled before a new one, which moves the card from 500 px above its
     * position to 0 over 500 ms.
     */
    private void startSlideAnimation() {
        if (slideAnimator != null) {
            slideAnimator.cancel();
            slideAnimator = null;
        }
        slideAnimator = com.nineoldandroids.animation.ObjectAnimator.ofFloat(notificationLayout, "translationY",
                new float[]{-500.0F, 0.0F});
        slideAnimator.setDuration(500L);
        slideAnimator.start();
    }

    /**
     * Stopping first releases any previous player before a new one is created, so repeated calls
     * leave only one ringtone playing.
     */
    private void startRinging() {
        stopRinging();
        ringRunnable = new LockScreenCountdown(this);
        handler.post(ringRunnable);

        playRingtone();
    }

    /**
     * Releasing and nulling the player lets playRingtone and finish call this repeatedly without
     * touching a released player.
     */
    private void stopRinging() {
        if (mediaPlayer != null) {
            mediaPlayer.stop();
            mediaPlayer.release();
            mediaPlayer = null;
        }
        handler.removeCallbacks(ringRunnable);
    }


    /**
     * Notifications are cleared only for a call; overridePendingTransition(0, 0) turns off the
     * exit animation, and ringing stops afterwards as well.
     */
    @Override
    public void finish() {
        if (voipBean != null) {
            NotificationManager manager = (NotificationManager) getSystemService(
                    Context.NOTIFICATION_SERVICE);
            manager.cancelAll();
        }
        super.finish();
        overridePendingTransition(0, 0);
        stopRinging();
    }

    /**
     * Cancel posts a HangupEvent, records hangup type 2 and closes. The card and the look button
     * open the chat, trying push first, then message, then call, and always clear notifications
     * and close.
     */
    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.cancel_btn:
                sfApplication.postEvent(new HangupEvent());
                hangupCall(2);
                finish();
                break;

            case R.id.notification_rl:
            case R.id.look_btn:
                if (pushMessage != null) {
                    jumpToChatFromPush();
                } else if (message != null) {
                    jumpToChatFromMessage();
                } else {
                    if (voipBean != null) {
                        MainActivity.startWithVoip(context, voipBean);
                    }
                }
                NotificationManager manager = (NotificationManager) getSystemService(
                        Context.NOTIFICATION_SERVICE);
                manager.cancelAll();
                finish();
                break;
        }
    }


    /*
    系统生命周期
     */
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        // initViews must run before showVoipCall or showIncomingView, because both write to the
        // views it binds.
        super.onCreate(savedInstanceState);
        setContentView(R.layout.notification_view_layout);
        // Paired with popActivity in onDestroy so the stack manager stops tracking the screen when
        // it is gone.
        ActivityStackManager.getInstance().pushActivity(this);
        context = this;

        Intent intent = getIntent();
        pushMessage = intent.getParcelableExtra("pushMessage");

        message = intent.getParcelableExtra("message");
        voipBean = (VoipBean) getIntent().getSerializableExtra("voipBean");

        initViews();
        if (voipBean != null) {
            showVoipCall(voipBean);
        } else {
            showIncomingView();
        }
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        ActivityStackManager.getInstance().popActivity(this);
        cancelTimer();
        stopRinging();
    }

    @Override
    protected void onNewIntent(Intent intent) {
        super.onNewIntent(intent);
        // setIntent must come first, because the voipBean line below reads getIntent(), which
        // would otherwise return the previous intent.
        setIntent(intent);
        pushMessage = intent.getParcelableExtra("pushMessage");

        message = intent.getParcelableExtra("message");
        voipBean = (VoipBean) getIntent().getSerializableExtra("voipBean");
        initViews();
        if (voipBean != null) {
            showVoipCall(voipBean);
        } else {
            showIncomingView();
        }
    }

    /**
     * The activity sees only touches that no child view consumed, so tapping outside the buttons
     * and card closes the screen.
     */
    @Override
    public boolean onTouchEvent(MotionEvent event) {
        finish();
        return super.onTouchEvent(event);
    }

    private void jumpToChatFromMessage() {
        PushNotifier.openMessage(userInfo, hongyanUser, message);
    }

    private void jumpToChatFromPush() {
        PushNotifier.openPushMessage(userInfo, hongyanUser, pushMessage);
    }

    /**
     * Requests a single-id list; targetId is set to the same id so the callback can pick the right
     * entry from the returned map.
     */
    private void fetchUserInfo() {
        List<String> list = new ArrayList<>();
        list.add(senderId);
        targetId = senderId;
        new ImUserInfoMapRequest(list, new NotVipUserInfoCallback(this)).execute();
    }


    private void setClickListeners() {
        notificationLayout.setOnClickListener(this);
        cancelButton.setOnClickListener(this);
        lookButton.setOnClickListener(this);
    }

    /**
     * nicknameView and avatarView are aliases of the same name and header views, not separate
     * views.
     */
    private void bindViews() {
        nameTextView = (TextView) findViewById(R.id.name_tv);
        contentTextView = (TextView) findViewById(R.id.content_tv);
        cancelButton = (Button) findViewById(R.id.cancel_btn);
        headerImage = (CircleImageView) findViewById(R.id.header_civ);
        lookButton = (Button) findViewById(R.id.look_btn);
        nicknameView = nameTextView;
        avatarView = headerImage;
    }

    /**
     * The type-9 test matches the one in bindMessageView and must stay identical, because the
     * wake-up views are bound only here and the standard views only in the other branch.
     */
    private void initViews() {
        notificationLayout = (RelativeLayout) findViewById(R.id.notification_rl);
        contentView = notificationLayout;

        wakeUpLayout = (RelativeLayout) findViewById(R.id.rl_wake_up_online);

        if (message != null && message.getContent() instanceof ExtentionMessage
                && ((ExtentionMessage) message.getContent()).getType() == 9) {
            initWakeUpViews();
            notificationLayout.setVisibility(View.GONE);
            wakeUpLayout.setVisibility(View.VISIBLE);
        } else {
            wakeUpLayout.setVisibility(View.GONE);
            notificationLayout.setVisibility(View.VISIBLE);
            bindViews();
            setClickListeners();
        }
    }

    private void initWakeUpViews() {
        wakeUpCloseImage = (ImageView) findViewById(R.id.wake_up_close_image);
        wakeUpBeautyImage = (ImageView) findViewById(R.id.wake_up_beauty_image);
        wakeUpNicknameText = (TextView) findViewById(R.id.wake_up_nickname_beauty);
        wakeUpLabelLayout = (LinearLayout) findViewById(R.id.wake_up_ll_label);
        wakeUpLookButton = (Button) findViewById(R.id.wake_up_btn_look);
        pushContentText = (TextView) findViewById(R.id.tv_pushContent);
    }

    /*
    静态方法
     */
    public static void launchFromMessage(Message message) {
        // An extension of type 7 has its msgInfo parsed as JSON into a VoipBean, so the screen
        // opens in call mode; any other message travels as the "message" extra.
        Intent intent = new Intent();
        if (message.getContent() instanceof ExtentionMessage
                && ((ExtentionMessage) message.getContent()).getType() == 7) {
            VoipBean voipBean = new Gson().fromJson(
                    ((ExtentionMessage) message.getContent()).getMsgInfo(), VoipBean.class);
            intent.putExtra("voipBean", voipBean);
        } else {
            intent.putExtra("message", message);
        }
        intent.setClass(sfApplication.getAppContext(), NotVipNotificationActivity.class);
        // NEW_TASK is needed because the start comes from the application context, not from an
        // activity.
        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        sfApplication.getAppContext().startActivity(intent);
    }

    /**
     * Starts the screen for a push notification, using the same class, flag and application
     * context as launchFromMessage.
     */
    public static void launchFromPush(PushNotificationMessage pushMessage) {
        Intent intent = new Intent();
        intent.putExtra("pushMessage", pushMessage);
        intent.setClass(sfApplication.getAppContext(), NotVipNotificationActivity.class);
        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        sfApplication.getAppContext().startActivity(intent);
    }

    /**
     * Cancelling the timer keeps a call screen from closing on the message timeout; it rings until
     * finish or onDestroy.
     */
    private void showVoipCall(VoipBean voipBean) {
        cancelTimer();
        startSlideAnimation();
        startRinging();
        cancelButton.setText(R.string.cancel);
        // Nickname and title are joined with no separator, so "A" and "B" display as "AB".
        contentTextView.setText(
                voipBean.getTarget_nickname() + voipBean.getTitle());

        ImageLoaderHelper.getInstance().displayImage(voipBean.getTarget_header(), headerImage);
        nameTextView.setText(voipBean.getTarget_nickname());
    }

    /**
     * Handles two independent cases: an extension message of type 4 clears its notification and
     * records a video call with the parsed uid, and a call bean is refused and recorded with its
     * own chat type.
     */
    void hangupCall(int hangupType) {
        if (message != null && message.getContent() instanceof ExtentionMessage) {
            ExtentionMessage extentionMsg = (ExtentionMessage) message.getContent();
            if (extentionMsg.getType() == 4) {

                NotificationManager notificationManager = (NotificationManager) getSystemService(
                        Context.NOTIFICATION_SERVICE);
                // The notification id is the sender id read as an integer, e.g. "12345" becomes
                // 12345.
                notificationManager.cancel(Integer.valueOf(senderId));

                ExtentionValue.FakeCallValueBean info = ExtentionValue.parseValue(
                        extentionMsg.getMsgInfo(), ExtentionValue.FakeCallValueBean.class);
                if (info != null) {
                    VoipCallMessages.insertCallRecord(info.getBeautyUid(),
                            CallType.VIDEO.getValue(), hangupType, 0, 0);
                }
            }
        }

        // The hangup type given by the caller, such as 2 from the cancel button, is stored with
        // the record.
        if (voipBean != null) {
            VoipCallMessages.refuseCall(voipBean);
            VoipCallMessages.insertCallRecord(voipBean.getTarget_uid(),
                    voipBean.getChat_type(), hangupType, 0, 0);
        }
    }

    /**
     * A cancelled Timer cannot schedule again, so the fields are nulled and startTimeout builds a
     * fresh timer and task.
     */
    public void cancelTimer() {
        if (timer != null) {
            timer.cancel();
            timer = null;
        }
        if (timerTask != null) {
            timerTask.cancel();
            timerTask = null;
        }
    }
}
