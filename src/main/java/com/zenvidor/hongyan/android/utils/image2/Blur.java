/*
 * Offers a builder for blur settings. Blur.create returns a BlurBuilder, whose setters write the
 * radius and down-sampling ratio into one BlurOptions object. load wraps a bitmap in a BlurTask,
 * and execute runs the blur synchronously through BlurUtils.blur and returns the result. Each task
 * shares the builder's BlurOptions instance, so later setter calls also change tasks already
 * loaded.
 */
package com.zenvidor.hongyan.android.utils.image2;

import android.content.Context;
import android.graphics.Bitmap;
import android.view.View;

public class Blur {

    private static final String EMPTY_TAG = "";


    public static BlurBuilder create(Context context) {
        return new BlurBuilder(context);
    }

    public static class BlurBuilder {

        private Context context;
        private View view;
        private BlurOptions options;
        private BlurListener callback;
        private boolean downSampling;
        private int maxSize = 300;


        /**
         * Creates a fresh BlurOptions for each builder; the view is only created and tagged here.
         */
        public BlurBuilder(Context context) {
            this.context = context;
            this.view = new View(context);
            this.view.setTag(Blur.EMPTY_TAG);
            options = new BlurOptions();
        }

        public BlurBuilder setRadius(int radius) {
            options.radius = radius;
            return this;
        }

        /**
         * The ratio divides both dimensions in BlurUtils.blur, so it must be at least 1; a ratio
         * of 4 blurs a quarter-size copy.
         */
        public BlurBuilder setDownSampling(int ratio) {
            options.downSampling = ratio;
            return this;
        }

        public BlurTask load(final Bitmap bitmap) {
            return new BlurTask(context, bitmap, options, downSampling, callback);
        }
    }

    public static class BlurTask {

        private Context context;
        private Bitmap bitmap;
        private BlurOptions options;
        private BlurListener listener;
        private boolean flag;

        public BlurTask(Context context, Bitmap bitmap, BlurOptions options, boolean flag, BlurListener listener) {
            this.context = context;
            this.bitmap = bitmap;
            this.options = options;
            this.flag = flag;
            this.listener = listener;
        }

        /**
         * Stores the bitmap's size in the shared options before blurring, so BlurUtils can scale
         * the result back to it. Returns null when the down-sampled size reaches zero.
         */
        public Bitmap execute() {
            options.width = bitmap.getWidth();
            options.height = bitmap.getHeight();
            return BlurUtils.blur(context, bitmap, options);
        }
    }

}
