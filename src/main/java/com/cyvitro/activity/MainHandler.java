package com.cyvitro.activity;

import android.os.Handler;
import android.os.Looper;

/**
 * Handler of a pay screen, used by the result polling.
 */
final class MainHandler extends Handler {
    final PayBaseActivity activity;

    MainHandler(PayBaseActivity activity, Looper looper) {
        // Messages run on the given looper rather than on the thread that builds the handler.
        super(looper);
        this.activity = activity;
    }
}
