/*
 * Timer task that posts an empty message with what 1 to the notification view's main-looper
 * handler.
 */
package com.zenvidor.hongyan.android.function.message;

import java.util.TimerTask;

class NotificationTimeoutTask extends TimerTask{

    final FakeCallNotificationView fakeCallView;

    NotificationTimeoutTask(FakeCallNotificationView fakeCallView){
        this.fakeCallView=fakeCallView;
    }
    @Override
    public void run() {

        fakeCallView.handler.sendEmptyMessage(1);
    }
}
