/*
 * Text view drawn rotated about its centre by a whole number of degrees, read once from the first
 * attribute of its styleable.
 */
package com.zenvidor.hongyan.android.view.widget;

import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.Canvas;
import android.support.v7.widget.AppCompatTextView;
import android.util.AttributeSet;

import com.zenvidor.hongyan.android.R;

public class RorateTextView extends AppCompatTextView {
    private int degrees = 0;

    public RorateTextView(Context context, AttributeSet attrs) {
        super(context, attrs);
        TypedArray typedArray = context.obtainStyledAttributes(attrs, R.styleable.RorateTextView);
        // Index 0 of the styleable; when the attribute is absent the default 0 leaves the text
        // unrotated.
        degrees = typedArray.getInt(0, 0);
    }

    @Override
    protected void onDraw(Canvas canvas) {
        int w = getMeasuredWidth();
        int h = getMeasuredHeight();

        // The rotation is applied before the superclass draws, so the text is drawn rotated; the
        // pivot uses integer halves, so a width of 101 pivots at 50.
        canvas.rotate(degrees, w / 2, h / 2);
        super.onDraw(canvas);
    }
}
