package com.zenvidor.hongyan.android.application;

import com.zenvidor.hongyan.android.function.account.AccountManager;
import com.zenvidor.hongyan.android.function.voip.VoipCallMessages;
import com.zenvidor.hongyan.android.utils.ToastUtils2;

final class VoipStatusCheckRunnable implements Runnable {
    @Override
    public void run() {
        // When guide or notice has been shown and the network is up, startCall runs and this
        // check repeats every 60000 ms (one minute). Otherwise deferredTask runs once, without
        // piling up duplicate posts.
        if ((AccountManager.getInstance().isGuideShown()
                || AccountManager.getInstance().isNoticeShown())
                && ToastUtils2.isNetworkConnected(sfApplication.getAppContext())) {
            VoipCallMessages.startCall();
            sfApplication.mainHandler.postDelayed(this, 60000L);
        } else {
            sfApplication.mainHandler.removeCallbacks(sfApplication.deferredTask);
            sfApplication.mainHandler.post(sfApplication.deferredTask);
        }
    }
}
