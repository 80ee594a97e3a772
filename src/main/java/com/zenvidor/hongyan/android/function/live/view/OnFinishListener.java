/*
 * RepeatSendButton calls this when its count reaches zero or when stopAndFinish ends the
 * countdown.
 */
package com.zenvidor.hongyan.android.function.live.view;

public interface OnFinishListener {

    void onFinish();
}
