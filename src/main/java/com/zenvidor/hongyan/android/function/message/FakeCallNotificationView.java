/*
 * Shows an in-app banner over the current activity for an incoming message, fake call or VoIP
 * call, and routes taps on it to the matching screen. showNotification inflates the banner once
 * onto the window's decor view, fills it by message type, schedules a timeout and slides it in.
 * The timeout runs on a java.util.Timer whose NotificationTimeoutTask posts to the main-looper
 * handler. onClick and hangUp act on the message and beans saved by the last showNotification
 * call. UserInfoLoadCallback fills the name and avatar later when the sender is not cached.
 */
package com.zenvidor.hongyan.android.function.message;

import android.app.Activity;
import android.app.NotificationManager;
import android.content.Context;
import android.os.Handler;
import android.os.Looper;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.FrameLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.zenvidor.hongyan.android.R;
import com.zenvidor.hongyan.android.activity.MainActivity;
import com.zenvidor.hongyan.android.application.sfApplication;
import com.zenvidor.hongyan.android.common.bean.HangupEvent;
import com.zenvidor.hongyan.android.function.detail.BeautyVisitedListActivity;
import com.zenvidor.hongyan.android.function.message.bean.ExtentionValue;
import com.zenvidor.hongyan.android.function.message.bean.HongyanImUserInfo;
import com.zenvidor.hongyan.android.function.message.provide.ExtentionMessage;
import com.zenvidor.hongyan.android.function.message.request.ImUserInfoMapRequest;
import com.zenvidor.hongyan.android.function.voip.CallType;
import com.zenvidor.hongyan.android.function.voip.VoipCallMessages;
import com.zenvidor.hongyan.android.function.voip.bean.VoipBean;
import com.zenvidor.hongyan.android.utils.AppConfig;
import com.zenvidor.hongyan.android.utils.ImageLoader;
import com.zenvidor.hongyan.android.utils.KeyboardUtils;
import com.zenvidor.hongyan.android.utils.ResourceUtils;
import com.zenvidor.hongyan.android.utils.callback.PushNotifier;
import com.google.gson.Gson;

import de.hdodenhof.circleimageview.CircleImageView;

import io.rong.imkit.RongContext;
import io.rong.imlib.model.Message;
import io.rong.imlib.model.UserInfo;

import java.util.ArrayList;
import java.util.List;
import java.util.Timer;
import java.util.TimerTask;

public class FakeCallNotificationView implements View.OnClickListener {

    private Activity activity;

    private Timer timer;
    private TimerTask timerTask;

    protected View notificationView;
    private TextView contentText;
    private Button cancelButton;
    private Button lookButton;
    /**
     * headerView, nameText, userInfo and senderId are package-visible because UserInfoLoadCallback
     * writes the fetched sender details into them.
     */
    CircleImageView headerView;
    TextView nameText;
    HongyanImUserInfo userInfo;
    private UserInfo rongUserInfo;
    /**
     * Always the message from the last showNotification call, so a newer message changes what both
     * buttons act on.
     */
    private Message message;
    String senderId;

    private com.nineoldandroids.animation.ObjectAnimator slideAnimator;

    private RelativeLayout wakeUpLayout;//唤醒提示
    private RelativeLayout notificationLayout;
    /**
     * fakeCallValue and voipBean are set only by type 4 and type 7 messages and are never cleared
     * for other types.
     */
    private ExtentionValue.FakeCallValueBean fakeCallValue;
    private VoipBean voipBean;
    /**
     * Bound to the main looper so NotificationTimeoutTask, running on the Timer thread, hands its
     * work back to the UI thread.
     */
    Handler handler = new DismissHandler(this, Looper.getMainLooper());

    public FakeCallNotificationView(Activity mActivity) {
        activity=mActivity;
    }

    /*
     * UI & UI operation
     * ===============================================================================================
     * */
    @Override
    public void onClick(View v) {
        // The cancel button hangs up with end type 2 before hiding; the look button and a tap
        // anywhere else on the banner take the other branch.
        if (v.getId() == R.id.cancel_btn) {
            hangUp(2);
            dismiss();
        } else {
            //跳转到对应会话
            if (message.getContent() instanceof ExtentionMessage) {
                // Type 3 opens the visitor list, types 4 and 7 go through MainActivity with the
                // bean parsed when shown, and any other extension type only dismisses.
                if (((ExtentionMessage) message.getContent()).getType() == 3) {
                    //进入谁看过我
                    BeautyVisitedListActivity.startActivity(sfApplication.getAppContext());
                } else if (((ExtentionMessage) message.getContent()).getType() == 4) {
                    MainActivity.startWithFakeCall(activity, fakeCallValue);
                } else if (((ExtentionMessage) message.getContent()).getType() == 7) {
                    MainActivity.startWithVoip(activity, voipBean);
                }
            } else {
                // Plain IM messages open through PushNotifier with the Rong cache entry and the
                // fetched user info, either of which may be null.
                PushNotifier.openMessage(rongUserInfo, userInfo,message);
            }
            dismiss();
        }
    }

