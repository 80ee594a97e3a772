/*
 * Restarts the red voice frame animation, stopping it first if it is running so start begins the
 * run over.
 */
package com.zenvidor.hongyan.android.function.voicechat.controller;

class RestartSecondAnimationTask implements Runnable {
    final PkController owner;

    RestartSecondAnimationTask(PkController controller) {
        owner = controller;
    }

    @Override
    public void run() {
        if (owner.redVoiceFrames.isRunning()) {
            owner.redVoiceFrames.stop();
        }
        owner.redVoiceFrames.start();
    }
}
