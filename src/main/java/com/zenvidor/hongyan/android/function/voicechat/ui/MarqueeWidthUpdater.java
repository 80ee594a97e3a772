/*
 * Posted from the RedEnvelopeRainView constructor to copy the container's laid-out width into the
 * owner's width field, which addEnvelope passes to each new item as its start offset.
 */
package com.zenvidor.hongyan.android.function.voicechat.ui;

import android.widget.RelativeLayout;

class MarqueeWidthUpdater implements Runnable {
    final RedEnvelopeRainView owner;
    final RelativeLayout layout;

    MarqueeWidthUpdater(RedEnvelopeRainView owner, RelativeLayout container) {
        this.owner = owner;
        this.layout = container;
    }

    @Override
    public void run() {
        owner.width = this.layout.getWidth();
    }
}
