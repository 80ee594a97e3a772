package com.zenvidor.hongyan.android.view;

import android.content.Context;
import android.util.AttributeSet;
import android.view.GestureDetector;
import android.view.MotionEvent;
import android.widget.RelativeLayout;

/**
 * RelativeLayout that watches the touches passing through it and reports a single tap to its tap
 * listener.
 */
public class CommonSlideOffRelativeLayout extends RelativeLayout {
    OnTapListener tapListener;
    private GestureDetector gestureDetector;

    public CommonSlideOffRelativeLayout(Context context) {
        super(context);
        gestureDetector = new GestureDetector(context, new SlideOffGestureListener(this));
    }

    public CommonSlideOffRelativeLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
        gestureDetector = new GestureDetector(context, new SlideOffGestureListener(this));
    }

    public CommonSlideOffRelativeLayout(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        gestureDetector = new GestureDetector(context, new SlideOffGestureListener(this));
    }

    @Override
    public boolean dispatchTouchEvent(MotionEvent ev) {
        // Sees every event, including those a child consumes, so taps on children count as well.
        // The detector's result is ignored, so touch delivery is unchanged.
        gestureDetector.onTouchEvent(ev);
        return super.dispatchTouchEvent(ev);
    }

    public interface OnTapListener {
        void onTap();
    }
}