    private void bindViews() {
        nameText = (TextView) notificationView.findViewById(R.id.name_tv);
        contentText = (TextView) notificationView.findViewById(R.id.content_tv);
        cancelButton = (Button) notificationView.findViewById(R.id.cancel_btn);
        lookButton = (Button) notificationView.findViewById(R.id.look_btn);
        headerView = (CircleImageView) notificationView.findViewById(R.id.header_civ);
        wakeUpLayout = (RelativeLayout) notificationView.findViewById(R.id.rl_wake_up_online);
        notificationLayout = (RelativeLayout) notificationView.findViewById(R.id.notification_rl);
        // All three listeners land in onClick, which tells them apart by view id.
        cancelButton.setOnClickListener(this);
        lookButton.setOnClickListener(this);
        notificationView.setOnClickListener(this);
    }

    private void startSlideAnimation() {
        // Cancelling a running slide first lets a quick second notification restart the animation
        // from the top.
        if (slideAnimator != null) {
            slideAnimator.cancel();
            slideAnimator = null;
        }
        // The banner moves from 500 px above its resting place down to 0 over 500 ms.
        slideAnimator = com.nineoldandroids.animation.ObjectAnimator.ofFloat(notificationView, "translationY", -500.0F, 0.0F);
        slideAnimator.setDuration(500L);
        slideAnimator.start();
    }

    /*
     * Timer operation
     * ===============================================================================================
     * */
    final void cancelTimers() {
        handler.removeCallbacks(null);
        // Both the Timer and its task are cancelled and nulled, so scheduleTimeout can create
        // fresh ones.
        if (timer != null) {
            timer.cancel();
            timer = null;
        }
        if (timerTask != null) {
            timerTask.cancel();
            timerTask = null;
        }
    }

    public void dismiss() {
        cancelTimers();
        // The banner is only hidden; it stays attached and is reused by the next showNotification.
        if (notificationView != null) {
            notificationView.setVisibility(View.GONE);
        }
    }

    /*
     * Show fake call/new message notification
     * ===============================================================================================
     * */
    //在当前Activity的decorView上加了一层
    public void showNotification(final Message msg) {

        // Stored first because every branch below and later clicks read this field.
        this.message = msg;
        // Inflated and attached to the decor view only on the first call, and bindViews runs once
        // with it.
        if (notificationView == null) {
            notificationView = LayoutInflater.from(activity).inflate(R.layout.notification_view_layout, null);
            FrameLayout.LayoutParams params = new FrameLayout.LayoutParams(
                    ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);
            // A top margin of the status bar height places the banner just below the status bar.
            params.topMargin = KeyboardUtils.getStatusBarHeight((Context) activity);
            ((ViewGroup) activity.getWindow().getDecorView()).addView(notificationView, params);

            bindViews();
        }

        notificationView.setVisibility(View.VISIBLE);

        // Type 9 extension messages leave both layouts as they are; every other message shows the
        // normal layout and hides the wake-up one.
        if (!(this.message.getContent() instanceof ExtentionMessage)
                || ((ExtentionMessage) this.message.getContent()).getType() != 9) {
            wakeUpLayout.setVisibility(View.GONE);
            notificationLayout.setVisibility(View.VISIBLE);
        }

        //按消息类型设置自动消失的时间
        if (message.getContent() instanceof ExtentionMessage
                && (((ExtentionMessage) message.getContent()).getType() == 4
                || ((ExtentionMessage) message.getContent()).getType() == 7)) {
            // Type 4 rings for the bean's ringDuration in seconds, e.g. 20 becomes 20000 ms, with
            // 15000 ms when parseValue returns null; type 7 gets 60000 ms and everything else
            // 15000 ms.
            if (((ExtentionMessage) message.getContent()).getType() == 4) {
                fakeCallValue = ExtentionValue.parseValue(((ExtentionMessage) message.getContent()).getMsgInfo(), ExtentionValue.FakeCallValueBean.class);
                if (null != fakeCallValue) {
                    scheduleTimeout(fakeCallValue.getRingDuration() * 1000L);
                } else {
                    scheduleTimeout(15000);
                }
            } else if (((ExtentionMessage) message.getContent()).getType() == 7) {
                // Parsed with Gson directly; the result is used below only when it is non-null.
                voipBean = new Gson().fromJson(((ExtentionMessage) message.getContent()).getMsgInfo(), VoipBean.class);
                scheduleTimeout(60000);
            }

        } else {
            scheduleTimeout(15000);
        }


        startSlideAnimation();

        // Kept in a field so hangUp and UserInfoLoadCallback can read the sender later.
        senderId = message.getSenderUserId();
        String content;
        if (message.getContent() instanceof ExtentionMessage) {
            if (((ExtentionMessage) message.getContent()).getType() == 3) {
                //点击进入谁看过我
                headerView.setImageResource(R.drawable.who_see_me);
                nameText.setText(ResourceUtils.getString2(R.string.title_who_visit_me));
                // The parseValue result is null-checked here, as for type 4.
                ExtentionValue.WhoSeeMeValueBean whoSeeMeValue = ExtentionValue.parseValue(((ExtentionMessage) this.message.getContent()).getMsgInfo(), ExtentionValue.WhoSeeMeValueBean.class);
                if (null != whoSeeMeValue) {
                    contentText.setText(String.format(ResourceUtils.getString2(R.string.str_who_see_message_desc),
                            String.valueOf(whoSeeMeValue.getNum())));
                }
            } else if (((ExtentionMessage) message.getContent()).getType() == 4) {
                // Types 4 and 7 take header, name and digest from the bean parsed above; with a
                // null bean the previous banner contents stay.
                if (null != fakeCallValue) {
                    ImageLoader.displayImage(fakeCallValue.getHeader(), headerView);
                    nameText.setText(fakeCallValue.getName());
                    contentText.setText(AppConfig.getMessageDigest(message));
                }
            } else if (((ExtentionMessage) message.getContent()).getType() == 7) {
                if (null != voipBean) {
                    ImageLoader.displayImage(voipBean.getTarget_header(), headerView);
                    nameText.setText(voipBean.getTarget_nickname());
                    contentText.setText(AppConfig.getMessageDigest(message));
                }
            }
        } else {
            // Name and portrait come from RongIM's cache. On a miss, the sender is requested with
            // a one-element id list and UserInfoLoadCallback fills them in later, while the digest
            // is shown at once.
            rongUserInfo = RongContext.getInstance().getUserInfoFromCache(senderId);
            content = AppConfig.getMessageDigest(message);
            if (rongUserInfo != null) {
                nameText.setText(rongUserInfo.getName());
                if (rongUserInfo.getPortraitUri() != null) {
                    ImageLoader.displayImage(rongUserInfo.getPortraitUri().toString(), headerView);
                }
            } else {
                List<String> sidlist = new ArrayList<>();
                sidlist.add(senderId);
                new ImUserInfoMapRequest(
                        sidlist,
                        new UserInfoLoadCallback(this))
                        .get2();
            }
            contentText.setText(content);
        }
    }

