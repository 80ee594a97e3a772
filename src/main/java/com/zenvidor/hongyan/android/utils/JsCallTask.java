package com.zenvidor.hongyan.android.utils;

/**
 * Runs the page's request on the UI thread: the web page asks to be closed.
 */
final class JsCallTask implements Runnable {
    final JSUtils jsUtils;

    JsCallTask(JSUtils jsUtils) {
        this.jsUtils = jsUtils;
    }

    @Override
    public void run() {
        // Skips finish when the activity is already closing, so it isn't finished twice.
        if (!jsUtils.activity.isFinishing()) {
            jsUtils.activity.finish();
        }
    }
}
