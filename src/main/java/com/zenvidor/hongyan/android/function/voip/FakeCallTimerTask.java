/*
 * Self-rescheduling one-second tick on the activity's mHandler that counts up startOffset. At 60
 * ticks it finishes the activity, unless vipDialog is showing; in that case it stops rescheduling
 * and the screen stays open.
 */
package com.zenvidor.hongyan.android.function.voip;

class FakeCallTimerTask implements Runnable {

    final FakeCallActivity activity;

    FakeCallTimerTask(FakeCallActivity fakeActivity) {
        activity = fakeActivity;
    }

    @Override
    public void run() {
        activity.startOffset++;
        if (activity.startOffset >= 60) {
            // 弹窗显示时停止计时，否则超时关闭
            if (activity.vipDialog != null && activity.vipDialog.isShowing()) {
                return;
            }
            activity.finish();
            return;
        }
        activity.mHandler.postDelayed(this, 1000);
    }
}
