/*
 * Finishes binding for a row that wanted the shine animation before parsing completed. When
 * notified, it wraps the now-parsed entity in a drawable, sets it on the remembered view and
 * starts playback.
 */
package com.zenvidor.hongyan.android.function.recommend.provider;

import com.opensource.svgaplayer.SVGADrawable;
import com.opensource.svgaplayer.SVGAImageView;

class ShineSvgaBinder implements ShineBeautyProvider.ShineCallback {
    final ShineBeautyProvider owner;
    final SVGAImageView svgaView;

    ShineSvgaBinder(ShineBeautyProvider provider, SVGAImageView view) {
        owner = provider;
        svgaView = view;
    }

    @Override
    public void onReady() {
        // SvgaParseListener assigns shineSvga before calling onReady, so the entity is available
        // here.
        SVGADrawable drawable = new SVGADrawable(owner.shineSvga);
        svgaView.setImageDrawable(drawable);
        svgaView.startAnimation();
    }
}
