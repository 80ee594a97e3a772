package com.zenvidor.hongyan.android.utils.image2;

import android.graphics.Color;

/**
 * Settings of one blur: source size, blur radius, down-sampling ratio and a tint laid over it.
 */
class BlurOptions {
    int width;
    int height;
    /**
     * A downSampling of 1 keeps the source size, and a TRANSPARENT tint leaves the colours
     * unchanged.
     */
    int radius = 25;
    int downSampling = 1;
    int color = Color.TRANSPARENT;
}
