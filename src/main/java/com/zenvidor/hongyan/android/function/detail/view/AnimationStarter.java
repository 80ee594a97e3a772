/*
 * Runnable that starts the given AnimationDrawable when it runs, so the start can be posted; the
 * stored button is never read by run.
 */
package com.zenvidor.hongyan.android.function.detail.view;

import android.graphics.drawable.AnimationDrawable;

class AnimationStarter implements Runnable {
    final PlayingButton button;
    final AnimationDrawable drawable;

    AnimationStarter(PlayingButton button, AnimationDrawable drawable) {
        this.button = button;
        this.drawable = drawable;
    }

    @Override
    public void run() {
        drawable.start();
    }
}
