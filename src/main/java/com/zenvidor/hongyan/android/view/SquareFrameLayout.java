/*
 * Frame layout that makes itself square. It first takes its default size from the parent's specs,
 * picks the height or the width according to squareByHeight, and then measures again with that one
 * size as an exact spec for both dimensions.
 */
package com.zenvidor.hongyan.android.view;

import android.content.Context;
import android.content.res.TypedArray;
import android.util.AttributeSet;
import android.view.View;
import android.widget.FrameLayout;

import com.zenvidor.hongyan.android.R;

public class SquareFrameLayout extends FrameLayout {
    private boolean squareByHeight;

    public SquareFrameLayout(Context context) {
        this(context, (AttributeSet) null);
    }

    public SquareFrameLayout(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public SquareFrameLayout(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
        TypedArray typedArray = context.obtainStyledAttributes(attrs, R.styleable.SquareFrameLayout);
        // Index 0 of the SquareFrameLayout styleable chooses height-based sizing; without it the
        // width is used.
        this.squareByHeight = typedArray.getBoolean(0, false);
        typedArray.recycle();
    }

    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        this.setMeasuredDimension(getDefaultSize(0, widthMeasureSpec), getDefaultSize(0, heightMeasureSpec));
        int childSize = this.squareByHeight ? this.getMeasuredHeight() : this.getMeasuredWidth();
        int childWidthMeasurSpec = View.MeasureSpec.makeMeasureSpec(childSize, View.MeasureSpec.EXACTLY);
        // Passing the same EXACTLY spec for both dimensions forces the frame and its children to
        // measure against a square of childSize.
        super.onMeasure(childWidthMeasurSpec, childWidthMeasurSpec);
    }
}
