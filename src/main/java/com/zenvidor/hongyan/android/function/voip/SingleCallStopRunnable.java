/*
 * Deferred task that resets the shared VoipManager singleton; the activity it holds is not used.
 */
package com.zenvidor.hongyan.android.function.voip;

class SingleCallStopRunnable implements Runnable {
    final SingleCallActivity activity;

    SingleCallStopRunnable(SingleCallActivity activity) {
        this.activity = activity;
    }

    @Override
    public void run() {
        VoipManager.getInstance().reset();
    }
}
