/*
 * Drives the timed red envelope flow in a chat room. showPrepare posts an upcoming envelope into
 * the marquee, startRedEnvelope counts down to the start time, and the envelope dialog opens when
 * the window starts. Opening the envelope from the dialog sends a draw request, and its callback
 * fills the dialog with the amount or the expired state. A device-to-server clock offset,
 * refreshed from the room detail and from every heartbeat, turns server times into device time.
 * The countdown and the request callback are static, so all instances share one of each, and
 * release cancels the timer and stops heartbeat updates.
 */
package com.zenvidor.hongyan.android.function.voicechat.controller;

import android.content.Context;
import android.graphics.Paint;
import android.os.CountDownTimer;
import android.view.View;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.zenvidor.hongyan.android.R;
import com.zenvidor.hongyan.android.function.voicechat.ChatRoomDetailFragment;
import com.zenvidor.hongyan.android.function.voicechat.RoomDetailListener;
import com.zenvidor.hongyan.android.function.voicechat.bean.ChatRoomDetailBean;
import com.zenvidor.hongyan.android.function.voicechat.bean.GetRedEnvelopeBean;
import com.zenvidor.hongyan.android.function.voicechat.bean.RoomHeartBeatBean;
import com.zenvidor.hongyan.android.function.voicechat.message.RedEnvelopePrepareMessage;
import com.zenvidor.hongyan.android.function.voicechat.request.DrawRedEnvelopeRequest;
import com.zenvidor.hongyan.android.function.voicechat.ui.GetRedEnvelopeActivity;
import com.zenvidor.hongyan.android.function.voicechat.ui.RedEnvelopeDialog;
import com.zenvidor.hongyan.android.function.voicechat.ui.RedEnvelopePrepareView;
import com.zenvidor.hongyan.android.function.voicechat.ui.RedEnvelopeRainView;
import com.zenvidor.hongyan.android.utils.callback.BaseRequest;
import com.zenvidor.hongyan.android.utils.callback.RequestError;

import java.lang.ref.WeakReference;
import java.util.Calendar;
import java.util.Date;
import java.util.TimeZone;

/**
 * 聊天室广播红包
 */
