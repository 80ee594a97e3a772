/*
 * A TextSwitcher whose text changes scroll vertically, with each child TextView supplied by
 * makeView. The constructor registers the view as its own factory, then installs one entering and
 * one leaving VerticalScrollAnimation. Each animation shifts its view by the switcher's full
 * height over 1200 ms with an accelerating curve. The entering view moves from one height away to
 * rest, and the leaving view moves from rest one height further in the same direction, so the two
 * texts move together.
 */
package com.zenvidor.hongyan.android.view.widget;

import android.content.Context;
import android.graphics.Camera;
import android.graphics.Matrix;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.view.Gravity;
import android.view.View;
import android.view.animation.AccelerateInterpolator;
import android.view.animation.Animation;
import android.view.animation.Transformation;
import android.widget.TextSwitcher;
import android.widget.TextView;
import android.widget.ViewSwitcher;

public class AutoVerticalScrollTextView extends TextSwitcher implements ViewSwitcher.ViewFactory{
    /**
     * Kept for makeView, which builds each child TextView from it.
     */
    private Context context;
    private VerticalScrollAnimation inAnimation;
    private VerticalScrollAnimation outAnimation;

    public AutoVerticalScrollTextView(Context context){
        this(context,null);
    }

    public AutoVerticalScrollTextView(Context context, AttributeSet attrs){
        super(context,attrs);
        // Must be assigned before initAnimations, because setFactory asks makeView for children
        // straight away and makeView reads this field.
        this.context = context;
        initAnimations();
    }

    private void initAnimations(){
        setFactory(this);
        inAnimation = createAnimation(true, true);
        outAnimation = createAnimation(false, true);
        setInAnimation(inAnimation);
        setOutAnimation(outAnimation);
    }

    /**
     * in picks the entering offset curve rather than the leaving one; up gives direction sign +1,
     * and false gives -1.
     */
    private VerticalScrollAnimation createAnimation(boolean in, boolean up) {
        VerticalScrollAnimation animation = new VerticalScrollAnimation(in, up);
        animation.setDuration(1200L);
        // The transform is dropped when the animation ends, so each child draws at its own layout
        // position afterwards.
        animation.setFillAfter(false);
        animation.setInterpolator(new AccelerateInterpolator());
        return animation;
    }

    @Override
    public View makeView() {
        TextView textView = new TextView(context);
        textView.setGravity(Gravity.CENTER);
        textView.setTextSize(12);
        textView.setSingleLine(true);
        textView.setEllipsize(TextUtils.TruncateAt.END);
        textView.setTextColor(0xFFFFFFFF);
        return textView;
    }

    /**
     * Per-frame vertical shift done through a Camera; the travel distance comes from the
     * switcher's size, read when the animation is initialized.
     */
    class VerticalScrollAnimation extends Animation {
        private final boolean in;
        private final boolean up;

        private float pivotX;
        private float pivotY;
        private Camera camera;

        public VerticalScrollAnimation(boolean in, boolean up) {
            this.in = in;
            this.up = up;
        }

        @Override
        public void initialize(int width, int height, int parentWidth, int parentHeight) {
            super.initialize(width, height, parentWidth, parentHeight);
            camera = new Camera();
            // Reads the switcher's height, not the animated child's, so the shift is one full
            // switcher height; a switcher not yet laid out gives 0 and no visible movement.
            pivotY = AutoVerticalScrollTextView.this.getHeight();
            pivotX = AutoVerticalScrollTextView.this.getWidth();
        }

        @Override
        protected void applyTransformation(float interpolatedTime, Transformation t) {
            float pivotX = this.pivotX;
            float pivotY = this.pivotY;
            Camera camera = this.camera;

            // Direction sign applied to both entering and leaving offsets, so the two children
            // move the same way.
            int dir = up ? 1 : -1;
            Matrix matrix = t.getMatrix();
            camera.save();
            if (in) {
                // Entering offset runs from -height to 0; with height 40, t=0 gives -40, t=0.5
                // gives -20 and t=1 gives 0, ending at rest.
                camera.translate(0, dir * pivotY * (interpolatedTime - 1), 0);
            } else {
                // Leaving offset runs from 0 to +height; with height 40, t=0.5 gives 20 and t=1
                // gives 40.
                camera.translate(0, dir * pivotY * interpolatedTime, 0);
            }
            // Writes the camera transform into the Transformation's matrix; save and restore leave
            // the shared Camera unchanged for the next frame.
            camera.getMatrix(matrix);
            camera.restore();
            // Applies the camera matrix about the point (width, height) rather than the view's
            // origin.
            matrix.preTranslate(-pivotX, -pivotY);
            matrix.postTranslate(+pivotX, +pivotY);
        }

    }
}
