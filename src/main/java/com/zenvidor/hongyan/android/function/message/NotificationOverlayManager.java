/*
 * Shows a single floating window over other apps for incoming IM messages, push notifications and
 * call invitations, through one lazily created instance. showMessage and showPushMessage store the
 * current message or push (clearing the other) and the sender id, then fill either the wake-up
 * card or the notification card from the Rong user cache, the message payload or a user-info
 * request. A Timer hands a timeout to the main-looper handler after 15 seconds, while the ringing
 * cases loop a ringtone and count seconds on the same handler up to 60. dismiss cancels both,
 * removes the cards and stops the ringtone.
 */
package com.zenvidor.hongyan.android.function.message;

import android.app.NotificationManager;
import android.content.Context;
import android.graphics.Color;
import android.graphics.PixelFormat;
import android.media.MediaPlayer;
import android.os.Build;
import android.os.Handler;
import android.os.Looper;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.zenvidor.hongyan.android.R;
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
import com.zenvidor.hongyan.android.utils.ImageUtils;
import com.zenvidor.hongyan.android.utils.ResourceUtils;
import com.zenvidor.hongyan.android.utils.image.ImageLoaderHelper;
import com.zenvidor.hongyan.android.utils.callback.PushNotifier;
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

/**
 * Overlay window for incoming messages, push notifications and call invitations.
 */
public class NotificationOverlayManager extends OnlineNotificationWindow implements View.OnClickListener {
    private WindowManager windowManager;
    private WindowManager.LayoutParams layoutParams;
    private View notificationView;
    private View wakeUpView;
    /**
     * Set when either card is added to the window manager and cleared only by removeViews. While
     * it is true, neither show method adds a view, so a new card appears only after dismiss.
     */
    private boolean viewAttached = false;
    private UserInfo rongUserInfo;
    CircleImageView headerView;
    private ImageView wakeUpBeautyImage;
    HongyanImUserInfo hongyanUserInfo;
    String senderId;
    TextView nameView;
    private TextView contentView;
    private TextView pushContentView;
    private Button cancelButton;
    private Button lookButton;
    private Button wakeUpLookButton;
    private TextView wakeUpNicknameView;
    private LinearLayout wakeUpLabelLayout;
    private RelativeLayout notificationLayout;
    /**
     * The show methods set one of pushMessage and message and clear the other. onClick takes the
     * push path when message is null.
     */
    private PushNotificationMessage pushMessage;
    private Message message;
    /**
     * Created by getInstance; the private constructor means every caller shares this object's
     * views, timers and current message.
     */
    private static NotificationOverlayManager instance;
    /**
     * Holds the countdown most recently posted by startRinging; stopRinging removes callbacks for
     * this reference only.
     */
    private static Runnable countdownRunnable;
    private ImageView wakeUpCloseImage;

    private TimerTask timerTask;
    private Timer timer;
    private MediaPlayer ringPlayer;
    /**
     * Set when a type 7 extension message is shown. While it is non-null, dismiss cancels all
     * notifications, onClick routes to MainActivity and endCall refuses the call. stopRinging sets
     * it back to null.
     */
    private VoipBean voipBean;
    /**
     * Incremented once per tick by CountdownRunnable2, which compares it against 60.
     */
    int countdownSeconds = 0;
    /**
     * Built on the main looper; the countdown reposts itself here and WakeUpTimeoutTask sends it
     * message 1 from the Timer thread.
     */
    Handler handler =new ImHandler(this , Looper.getMainLooper()) ;


    /**
     * Uses the application context rather than an activity's, and builds the window layout
     * parameters once for both cards.
     */
    private NotificationOverlayManager() {
        this.context = sfApplication.getAppContext();
        initLayoutParams();
    }

