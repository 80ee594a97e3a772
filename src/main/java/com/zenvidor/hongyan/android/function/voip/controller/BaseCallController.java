/*
 * Runs the shared call clock for call controllers. startTimer resets the counters and posts a
 * TimerRunnable that reposts itself every second on a static Handler. Each tick updates the
 * elapsed seconds, requests a charge at the start of each billed minute, updates the time text and
 * notifies the TimeListener. The call is ended through CallProxy when the time limit is passed,
 * the balance cannot cover the next minute, or the count outruns the charged minutes. voipBean
 * must be set before the first tick, because the runnable reads it every time.
 */
package com.zenvidor.hongyan.android.function.voip.controller;

import android.os.Handler;
import android.text.TextUtils;
import android.view.View;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.zenvidor.hongyan.android.R;
import com.zenvidor.hongyan.android.application.sfApplication;
import com.zenvidor.hongyan.android.db.DbManager;
import com.zenvidor.hongyan.android.function.voip.CallEndReason;
import com.zenvidor.hongyan.android.function.voip.CallProxy;
import com.zenvidor.hongyan.android.function.voip.CallSource;
import com.zenvidor.hongyan.android.function.voip.VoipManager;
import com.zenvidor.hongyan.android.function.voip.bean.CallInfoBean;
import com.zenvidor.hongyan.android.function.voip.bean.VoipBean;
import com.zenvidor.hongyan.android.function.voip.call.CallRecordManager;
import com.zenvidor.hongyan.android.function.voip.call.ChargingManager;
import com.zenvidor.hongyan.android.log.AppLogger;
import com.zenvidor.hongyan.android.utils.ResourceUtils;
import com.zenvidor.hongyan.android.utils.ToastUtils;
import com.zenvidor.hongyan.android.utils.ToastUtils2;

import io.agora.AgoraAPIOnlySignal;
import io.agora.rtc.RtcEngine;

public abstract class BaseCallController {
    public TimeListener timeListener;
    protected ModeListener modeListener;
    /**
     * Static, so all controllers share one handler, and removeCallbacksAndMessages(null) clears
     * every pending task on it, not only this instance's timer.
     */
    protected static Handler handler = new Handler();
    private static Runnable timerTask;
    protected VoipBean voipBean;
    protected RtcEngine rtcEngine;
    protected AgoraAPIOnlySignal signal;
    /**
     * Elapsed call seconds: set to 1 on the first tick, then advanced by the wall-clock seconds
     * since the previous tick.
     */
    protected int callSeconds = 0;
    private long chargeStartTime = 0;
    /**
     * Minutes already sent for charging; each tick compares it with the minute index (callSeconds
     * - 1) / 60.
     */
    protected int chargedMinutes = 0;
    private long startTime = 0;
    /**
     * Epoch seconds at the end of the previous tick, used to measure the gap to the next one.
     */
    private long lastTickTime = 0;

