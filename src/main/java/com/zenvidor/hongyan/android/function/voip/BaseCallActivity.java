/*
 * Base screen for call activities. It keeps the window in a call-screen mode and reacts to call
 * events by scheduling or cancelling a single join runnable on the main-thread handler. When a
 * channel is joined and VoipManager reports the user joined, a MicroPosCallback is posted. A call
 * event, a disconnect, or finishing in onStop removes it again. onCallStateChanged only marks the
 * channel as joined for subclasses.
 */
package com.zenvidor.hongyan.android.function.voip;

import android.content.Context;
import android.os.Bundle;
import android.os.Handler;
import android.os.PowerManager;

import com.zenvidor.hongyan.android.activity.SystemBarTintActivity;

public class BaseCallActivity extends SystemBarTintActivity implements CallEventListener {
    /**
     * Set to true by any call state change, whatever the state value.
     */
    protected boolean channelJoined = false;
    Handler mHandler = new Handler();
    /**
     * Reset to 0 only when onCallEvent clears a pending join runnable; nothing in this class
     * increments it.
     */
    int retryCount = 0;
    /**
     * Holds the most recently posted MicroPosCallback so it can be removed. It is null until a
     * join happens with the user already joined, and null again after onCallEvent.
     */
    private Runnable joinRunnable;

    public BaseCallActivity() {
    }

    @Override
    public void onChannelJoined(String channel) {
        // The channel name is ignored; posting depends only on the joined flag, which
        // CallBalanceCallback sets when an incoming call is answered with enough balance.
        boolean callTo = VoipManager.getInstance().isUserJoined();
        if(callTo){
            this.joinRunnable = new MicroPosCallback(this);
            this.mHandler.post(this.joinRunnable);
        }

    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        this.getWindow().setFlags(128, 128);
        this.getWindow().addFlags(2621440);
        PowerManager powerManager = (PowerManager)this.getSystemService(Context.POWER_SERVICE);
        // briefly acquire a wake lock to turn the screen on
        if (!powerManager.isScreenOn()) {
            PowerManager.WakeLock wakeLock = powerManager.newWakeLock(268435462, "bright");
            wakeLock.acquire();
            wakeLock.release();
        }

    }

    @Override
    protected void onStop() {
        super.onStop();
        if (this.isFinishing()) {
            // Callbacks are dropped only when the activity is really finishing, so a stop without
            // finishing leaves the join runnable queued.
            this.mHandler.removeCallbacks(this.joinRunnable);
        }

    }

    @Override
    public void onCallConnected() {
    }

    @Override
    public void onCallStateChanged(int state) {
        this.channelJoined = true;
    }

    @Override
    public void onCallDisconnected(CallEndReason reason) {
        this.mHandler.removeCallbacks(this.joinRunnable);
    }

    @Override
    public void onCallEvent(int event, CallType callType) {
        if (this.joinRunnable != null) {
            this.mHandler.removeCallbacks(this.joinRunnable);
            this.joinRunnable = null;
            this.retryCount = 0;
        }

    }
}