    /**
     * Tears down in this order: pending timeout, attached cards, all notifications (only while a
     * call invite is set), then ringtone and countdown. voipBean has to be checked before
     * stopRinging, because stopRinging nulls it.
     */
    public void dismiss() {
        cancelTimeout();
        removeViews();
        if (voipBean != null){
            NotificationManager manager = (NotificationManager) sfApplication.getAppContext().getSystemService(Context.NOTIFICATION_SERVICE);
            manager.cancelAll();
        }
        stopRinging();

    }
    /**
     * Base-class hook; closing the window runs the same teardown as dismiss.
     */
    @Override
    void closeWindow() {
        dismiss();
    }

    public static NotificationOverlayManager getInstance() {
        if (instance == null) {
            instance = new NotificationOverlayManager();
        }
        return instance;
    }


    /**
     * Attaches the notification card first, so the views used below are bound. A type 7 extension
     * message becomes a call invite and returns before startTimeout, so no 15-second timeout is
     * scheduled for invites. Other messages get the timeout, a name and portrait, and the given
     * text, and the checks below may then override the title or start ringing.
     */
    private void showNotification(String message) {
        showNotificationView();
        if (this.message != null && this.message.getContent() instanceof ExtentionMessage) {
            ExtentionMessage msg = (ExtentionMessage) this.message.getContent();
            if (msg.getType() == 7) {
                voipBean = new Gson().fromJson(msg.getMsgInfo(), VoipBean.class);
                showVoipInvite(voipBean);
                return;
            }
        }
        startTimeout();
        // A cache miss goes to fetchUserInfo, which requests the sender's info through
        // ImUserInfoMapRequest with an ImUserInfoCallback.
        rongUserInfo = RongContext.getInstance().getUserInfoFromCache(senderId);
        if (rongUserInfo != null) {
            nameView.setText(rongUserInfo.getName());
            if (rongUserInfo.getPortraitUri() != null) {
                ImageUtils.displayImage(rongUserInfo.getPortraitUri().toString(), headerView);
            }
        } else {
            fetchUserInfo();
        }
        contentView.setText(message);

        //如果是推送消息 并且是扩展自定义消息 并且类型是来访推送 标题显示 有人来访
        if (pushMessage != null && pushMessage.getObjectName().equals("HY:extention")) {
            // Push type 4 stops any previous ringing before starting again, so the old player is
            // released before startRingtone replaces it. The 15-second timeout stays scheduled on
            // this path.
            int pushType = AppConfig.getPushType(pushMessage);
            if (pushType == 3) {
                nameView.setText(ResourceUtils.getString(R.string.title_who_visit_me));
                headerView.setImageResource(R.drawable.who_see_me);
            }else if (pushType == 4){
                stopRinging();
                startRinging();
            }
        }
        //收到私信消息是扩展自定义消息时 并且类型是来访消息 标题显示 有人来访
        if (this.message != null && this.message.getContent() instanceof ExtentionMessage) {
            ExtentionMessage msg = (ExtentionMessage) this.message.getContent();
            if (msg.getType() == 3) {
                nameView.setText(ResourceUtils.getString(R.string.title_who_visit_me));
                headerView.setImageResource(R.drawable.who_see_me);
            }else if (msg.getType() == 4){
                // For a type 4 message the timeout scheduled above is cancelled, leaving only the
                // 60-second countdown and the buttons to end the ringing.
                cancelTimeout();
                stopRinging();
                startRinging();
            }
        }
    }

    // 15秒后向handler发送超时消息
    private void startTimeout() {
        // Cancelling first keeps at most one timer pending when cards are shown back to back.
        cancelTimeout();
        timer = new Timer();
        timerTask = new WakeUpTimeoutTask(this);
        timer.schedule(timerTask, 15000);
    }
    /**
     * Does nothing for a null timer or task, so it may run before any timeout exists. Both are
     * nulled so that the next start creates fresh ones.
     */
    private void cancelTimeout() {
        handler.removeCallbacks(null);
        if (null != timer) {
            timer.cancel();
            timer = null;
        }
        if (null != timerTask) {
            timerTask.cancel();
            timerTask = null;
        }
    }