    /**
     * A null reason returns at once; otherwise any text found is toasted and all pending handler
     * tasks, the timer included, are removed.
     */
    public void showCallEndTip(CallEndReason reason) {
        if (reason == null) {
            return;
        }
        String tips = "";
        switch (reason) {
            case CANCEL:
            case REJECT:
            case NO_RESPONSE:
            case BUSY_LINE:
                tips = ResourceUtils.getString2(R.string.voip_mo_cancel);
                break;
            case REMOTE_CANCEL:
                tips = ResourceUtils.getString2(R.string.voip_remote_cancel);
                break;
            case REMOTE_BUSY_LINE:
            case REMOTE_REJECT:
            case REMOTE_NO_RESPONSE:
                tips = ResourceUtils.getString2(R.string.voip_mt_busy);
                break;

            case REMOTE_HANGUP:
            case HANGUP:
            case NETWORK_ERROR:// 网络异常
            case HANGUP_SYSTEM:
            case CHARGING_FAILURE:
            case INSUFFICIENT_BALANCE:
                tips = ResourceUtils.getString2(R.string.str_voip_talk_end);
                // Within this group, network error and insufficient balance get their own texts,
                // and the rest fall back to the remote-cancel text when VoipManager reports the
                // call never connected.
                if (reason == CallEndReason.NETWORK_ERROR) {
                    tips = ResourceUtils.getString2(R.string.str_network_error);
                } else if (reason == CallEndReason.INSUFFICIENT_BALANCE) {
                    tips = ResourceUtils.getString2(R.string.str_call_end);
                }else if (!VoipManager.getInstance().isConnected()) {
                    tips = ResourceUtils.getString2(R.string.voip_remote_cancel);
                }
                break;
            case FORCE_CLOSE:
                // If the server-supplied reason is null or empty, the isEmpty check below
                // suppresses the toast.
                tips = VoipManager.getInstance().getVoipBean().getForce_close_reason();
                break;
            case CANNOT_CONN:
            case REMOTE_NETWORK_ERROR:
                tips = ResourceUtils.getString2(R.string.tips_voip_cannot_conn);
                break;
            case REMOTE_ENGINE_UNSUPPORTED:
                tips = ResourceUtils.getString2(R.string.tips_agora_low_version);
                break;
            case REMOTE_OFFLINE:
                tips = ResourceUtils.getString2(R.string.tips_voip_remote_offline);
                break;
        }
        if (!TextUtils.isEmpty(tips)) {
            ToastUtils2.showToast(tips);
        }
        handler.removeCallbacksAndMessages(null);
    }

    /**
     * The first tick is only queued by post, so when this runs on the handler's thread, startTime
     * is already set by the time the tick reads it.
     */
    public void startTimer(TextView timeView) {
        handler.removeCallbacksAndMessages(null);
        chargeStartTime = 0;
        chargedMinutes = 0;
        startTime = 0;
        lastTickTime = 0;
        callSeconds = 0;
        timerTask = new TimerRunnable(timeView);
        handler.post(timerTask);
        startTime = System.currentTimeMillis() / 1000;
    }

    /**
     * The system hang-up fires once the count passes the limit, so one second is taken off: with
     * one-second ticks and a limit of 60, the timer stops at 61 and this reports 60. The zero
     * guard keeps the result from going negative.
     */
    public int getAdjustedSeconds(CallEndReason reason) {
        if (CallEndReason.HANGUP_SYSTEM.equals(reason) && callSeconds > 0) {
            return callSeconds - 1;
        }
        return callSeconds;
    }

    public long getStartTime() {
        return startTime;
    }

    public int getChargedMinutes(CallEndReason reason) {
        return chargedMinutes;
    }
    /**
     * Replaces the view's layout params with new match-parent params, discarding its earlier size
     * and other margins.
     */
    public void setBottomMargin(View view, int margin){
        RelativeLayout.LayoutParams params = new RelativeLayout.LayoutParams(RelativeLayout.LayoutParams.MATCH_PARENT,RelativeLayout.LayoutParams.MATCH_PARENT);
        params.bottomMargin=margin;
        view.setLayoutParams(params);
    }
    public interface ModeListener{
        void onModeChanged(boolean isMute,boolean isFloat);
    }
    public interface TimeListener {
        void onTick(int seconds);
    }
    /**
     * Detaches the engine listener and drops pending handler tasks, so no further ticks reach this
     * controller.
     */
    public void release(){
        VoipManager.getInstance().setEngineListener(null);
        handler.removeCallbacksAndMessages(null);
        timerTask = null;
        timeListener = null;
        timerTask=null;
    }

    private class TimerRunnable implements Runnable {
        private TextView timeView;

        public TimerRunnable(TextView textView) {
            timeView = textView;
        }

