/*
 * Restarts the blue voice frame animation, stopping it first if it is running so start begins the
 * run over.
 */
package com.zenvidor.hongyan.android.function.voicechat.controller;

class RestartFirstAnimationTask implements Runnable {
    final PkController owner;

    RestartFirstAnimationTask(PkController controller) {
        owner = controller;
    }

    @Override
    public void run() {
        if (owner.blueVoiceFrames.isRunning()) {
            owner.blueVoiceFrames.stop();
        }
        owner.blueVoiceFrames.start();
    }
}
