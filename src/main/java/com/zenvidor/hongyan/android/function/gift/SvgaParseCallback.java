/*
 * Receives the result of parsing one queued SVGA URL. On success it wraps the video in an
 * SVGADrawable and starts it in the queue's view, leaving the advance to SvgaPlayCallback; on
 * error it moves on itself.
 */
package com.zenvidor.hongyan.android.function.gift;

import com.zenvidor.hongyan.android.log.AppLogger;
import com.opensource.svgaplayer.SVGADrawable;
import com.opensource.svgaplayer.SVGAParser;
import com.opensource.svgaplayer.SVGAVideoEntity;

class SvgaParseCallback implements SVGAParser.ParseCompletion {
    final SvgaGiftQueue owner;

    SvgaParseCallback(SvgaGiftQueue owner) {
        this.owner = owner;
    }

    @Override
    public void onComplete(SVGAVideoEntity videoItem) {
        SVGADrawable drawable = new SVGADrawable(videoItem);
        this.owner.svgaView.setImageDrawable(drawable);
        this.owner.svgaView.startAnimation();
    }

    @Override
    public void onError() {
        // No play-finished callback follows a parse failure, so it ends the item as that would.
        AppLogger.log("svga parser err");
        // With nothing left, playing goes false so the next enqueue starts playback again.
        if (this.owner.queue.size() > 0) {
            this.owner.playNext();
        } else {
            this.owner.playing = false;
        }
    }
}
