/*
 * ImageView whose height is always a fixed fraction of the width it is given: 0.75 by default, or
 * the value passed to setFactor.
 */
package com.zenvidor.hongyan.android.view;

import android.content.Context;
import android.support.v7.widget.AppCompatImageView;
import android.util.AttributeSet;
import android.view.View;

public class ProportionImageView extends AppCompatImageView {

    private float proportion = 0.75f; // height / width

    public ProportionImageView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public void setFactor(float factor) {
        this.proportion = factor;

        requestLayout();
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        int width = View.MeasureSpec.getSize(widthMeasureSpec);
        // The width is taken from the spec whatever its mode, and the height is forced to EXACTLY.
        // E.g. a width of 400 at 0.75 gives a height of 300.
        heightMeasureSpec = View.MeasureSpec.makeMeasureSpec((int) (width * proportion), View.MeasureSpec.EXACTLY);
        super.onMeasure(widthMeasureSpec,
                heightMeasureSpec);
    }
}
