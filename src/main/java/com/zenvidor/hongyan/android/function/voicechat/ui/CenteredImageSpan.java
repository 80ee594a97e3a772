/*
 * Draws an ImageSpan's drawable vertically centred in its line and reports font metrics that make
 * the line exactly as tall as the drawable.
 */
package com.zenvidor.hongyan.android.function.voicechat.ui;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.Rect;
import android.graphics.drawable.Drawable;
import android.text.style.ImageSpan;

public class CenteredImageSpan extends ImageSpan {

    public CenteredImageSpan(Context context, int resourceId) {
        super(context, resourceId);
    }

    @Override
    public void draw(Canvas canvas, CharSequence text, int start, int end, float x, int top, int y,
                     int bottom, Paint paint) {
        final Drawable drawable = getDrawable();
        canvas.save();
        // Centres the drawable between top and bottom. For example, with top 0, bottom 60 and a
        // drawable 40 tall, translateY is (60 - 40) / 2 = 10.
        final int translateY = top + (bottom - top - drawable.getBounds().bottom) / 2;
        canvas.translate(x, translateY);
        drawable.draw(canvas);
        canvas.restore();
    }

    @Override
    public int getSize(Paint paint, CharSequence text, int start, int end,
                       Paint.FontMetricsInt fm) {
        final Rect rect = getDrawable().getBounds();
        if (fm != null) {
            final Paint.FontMetricsInt pfm = paint.getFontMetricsInt();
            final int fontHeight = pfm.bottom - pfm.top;
            final int drawableHeight = rect.bottom - rect.top;
            // With drawable height 48 and font height 40, top is 14 and bottom is 34. Ascent -34
            // and descent 14 then span 48 pixels, the drawable's height, and its centre sits 10
            // pixels (a quarter of the font height) above the baseline.
            final int top = drawableHeight / 2 - fontHeight / 4;
            final int bottom = (drawableHeight / 2) + fontHeight / 4;

            fm.ascent = -bottom;
            fm.top = -bottom;
            fm.bottom = top;
            fm.descent = top;
        }
        // The span's width is the drawable's right bound.
        return rect.right;
    }
}
