/*
 * Counts retryCount once a second on the static PhoneReceiptActivity.mHandler and finishes the
 * activity when the count reaches 60.
 */
package com.zenvidor.hongyan.android.function.voip;

class PhoneReceiptTimerTask implements Runnable {

    final PhoneReceiptActivity activity;

    PhoneReceiptTimerTask(PhoneReceiptActivity phoneReceiptActivity) {
        activity = phoneReceiptActivity;
    }

    @Override
    public void run() {
        activity.retryCount++;
        if (activity.retryCount >= 60) {
            activity.finish();
        } else {
            PhoneReceiptActivity.mHandler.postDelayed(this, 1000);
        }
    }
}
