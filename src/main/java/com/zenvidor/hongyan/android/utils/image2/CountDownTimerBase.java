/*
 * Wraps CountDownTimer so subclasses get ticks through onTimerTick and the finish event through
 * onFinishWithTarget, which receives the object held by targetRef. Because the reference is weak,
 * the timer does not keep that object alive. onFinish skips the call when targetRef is unset or
 * its object has been collected.
 */
package com.zenvidor.hongyan.android.utils.image2;

import android.os.CountDownTimer;

import java.lang.ref.WeakReference;

public abstract class CountDownTimerBase extends CountDownTimer {

    private WeakReference<Object> targetRef;

    public CountDownTimerBase(long millisInFuture, long countDownInterval) {
        super(millisInFuture, countDownInterval);
    }

    @Override
    public void onFinish() {
        if (this.targetRef != null && this.targetRef.get() != null) {
            this.onFinishWithTarget(this.targetRef.get());
        }

    }

    @Override
    public void onTick(long millisUntilFinished) {
        this.onTimerTick(millisUntilFinished);
    }

    /**
     * Does nothing by default; override it to react to each tick.
     */
    protected void onTimerTick(long millisUntilFinished) {
    }

    protected abstract void onFinishWithTarget(Object target);
}