    /**
     * endType goes straight into the call record; onClick passes 2 for a cancel.
     */
    private void hangUp(int endType) {

        if (message != null && message.getContent() instanceof ExtentionMessage) {
            ExtentionMessage extentionMsg = (ExtentionMessage) message.getContent();

            // For type 4 it cancels the system notification whose id is the sender id read as an
            // integer, records a video call for the parsed beauty uid, then posts HangupEvent.
            if (extentionMsg.getType() == 4) {
                //取消
                NotificationManager manager = null;
                manager = (NotificationManager) sfApplication.getAppContext().getSystemService(Context.NOTIFICATION_SERVICE);
                manager.cancel(Integer.valueOf(senderId));
                //记录通话结束
                ExtentionValue.FakeCallValueBean cancelValue = ExtentionValue.parseValue(extentionMsg.getMsgInfo(),
                        ExtentionValue.FakeCallValueBean.class);
                if (null != cancelValue) {
                    VoipCallMessages.insertCallRecord(cancelValue.getBeautyUid(), CallType.VIDEO.getValue(), endType, 0, 0);
                }
                //广播结束服务
                sfApplication.postEvent(new HangupEvent());
            }

        }
        // voipBean is kept from an earlier type 7 message. This branch runs only while the shown
        // message is itself a type 7 message.
        if (voipBean != null && message != null && message.getContent() instanceof ExtentionMessage
                && ((ExtentionMessage) message.getContent()).getType() == 7) {
            // The call is refused, then recorded with the bean's target uid and chat type, and
            // HangupEvent is posted.
            VoipCallMessages.refuseCall(voipBean);
            VoipCallMessages.insertCallRecord(voipBean.getTarget_uid(), voipBean.getChat_type(), endType, 0, 0);
            sfApplication.postEvent(new HangupEvent());
        }
    }


    private void scheduleTimeout(long delay) {
        // Cancelling first keeps at most one pending timeout, so a new notification replaces the
        // previous countdown.
        cancelTimers();
        timer = new Timer();
        timerTask = new NotificationTimeoutTask(this);
        timer.schedule(timerTask, delay);
    }

    /**
     * 停止计时并清除activity引用
     */
    public void release() {
        // Stops any pending timeout, then drops the activity reference held since construction.
        cancelTimers();
        activity = null;
    }

}
