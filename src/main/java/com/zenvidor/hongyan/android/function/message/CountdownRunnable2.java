/*
 * Counts ringing seconds on the owner's handler and reposts itself every 1000 ms. The first run is
 * posted without delay and counts 1, so the 60th run comes about 59 seconds later; that run ends
 * the call with status 11 and dismisses the overlay.
 */
package com.zenvidor.hongyan.android.function.message;

/**
 * Counts ringing seconds; ends the call after 60 seconds.
 */
class CountdownRunnable2 implements Runnable{

    final NotificationOverlayManager owner;
    CountdownRunnable2(NotificationOverlayManager owner) {
        this.owner = owner;
    }

    @Override
    public void run() {
        owner.countdownSeconds++;
        if(owner.countdownSeconds >= 60){
            owner.endCall(11);
            owner.dismiss();
        }else {
            owner.handler.postDelayed(this, 1000);
        }
    }
}
