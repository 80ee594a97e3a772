/*
 * Supplies MaskedImage with a mask: a transparent ARGB bitmap the size of the view, with an
 * anti-aliased opaque black oval filling its bounds.
 */
package com.zenvidor.hongyan.android.view.widget;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.RectF;
import android.util.AttributeSet;

public class CircularImage extends MaskedImage {

    public CircularImage(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public CircularImage(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
    }

    @Override
    public Bitmap createMask() {
        // The size is read at call time, so the view must already have a non-zero size;
        // Bitmap.createBitmap rejects a width or height of 0.
        int w = getWidth();
        int h = getHeight();

        Bitmap bitmap = Bitmap.createBitmap(w, h, Bitmap.Config.ARGB_8888);
        Canvas canvas = new Canvas(bitmap);

        Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);
        paint.setColor(Color.BLACK);

        float width = getWidth();
        float height = getHeight();
        RectF rectf = new RectF(0, 0, width, height);

        // The oval is inscribed in the whole view, so a square view gives a circle and a 200x100
        // view gives an ellipse.
        canvas.drawOval(rectf, paint);
        return bitmap;
    }
}
