/*
 * Singleton owning a Handler bound to the Looper of the thread that first calls getInstance, plus
 * two Runnable slots.
 */
package com.zenvidor.hongyan.android.audioplay;

import android.os.Handler;

public class DelayedHandler {


    private long firstDelay = 900;
    private long secondDelay = 1560;

    private static DelayedHandler instance;
    Runnable firstTask;
    Runnable secondTask;
    Handler handler = new Handler();



    public static synchronized DelayedHandler getInstance() {
        if (instance == null) {
            instance = new DelayedHandler();
        }
        return instance;
    }



    public void release() {
        if (handler != null) {
            handler.removeCallbacks(firstTask);
            handler.removeCallbacks(secondTask);
            // Nulling the handler makes a second release skip removal, and clearing instance lets
            // getInstance build a fresh one.
            handler = null;
        }
        instance = null;
    }
}
