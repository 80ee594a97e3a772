/*
 * Posted by addEnvelope when other items are already scrolling, so the new item starts its
 * animation after a 200 ms start delay.
 */
package com.zenvidor.hongyan.android.function.voicechat.ui;

class MarqueeDelayedStartTask implements Runnable {
    final RedEnvelopeRainView owner;
    final RedEnvelopeRainView.MarqueeItem item;

    MarqueeDelayedStartTask(RedEnvelopeRainView owner, RedEnvelopeRainView.MarqueeItem item) {
        this.owner = owner;
        this.item = item;
    }

    @Override
    public void run() {
        item.startDelayedAnimation(200);
    }
}
