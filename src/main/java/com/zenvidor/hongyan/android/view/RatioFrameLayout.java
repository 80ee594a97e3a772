/*
 * FrameLayout that takes the size its parent offers and scales each dimension by a ratio read from
 * XML attributes, both defaulting to 1.0. It then measures its children against the scaled size.
 */
package com.zenvidor.hongyan.android.view;

import android.content.Context;
import android.content.res.TypedArray;
import android.util.AttributeSet;
import android.view.View;
import android.widget.FrameLayout;

import com.zenvidor.hongyan.android.R;

public class RatioFrameLayout extends FrameLayout {

    private float widthRatio;
    private float heightRatio;

    public RatioFrameLayout(Context context) {
        this(context, null);
    }

    public RatioFrameLayout(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public RatioFrameLayout(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);

        TypedArray array = context.obtainStyledAttributes(attrs, R.styleable.RatioFrameLayout);
        // Indices 0 and 1 are the first two attributes of the RatioFrameLayout styleable.
        widthRatio = array.getFloat(0, 1.0f);
        heightRatio = array.getFloat(1, 1.0f);
        array.recycle();
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        // getDefaultSize with 0 returns the spec size for AT_MOST and EXACTLY and 0 for
        // UNSPECIFIED, so the ratios scale what the parent offers.
        int width = getDefaultSize(0, widthMeasureSpec);
        int height = getDefaultSize(0, heightMeasureSpec);

        setMeasuredDimension(width, height);

        // E.g. an offered 400x300 with ratios 1.0 and 0.5 measures the children against exactly
        // 400x150. super.onMeasure then records that size.
        width = (int) (getMeasuredWidth() * widthRatio);
        height = (int) (getMeasuredHeight() * heightRatio);
        super.onMeasure(View.MeasureSpec.makeMeasureSpec(width, View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(height, View.MeasureSpec.EXACTLY));
    }
}
