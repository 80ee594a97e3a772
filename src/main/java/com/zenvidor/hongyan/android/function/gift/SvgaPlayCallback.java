/*
 * Advances SvgaGiftQueue when an animation finishes: the next queued URL is played, or playing is
 * cleared so a later enqueue restarts playback.
 */
package com.zenvidor.hongyan.android.function.gift;

import com.opensource.svgaplayer.SVGACallback;

class SvgaPlayCallback implements SVGACallback {
    final SvgaGiftQueue owner;

    SvgaPlayCallback(SvgaGiftQueue owner) {
        this.owner = owner;
    }

    @Override
    public void onFinished() {
        if (this.owner.queue.size() > 0) {
            this.owner.playNext();
        } else {
            this.owner.playing = false;
        }
    }

    @Override
    public void b() {
    }

    @Override
    public void onStep(int frame, double percentage) {

    }
}