    /**
     * Stops any ringing first, which also clears voipBean, then records the message and its sender
     * as current. Type 9 extension messages use the wake-up card; all others go through
     * showNotification with the text from AppConfig.getMessageText.
     */
    public void showMessage(Message message){
        stopRinging();
        this.message = message;
        this.pushMessage = null;
        this.senderId = message.getSenderUserId();
        if(message.getContent() instanceof ExtentionMessage && ((ExtentionMessage) message.getContent()).getType() == 9){
            showWakeUpView();
        }else {
            showNotification(AppConfig.getMessageText(message));
        }
    }

    /**
     * Entry point for pushes. It clears the stored message, so onClick opens the push chat and
     * endCall skips the message branch. The sender id comes from the push.
     */
    public void showPushMessage(PushNotificationMessage message){
        stopRinging();
        this.pushMessage = message;
        this.message = null;
        this.senderId = message.getSenderId();
        showNotification(AppConfig.getPushNotificationText(message));
    }

    /**
     * Expects the notification views to be bound, as showNotification does before calling it. It
     * starts ringing and the countdown. The content text is the target nickname followed directly
     * by the title, with no separator added.
     */
    public void showVoipInvite(VoipBean bean){
        startRinging();
        contentView.setText(bean.getTarget_nickname() + bean.getTitle());
        ImageLoaderHelper.getInstance().displayImage(bean.getTarget_header(), headerView);
        nameView.setText(bean.getTarget_nickname());
    }

    /**
     * Replaces the static countdown reference, posts the countdown to run at once, and starts the
     * looping ringtone.
     */
    private void startRinging() {
        countdownRunnable = new CountdownRunnable2(this);
        handler.post(countdownRunnable);
        startRingtone();
    }
    /**
     * Stops and releases the player and nulls it, so the next start creates a new one. Removing
     * countdownRunnable ends the per-second ticks. voipBean is cleared too, so code that needs the
     * invite must read it before this runs.
     */
    private void stopRinging() {
        if (ringPlayer != null) {
            ringPlayer.stop();
            ringPlayer.release();
            ringPlayer = null;
        }
        handler.removeCallbacks(countdownRunnable);
        voipBean = null;
    }

