/*
 * Timer task for the delayed tip. It inserts the localized tip string through the manager, then
 * cancels the manager's timer and task, so it runs at most once per timer.
 */
package com.zenvidor.hongyan.android.function.message.helper;

import com.zenvidor.hongyan.android.R;
import com.zenvidor.hongyan.android.utils.ResourceUtils;

import java.util.TimerTask;

class BeautyTipsTask extends TimerTask {
    final BeautyReplyManager manager;

    BeautyTipsTask(BeautyReplyManager beautyReplyManager) {
        this.manager = beautyReplyManager;
    }

    @Override // java.util.TimerTask, java.lang.Runnable
    public void run() {
        this.manager.insertTipsMessage(ResourceUtils.getString(R.string.str_beauty_message_tips));
        this.manager.cancelTimer();
    }
}
