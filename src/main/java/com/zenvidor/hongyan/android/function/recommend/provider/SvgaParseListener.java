/*
 * Receives the result of parsing the shine animation, stores it on the provider and then fires any
 * pending ShineCallback. A parse error is ignored and leaves shineSvga null.
 */
package com.zenvidor.hongyan.android.function.recommend.provider;

import com.opensource.svgaplayer.SVGAParser;
import com.opensource.svgaplayer.SVGAVideoEntity;

class SvgaParseListener implements SVGAParser.ParseCompletion {
    final ShineBeautyProvider owner;

    SvgaParseListener(ShineBeautyProvider provider) {
        owner = provider;
    }

    @Override
    public void onComplete(SVGAVideoEntity videoItem) {
        // Assigned before the callback fires, so the binder reads the parsed entity.
        owner.shineSvga = videoItem;
        if (owner.shineCallback != null) {
            owner.shineCallback.onReady();
        }
    }

    @Override
    public void onError() {
    }
}
