/*
 * Rounded image view that is always square, with its side equal to the width granted by the
 * parent. The height spec only affects the first provisional measurement.
 */
package com.zenvidor.hongyan.android.view;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.widget.ImageView;

import com.joooonho.SelectableRoundedImageView;

public class SquareRoundedImageView extends SelectableRoundedImageView {
    public SquareRoundedImageView(Context context) {
        super(context);
    }

    public SquareRoundedImageView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public SquareRoundedImageView(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
    }

    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        this.setMeasuredDimension(getDefaultSize(0, widthMeasureSpec), getDefaultSize(0, heightMeasureSpec));
        // Both dimensions get an EXACTLY spec of the measured width, so a 120 px wide slot yields
        // a 120 by 120 view.
        int childWidthMeasurSpec = View.MeasureSpec.makeMeasureSpec(this.getMeasuredWidth(), View.MeasureSpec.EXACTLY);
        super.onMeasure(childWidthMeasurSpec, childWidthMeasurSpec);
    }
}
