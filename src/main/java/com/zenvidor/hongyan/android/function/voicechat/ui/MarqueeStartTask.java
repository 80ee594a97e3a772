/*
 * Posted by addEnvelope when no item is scrolling yet, so the item's animation starts as soon as
 * the container's queue runs this.
 */
package com.zenvidor.hongyan.android.function.voicechat.ui;

class MarqueeStartTask implements Runnable {
    final RedEnvelopeRainView owner;
    final RedEnvelopeRainView.MarqueeItem item;

    MarqueeStartTask(RedEnvelopeRainView owner, RedEnvelopeRainView.MarqueeItem item) {
        this.owner = owner;
        this.item = item;
    }

    @Override
    public void run() {
        item.startAnimation();
    }
}
