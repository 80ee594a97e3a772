package com.zenvidor.hongyan.android.view;

import android.content.Context;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.ScaleGestureDetector;
import android.widget.ImageView;

/**
 * Image view that zooms with a two-finger pinch, between its fitted size and four times that.
 */
public class TouchImageView extends ImageView {
    private static final float MAX_SCALE = 4f;
    private float scale = 1f;
    private ScaleGestureDetector scaleDetector;

    public TouchImageView(Context context) {
        super(context);
        scaleDetector = new ScaleGestureDetector(context, new PinchListener());
    }

    public TouchImageView(Context context, AttributeSet attrs) {
        super(context, attrs);
        scaleDetector = new ScaleGestureDetector(context, new PinchListener());
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        // The detector sees every event, so a pinch is tracked even when the touch falls through
        // to ImageView.
        scaleDetector.onTouchEvent(event);
        // Multi-finger touches and any zoomed-in state are consumed here, so ImageView's own
        // handling only sees one finger at fitted size.
        return event.getPointerCount() > 1 || scale > 1f || super.onTouchEvent(event);
    }

    private class PinchListener extends ScaleGestureDetector.SimpleOnScaleGestureListener {
        @Override
        public boolean onScale(ScaleGestureDetector detector) {
            // Clamped to 1..4: a 1.5 factor at scale 3 gives 4.5, held at 4; shrinking stops at
            // the fitted size.
            scale = Math.max(1f, Math.min(MAX_SCALE, scale * detector.getScaleFactor()));
            // Pivot at the fingers' focus keeps the point under them in place.
            setPivotX(detector.getFocusX());
            setPivotY(detector.getFocusY());
            setScaleX(scale);
            setScaleY(scale);
            return true;
        }
    }
}