        @Override
        public void run() {
            // A late tick advances the count by the real gap, e.g. 3 when it runs 3 seconds late,
            // rather than by 1.
            if (callSeconds == 0) {
                callSeconds = 1;
            } else {
                callSeconds += System.currentTimeMillis() / 1000 - lastTickTime;
            }
            // A limit of 0 or less means no limit. Returning without reposting stops the timer.
            if (voipBean.getLimit_time() > 0 && (voipBean.getLimit_time() - callSeconds) < 0) {
                CallProxy.getInstance().onCallDisconnected(CallEndReason.HANGUP_SYSTEM);
                return;
            }

            // Charging happens when the minute index equals chargedMinutes, i.e. on the first tick
            // of each minute: seconds 1, 61 and 121 give indexes 0, 1 and 2. MATCH-source calls
            // skip this branch.
            if (((callSeconds - 1) / 60 - chargedMinutes == 0)
                    && voipBean.getSource() != CallSource.MATCH.getValue()) {
                // From the second minute on, the balance must cover the price. If it does not, the
                // count steps back one second and the call ends without charging.
                if (callSeconds > 1) {
                    int gold = VoipManager.getInstance().getVoipBean().getPrice();
                    int currentGold = ChargingManager.getInstance().getGold();
                    if (currentGold < gold) {// 余额不足，结束通话
                        callSeconds--;
                        CallProxy.getInstance().onCallDisconnected(CallEndReason.INSUFFICIENT_BALANCE);
                        ToastUtils.showToastRes(R.string.str_call_end);
                        return;
                    }
                }
                // request charging
                chargedMinutes++;
                chargeStartTime = System.currentTimeMillis() / 1000;
                // Only on the first tick is a call record written: dial-back calls go through
                // CallRecordManager, and other calls update the database only while VoipManager
                // reports the user has not joined.
                if (callSeconds == 1) {
                    CallInfoBean callInfoBean = new CallInfoBean(voipBean.getChannel_id(), voipBean
                            .getChannel_time(), chargedMinutes, 1, startTime, callSeconds);
                    // 添加通话记录
                    if (voipBean.getSource() == CallSource.DIAL_BACK.getValue()) {
                        CallRecordManager.getInstance().saveLocalRecord(callInfoBean);
                    } else if (!VoipManager.getInstance().isUserJoined()) {
                        DbManager.getInstance(sfApplication.getAppContext()).updateCallInfo
                                (callInfoBean, null);
                    }
                }
                // The charge start is in epoch seconds, and the last argument is the current time
                // in milliseconds.
                ChargingManager.getInstance().requestCharging(voipBean.getChannel_id(),
                        voipBean.getChannel_time(), chargedMinutes, chargeStartTime,
                        System.currentTimeMillis());
            } else if ((callSeconds - 1 < 0) || ((callSeconds - 1) / 60 - chargedMinutes > 0)) {
                CallProxy.getInstance().onCallDisconnected(CallEndReason.HANGUP);
                return;
            }
            AppLogger.log("voip", "time:" + callSeconds + ",chagingTime:" + chargedMinutes);
            // From one hour on, the elapsed time is shown as h:mm:ss (3725 gives 1:02:05). Below
            // that, the text shows the absolute distance to the limit: a limit of 600 at 90
            // seconds gives 08:30, and a limit of 0 shows the elapsed time, 01:30.
            if (callSeconds >= 3600) {
                timeView.setText(String.format("%d:%02d:%02d", callSeconds / 3600, callSeconds %
                        3600 / 60, callSeconds % 60));
            } else {
                timeView.setText(String.format("%02d:%02d", Math.abs(voipBean.getLimit_time() -
                        callSeconds) % 3600 / 60, Math.abs(voipBean.getLimit_time() - callSeconds)
                        % 60));
            }
            timeView.setVisibility(View.VISIBLE);
            //每秒回调一次
            if (timeListener != null) {
                timeListener.onTick(callSeconds);
            }
            // lastTickTime is recorded after queueing, so the next tick measures its gap from this
            // moment.
            handler.postDelayed(this, 1000);
            lastTickTime = System.currentTimeMillis() / 1000;
        }
    }

    public void setTimeListener(TimeListener timeListener) {
        this.timeListener = timeListener;
    }
}