public class ChatRoomBottomController implements RedEnvelopeRainView.OnMarqueeRemovedListener,
        View.OnClickListener, RoomDetailListener, HeartBeatManager.HeartBeatObserver {

    /**
     * Static, so it outlives this controller; it reaches the fragment only through a weak
     * reference and is cleared by cancelCountDown.
     */
    private static RedEnvelopeCountDown countDownTimer;
    /**
     * Replaced on each startRedEnvelope, so every new envelope starts with a fresh done flag.
     * While it is still null, tapping open does nothing.
     */
    private static RedEnvelopeRequestCallback requestCallback;
    private View view;
    private ChatRoomDetailFragment fragment;
    private RedEnvelopeDialog dialog;
    private RedEnvelopeRainView rainView;
    private long startTime;
    private long endTime;
    private String giverName;
    private String giverAvatar;
    private int roomId;
    private int redEnvelopeId;
    private String blessing;
    private TextView counterView;
    private RelativeLayout contentLayout;
    private RedEnvelopePrepareView prepareView;
    /**
     * Device clock minus server clock in milliseconds; 0 until the first room detail or heartbeat
     * arrives.
     */
    private long timeOffset;
    private long serverTime;


    public ChatRoomBottomController(ChatRoomDetailFragment fragment, View containerView) {
        this.fragment = fragment;
        this.view = containerView;

        prepareView = containerView.findViewById(R.id.view_red_envelope);

        // The dialog gets this controller as its click listener, so its buttons land in onClick.
        dialog = new RedEnvelopeDialog(fragment.getContext(), this);
        counterView = containerView.findViewById(R.id.tv_red_envelop_counter);
        contentLayout = containerView.findViewById(R.id.layout_content);

        rainView = new RedEnvelopeRainView(fragment.getContext(), contentLayout, R.id.rl_title_bar);

        // Keeps the clock offset current through heartbeats; release removes this observer.
        HeartBeatManager.getInstance().addObserver(this);
    }


    @Override
    public void onItemRemoved(View view, RedEnvelopeRainView.MarqueeItem item) {
    }

    public void hideCounter() {
        counterView.setVisibility(View.GONE);
    }

    public void dismissDialog() {
        if (dialog.isShowing()) {
            dialog.dismiss();
        }
    }

    public void release() {
        if (countDownTimer != null) {
            countDownTimer.cancel();
            countDownTimer = null;
        }
        HeartBeatManager.getInstance().removeObserver(this);
    }

    public void showDialog() {
        // Converts the window length from seconds to milliseconds; start 100 and end 130 give
        // 30,000.
        long interval = (endTime - startTime) * 1000;
        // Dismissed first so a dialog already on screen is shown again with the current envelope.
        if (dialog.isShowing()) {
            dialog.dismiss();
        }
        dialog.showRedEnvelope(giverName, interval, roomId, redEnvelopeId, blessing);
    }

    @Override
    public void onClick(View v) {
        int id = v.getId();
        switch (id) {
            case R.id.iv_close:
                dialog.dismiss();
                break;
            case R.id.iv_open:
                if (requestCallback != null) {
                    requestCallback.openRedEnvelope();
                }
                break;
            case R.id.tv_counter:
                // Opens the detail screen only after the dialog is marked finished, which happens
                // once a draw succeeds or fails.
                if (dialog.finished) {
                    GetRedEnvelopeActivity.start(fragment.getContext(), roomId, redEnvelopeId);
                }
                break;
            default:

                break;
        }
    }


    /**
     * 红包领取请求
     */
    private static class RedEnvelopeRequestCallback implements BaseRequest.ResponseListener<GetRedEnvelopeBean> {
        private DrawRedEnvelopeRequest request;
        private WeakReference<Context> contextRef;
        private WeakReference<ChatRoomDetailFragment> fragmentRef;
        private boolean done = false;


        public RedEnvelopeRequestCallback(Context context, ChatRoomDetailFragment fragment, int roomId, int redId) {
            contextRef = new WeakReference<>(context);
            fragmentRef = new WeakReference<>(fragment);
            request = new DrawRedEnvelopeRequest(roomId, redId, this);
        }

        /**
         * Sends at most one draw at a time and none after a success; done stays false after an
         * error.
         */
        public void openRedEnvelope() {
            if (!done && !request.isLoading()) {
                request.get2();
            }
        }

        @Override
        public void onSuccess(GetRedEnvelopeBean data) {
            // Set before the attachment check, so a result that arrives after the fragment is gone
            // still blocks any later draw.
            this.done = true;

            if (contextRef.get() == null || fragmentRef.get() == null || !fragmentRef.get().isAdded() ||
                    fragmentRef.get().isDetached()) {
                return;
            }

            ChatRoomDetailFragment fragment = fragmentRef.get();
            // Posts the cheer text as a room comment only when the server sends one and show_cheer
            // is 1.
            if (data.getCheer() != null && data.getShow_cheer() == 1) {
                fragment.sendComment(data.getCheer());
            }

            // Reads the dialog through the fragment's current controller instead of a captured
            // one, and changes it only while it is showing.
            RedEnvelopeDialog dialog = fragmentRef.get()
                    .getBottomController().dialog;
            if (dialog.isShowing()) {
                dialog.cancelTimer();
                dialog.openButton.setVisibility(View.GONE);
                dialog.grabLayout.setVisibility(View.VISIBLE);
                dialog.outdatedText.setVisibility(View.GONE);
                dialog.grabText.setText(data.getMoney() + "");
                dialog.counterText.setText(dialog.getContext().getString(R.string.red_envelop_detail));
                dialog.counterText.setPaintFlags(Paint.UNDERLINE_TEXT_FLAG);
                dialog.opened = true;
                // finished lets the next tap on the counter text open the detail screen.
                dialog.finished = true;
            }
        }

        @Override
        public void onError2(RequestError data) {
            if (contextRef.get() == null || fragmentRef.get() == null || !fragmentRef.get().isAdded() ||
                    fragmentRef.get().isDetached()) {
                return;
            }
            RedEnvelopeDialog dialog = fragmentRef.get().getBottomController().dialog;
            if (dialog.isShowing()) {
                dialog.cancelTimer();
                dialog.openButton.setVisibility(View.GONE);
                dialog.grabLayout.setVisibility(View.GONE);
                // Shows the expired state instead of an amount, and also marks the dialog finished
                // so its detail link works.
                dialog.outdatedText.setVisibility(View.VISIBLE);
                dialog.counterText.setText(dialog.getContext().getString(R.string.red_envelop_detail));
                dialog.finished = true;
                dialog.counterText.setPaintFlags(Paint.UNDERLINE_TEXT_FLAG);
            }
        }
    }

    /**
     * 红包倒计时
     */
    private static class RedEnvelopeCountDown extends CountDownTimer {
        private WeakReference<ChatRoomDetailFragment> fragmentRef;

        /**
         * @param millisInFuture    The number of millis in the future from the call
         *                          to {@link #start()} until the countdown is done and {@link #onFinish()}
         *                          is called.
         */
        public RedEnvelopeCountDown(long millisInFuture, ChatRoomDetailFragment fragment) {
            super(millisInFuture, 1000);
            fragmentRef = new WeakReference<>(fragment);
        }


        @Override
        public void onFinish() {
            // Returns without showing the dialog when the fragment is gone or detached.
            if (fragmentRef.get() == null || fragmentRef.get().isDetached() || !fragmentRef.get().isAdded()) {
                return;
            }
            ChatRoomBottomController controller = fragmentRef.get().getBottomController();

            controller.showDialog();
            controller.hideCounter();
        }

        @Override
        public void onTick(long millisUntilFinished) {
            if (fragmentRef.get() != null) {
                // When the fragment is no longer attached, the shared timer is cancelled instead
                // of updating views.
                if ((fragmentRef.get().isDetached() || !fragmentRef.get().isAdded())) {
                    fragmentRef.get().getBottomController().cancelCountDown();
                } else {
                    // Whole seconds by truncation, so 7,999 ms left shows 7.
                    fragmentRef.get().getBottomController().updateCounter((int) (millisUntilFinished / 1000));
                }
            }

        }
    }

    /**
     * 显示下一个红包的提示消息
     */
    public void showPrepare(RedEnvelopePrepareMessage data) {
        // The start time arrives in seconds and is shown as HH:mm in the device's default time
        // zone, so 9:05 shows as 09:05. No clock offset is applied here.
        Date date = new Date(data.getStartTime() * 1000L);

        Calendar cr = Calendar.getInstance();
        cr.setTimeZone(TimeZone.getDefault());
        cr.setTime(date);
        int hour = cr.get(Calendar.HOUR_OF_DAY);
        int minute = cr.get(Calendar.MINUTE);
        String msg = String.format("%02d:%02d", hour, minute);
        rainView.addEnvelope(data.getGiverName(), msg, data.getRoomName(), data.getRoomID(),
                data.getRedEnvelopeID());
    }

    /**
     * 时间窗口打开红包提示
     */
    public void startRedEnvelope(int startSeconds, int endSeconds, String name, String avatar, int roomId, int redId
            , String blessing) {
        long serverStartTime = startSeconds * 1000L;
        long currentStartTime = System.currentTimeMillis();

        // Server start time minus the current server time. With a start of 1,000,000 ms, a device
        // time of 995,000 and an offset of 2,000 (device ahead), this gives 7,000 ms.
        long timeRemain = serverStartTime - currentStartTime + timeOffset;

        long endTimeStamp = endSeconds * 1000L;

        // Once server time is past the end of the window, the envelope is dropped and every field
        // is left unchanged.
        if (currentStartTime > endTimeStamp + timeOffset) {
            return;
        }

        this.startTime = startSeconds;
        this.endTime = endSeconds;
        this.giverName = name;
        this.giverAvatar = avatar;
        this.roomId = roomId;
        this.redEnvelopeId = redId;
        this.blessing = blessing;
        requestCallback = new RedEnvelopeRequestCallback(fragment.getContext(), fragment, this.roomId,
                this.redEnvelopeId);
        // Only one countdown may run, so any earlier one is cancelled before a new one starts or
        // the dialog opens at once.
        cancelCountDown();
        // The window is already open, so the dialog is shown straight away with no countdown.
        if (timeRemain <= 0) {
            dismissDialog();
            hideCounter();
            showDialog();
            return;
        }
        countDownTimer = new RedEnvelopeCountDown(timeRemain, fragment);
        // Uses the same truncation as onTick, so the prepare tip and the counter agree.
        int seconds = (int) (timeRemain / 1000);
        updateCounter(seconds);
        prepareView.setTips(seconds);
        prepareView.playEnterAnimation();
        countDownTimer.start();
    }

    public void cancelCountDown() {
        if (countDownTimer != null) {
            countDownTimer.cancel();
            countDownTimer = null;
        }
    }

    public void updateCounter(int seconds) {
        counterView.setVisibility(View.VISIBLE);
        counterView.setText(String.format(fragment.getString(R.string.red_envelop_counter), seconds));
    }

    @Override
    public void onRoomDetail(ChatRoomDetailBean data) {
        serverTime = fragment.getRoomDetail().getServer_time();
        // Recomputes the offset from the room detail's server time each time room detail arrives.
        timeOffset = System.currentTimeMillis() - serverTime;
    }

    @Override
    public void onHeartBeat(RoomHeartBeatBean bean) {
        // The heartbeat's server time is scaled by 1000 to milliseconds before the offset is
        // computed.
        serverTime = bean.getServer_time() * 1000L;
        timeOffset = System.currentTimeMillis() - serverTime;
    }
}
