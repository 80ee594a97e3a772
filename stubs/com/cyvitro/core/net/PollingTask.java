// Stand-in for the payment kit's result polling, written from the app's calls. It reads
// PayConfig.payStatus once a second: 1 reports success, 2 failure; still unknown after five
// reads, it reports failure (unpaid). Also looks up the kit's resources by name.
package com.cyvitro.core.net;

import android.content.Context;
import android.os.Handler;

import com.cyvitro.core.config.PayConfig;

public class PollingTask implements Runnable {
    private static final int MAX_POLLS = 5;

    private final Handler handler;
    private final PayResultListener listener;
    private int polls;

    public PollingTask(Handler handler, PayResultListener listener) {
        this.handler = handler;
        this.listener = listener;
    }

    @Override
    public void run() {
        int status = PayConfig.payStatus;
        if (status == 1) {
            listener.onSuccess();
        } else if (status == 2 || ++polls >= MAX_POLLS) {
            listener.onFail();
        } else {
            handler.postDelayed(this, 1000);
        }
    }

    public static int getResourceId(Context context, String name, String type) {
        return context.getResources().getIdentifier(name, type, context.getPackageName());
    }
}
