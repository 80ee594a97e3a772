/*
 * Delayed step of VoipCallCallback, used when signalling was not online: it opens the outgoing
 * quick match call screen with the prepared VoipBean, then tells the manager's listener the match
 * has ended.
 */
package com.zenvidor.hongyan.android.function.voip.quickmatch;

import com.zenvidor.hongyan.android.function.voip.SingleCallActivity;
import com.zenvidor.hongyan.android.function.voip.bean.VoipBean;

class LaunchCallRunnable implements Runnable {
    final VoipBean voipBean;
    final VoipCallCallback callback;

    LaunchCallRunnable(VoipCallCallback voipCallCallback, VoipBean voipBean) {
        this.callback = voipCallCallback;
        this.voipBean = voipBean;
    }

    @Override
    public void run() {
        SingleCallActivity.startQuickMatchOutgoing(this.callback.manager.mContext, this.voipBean);
        this.callback.manager.listener.onMatchEnd();
    }
}