    /**
     * Records the end of a call with the given status; onClick passes 2 and the countdown passes
     * 11. For a type 4 message, senderId must be a numeric string, because it is parsed with
     * Integer.valueOf as the notification id to cancel. For a call invite, the call is refused and
     * a record is logged with the invite's chat type.
     */
    void endCall(int status){

        if (this.message != null && this.message.getContent() instanceof ExtentionMessage){
            ExtentionMessage msg = (ExtentionMessage) this.message.getContent();
            if (msg.getType() == 4){
                NotificationManager manager = (NotificationManager) sfApplication.getAppContext().getSystemService(Context.NOTIFICATION_SERVICE);
                manager.cancel(Integer.valueOf(this.senderId));
                // 记录视频通话
                ExtentionValue.FakeCallValueBean fakeCall = ExtentionValue.parseValue(msg.getMsgInfo(), ExtentionValue.FakeCallValueBean.class);
                // A null result from parseValue skips the record, but the notification is still
                // cancelled.
                if (fakeCall != null){
                    VoipCallMessages.insertCallRecord(fakeCall.getBeautyUid(),CallType.VIDEO.getValue(),status,0,0);
                }
            }
        }
        if (voipBean != null){
            VoipCallMessages.refuseCall(voipBean);
            VoipCallMessages.insertCallRecord(voipBean.getTarget_uid(),voipBean.getChat_type(),status,0,0);
        }

    }
    /**
     * Inflates and binds the wake-up card once, then reuses it. Labels are replaced only when the
     * new list is non-empty; with an empty or null list, the previous labels stay. Listeners are
     * recreated on every show so they carry the current bean.
     */
    private void showWakeUpView() {
        if(wakeUpView == null){
            wakeUpView = LayoutInflater.from(context).inflate(R.layout.wake_up_message_view, null);
            wakeUpCloseImage = (ImageView) wakeUpView.findViewById(R.id.wake_up_close_image);
            wakeUpBeautyImage = (ImageView) wakeUpView.findViewById(R.id.wake_up_beauty_image);
            wakeUpNicknameView = (TextView) wakeUpView.findViewById(R.id.wake_up_nickname_beauty);
            wakeUpLabelLayout = (LinearLayout) wakeUpView.findViewById(R.id.wake_up_ll_label);
            wakeUpLookButton = (Button) wakeUpView.findViewById(R.id.wake_up_btn_look);
            pushContentView = (TextView) wakeUpView.findViewById(R.id.tv_pushContent);

        }
        // viewAttached is shared with the notification card, so this card is added only when no
        // card is attached.
        if(wakeUpView.getParent() == null && !viewAttached){
            windowManager.addView(wakeUpView, layoutParams);
            viewAttached = true;
        }
        // 获取新人唤醒or在线用户提醒推送的通知
        ExtentionValue.WakeUpOrOnlineValueBean bean = ExtentionValue.parseValue(((ExtentionMessage) message.getContent()).getMsgInfo(), ExtentionValue.WakeUpOrOnlineValueBean.class);

        wakeUpNicknameView.setText(bean.getNickName());
        pushContentView.setText(bean.getPushContent());
        ImageLoaderHelper.getInstance().displayImageWithOptions(bean.getPortrait(),wakeUpBeautyImage, ImageUtils.getDisplayOptions());
        if (bean.getLabel() != null && bean.getLabel().size() > 0) {
            wakeUpLabelLayout.removeAllViews();
            for (int i = 0; i < bean.getLabel().size(); i++) {
                TextView labelTextView = new TextView(context);
                labelTextView.setText((CharSequence) bean.getLabel().get(i));
                // Each label gets 4 dp of horizontal and 1 dp of vertical padding, converted to
                // pixels.
                labelTextView.setPadding(DensityUtils.dipToPx(4.0F), DensityUtils.dipToPx(1.0F), DensityUtils.dipToPx(4.0F), DensityUtils.dipToPx(1.0F));
                labelTextView.setTextColor(Color.WHITE);
                labelTextView.setBackgroundResource(R.drawable.label_beauty_bg);
                labelTextView.setTextSize(TypedValue.COMPLEX_UNIT_SP, 9);
                LinearLayout.LayoutParams labelLp = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.WRAP_CONTENT, LinearLayout.LayoutParams.WRAP_CONTENT);
                // Only labels after the first get a 4 dp left margin, so the first label sits
                // flush with the layout's edge.
                if(i>0){
                    labelLp.leftMargin = DensityUtils.dipToPx(4.0F);
                }
                labelTextView.setLayoutParams(labelLp);
                wakeUpLabelLayout.addView(labelTextView);
            }
        }
        // Wake-up cards always get the 15-second timeout.
        startTimeout();
        wakeUpCloseImage.setOnClickListener(new ImCloseClickListener(this));
        wakeUpLookButton.setOnClickListener(new ImWakeUpChatClickListener(this,bean));
        wakeUpView.setOnClickListener(new ImOnlineChatClickListener(this,bean));
    }


    /**
     * The card and the look button open MainActivity for a call invite or the chat for a stored
     * message, and the push chat when there is no message; then all notifications are cancelled
     * and the overlay is dismissed. Cancel posts a HangupEvent and calls endCall before dismiss,
     * because dismiss clears voipBean through stopRinging.
     */
    @Override
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.look_btn:
            case R.id.notification_rl:

                if(message != null){
                    if(voipBean != null) {
                        // 跳转到首页处理呼叫
                        MainActivity.startWithVoip(context,voipBean);
                    }else {
                        openMessageChat();
                    }
                }else {
                    openPushChat();
                }
                NotificationManager nm = (NotificationManager) sfApplication.getAppContext().getSystemService(Context.NOTIFICATION_SERVICE);
                nm.cancelAll();
                dismiss();
                break;
            case R.id.cancel_btn:
                sfApplication.postEvent(new HangupEvent());
                endCall(2);
                dismiss();
                break;

        }

    }

    /**
     * WindowManager.removeView throws IllegalArgumentException for a view that is not attached,
     * and that exception is ignored here. This makes the method usable whichever card, if any, is
     * showing.
     */
    private void removeViews() {
        if(notificationView != null){
            try {
                windowManager.removeView(notificationView);
            } catch (IllegalArgumentException ignored){}
        }
        if(wakeUpView != null){
            try {
                windowManager.removeView(wakeUpView);
            } catch (IllegalArgumentException ignored){}
        }
        viewAttached = false;
    }

    /**
     * Uses the application-overlay window type from Android O on and the system-alert type before
     * it. The window spans the screen width, wraps its height and sits at the top. It takes no
     * focus, and touches outside it reach the windows behind.
     */
    private void initLayoutParams() {
        windowManager = (WindowManager) context.getSystemService(Context.WINDOW_SERVICE);
        int type = WindowManager.LayoutParams.TYPE_SYSTEM_ALERT;
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
            type = WindowManager.LayoutParams.TYPE_APPLICATION_OVERLAY;
        }
        layoutParams = new WindowManager.LayoutParams(
                ViewGroup.LayoutParams.MATCH_PARENT,
                ViewGroup.LayoutParams.WRAP_CONTENT,
                type,
                WindowManager.LayoutParams.FLAG_NOT_FOCUSABLE |
                        WindowManager.LayoutParams.FLAG_NOT_TOUCH_MODAL |
                        WindowManager.LayoutParams.FLAG_ALT_FOCUSABLE_IM,
                 PixelFormat.TRANSLUCENT);
        layoutParams.gravity = Gravity.TOP;
        layoutParams.windowAnimations = R.style.notification_view_style;
    }
    /**
     * Binds the card's views and shares the name and header views with the base class through
     * nicknameView and avatarView. The wake-up section inside this layout is hidden, and every
     * clickable part routes to onClick.
     */
    private void bindNotificationViews() {
        nameView = (TextView) notificationView.findViewById(R.id.name_tv);
        contentView = (TextView) notificationView.findViewById(R.id.content_tv);
        cancelButton = (Button) notificationView.findViewById(R.id.cancel_btn);
        lookButton = (Button) notificationView.findViewById(R.id.look_btn);
        headerView = (CircleImageView) notificationView.findViewById(R.id.header_civ);
        nicknameView = nameView;
        avatarView = headerView;
        notificationLayout = (RelativeLayout) notificationView.findViewById(R.id.notification_rl);
        notificationView.findViewById(R.id.rl_wake_up_online).setVisibility(View.GONE);

        notificationLayout.setOnClickListener(this);
        cancelButton.setOnClickListener(this);
        lookButton.setOnClickListener(this);
        notificationView.setOnClickListener(this);
    }
    /**
     * Inflates the card on first use; later calls reuse it and only attach it again if it is
     * detached.
     */
    private void showNotificationView() {
        if(notificationView == null){
            notificationView = LayoutInflater.from(context).inflate(R.layout.notification_view_layout, null);
            bindNotificationViews();
        }
        if(notificationView.getParent() == null && !viewAttached){
            windowManager.addView(notificationView, layoutParams);
            viewAttached = true;
        }
    }

    /**
     * Hands the cached Rong user, the base-class userInfo and the current message to PushNotifier.
     */
    private void openMessageChat() {
        PushNotifier.openMessage(rongUserInfo, userInfo, message);
    }
    private void openPushChat() {
        PushNotifier.openPushMessage(rongUserInfo,userInfo,pushMessage);
    }

    /**
     * Sets the base-class targetId to the sender before requesting a one-element id list.
     */
    private void fetchUserInfo() {
        List<String> targetIds = new ArrayList<>();
        targetIds.add(senderId);
        targetId = senderId;

        new ImUserInfoMapRequest(targetIds, new ImUserInfoCallback(this)).get2();
    }
    /**
     * Creates a new player from the bundled ring resource on each call and loops it until
     * stopRinging releases it.
     */
    private void startRingtone() {
        ringPlayer = MediaPlayer.create(context, R.raw.ring_invitecall);
        ringPlayer.setLooping(true);
        ringPlayer.start();
    }
}
