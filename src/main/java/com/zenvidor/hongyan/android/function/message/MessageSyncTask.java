package com.zenvidor.hongyan.android.function.message;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;

/**
 * Watches the screen state while a lock-screen notice is shown: once the user unlocks the device
 * the notice has done its job and the listener is asked to finish the screen.
 */
public class MessageSyncTask extends BroadcastReceiver {
    private final Context context;
    private ResultListener listener;
    private boolean started;

    public interface ResultListener {
        void onNothing();

        void finishActivity();
    }

    public MessageSyncTask(Context context) {
        this.context = context;
    }

    public void setListener(ResultListener listener) {
        this.listener = listener;
    }

    /**
     * The flag makes repeated start calls register only once and lets stop pair with exactly one
     * registration.
     */
    public void start() {
        if (!this.started) {
            IntentFilter filter = new IntentFilter(Intent.ACTION_USER_PRESENT);
            filter.addAction(Intent.ACTION_SCREEN_OFF);
            this.context.registerReceiver(this, filter);
            this.started = true;
        }
    }

    /**
     * unregisterReceiver throws for a receiver that is not registered, so stop without start does
     * nothing.
     */
    public void stop() {
        if (this.started) {
            this.context.unregisterReceiver(this);
            this.started = false;
        }
    }

    @Override
    public void onReceive(Context context, Intent intent) {
        // Broadcasts that arrive before setListener are ignored.
        if (this.listener == null) {
            return;
        }
        // Only an unlock finishes the screen; screen off reports onNothing.
        if (Intent.ACTION_USER_PRESENT.equals(intent.getAction())) {
            this.listener.finishActivity();
        } else {
            this.listener.onNothing();
        }
    }
}
