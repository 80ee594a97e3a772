// Stand-in for the SVGA player's view, written from the app's calls (startAnimation, stopAnimation).
// Its animations are empty, so a started one finishes at once: the callback's onFinished() is
// posted to the main thread.
package com.opensource.svgaplayer;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;
import android.util.AttributeSet;
import android.widget.ImageView;

public class SVGAImageView extends ImageView {
    private final Handler handler = new Handler(Looper.getMainLooper());
    private SVGACallback callback;
    private boolean animating;

    public SVGAImageView(Context context) {
        super(context);
    }

    public SVGAImageView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public void setCallback(SVGACallback callback) {
        this.callback = callback;
    }

    public void startAnimation() {
        animating = true;
        handler.post(new FinishedRunnable());
    }

    public void stopAnimation() {
        animating = false;
    }

    private class FinishedRunnable implements Runnable {
        @Override
        public void run() {
            if (!animating) {
                return;
            }
            animating = false;
            if (callback != null) {
                callback.onFinished();
            }
        }
    }
}
