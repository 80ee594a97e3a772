/*
 * Draws a badge image inside text, with two labels painted on it: a tag string about a third of
 * the way across and the level number about four-fifths across, both shifted by a fixed offset.
 * getSize reports the drawable's right bound as the span width and reshapes the line's font
 * metrics around it. draw centres the drawable in the line, then paints the labels with the span's
 * own paint, so they keep the colour and size given to the constructor.
 */
package com.zenvidor.hongyan.android.function.family.view;

import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.Rect;
import android.graphics.drawable.Drawable;
import android.text.TextPaint;
import android.text.style.ImageSpan;


public class BadgeImageSpan extends ImageSpan {

    private Paint textPaint;
    private String text;
    private int level;
    private int offset;

    public BadgeImageSpan(Drawable b, String tag, int level, int textColor, float textSize, int offset) {
        super(b);

        text = tag;
        this.level = level;

        textPaint = new TextPaint();
        textPaint.setColor(textColor);
        textPaint.setAntiAlias(true);
        textPaint.setTextSize(textSize);
        textPaint.setStyle(Paint.Style.FILL);

        this.offset = offset;
    }

    @Override
    public void draw(Canvas canvas, CharSequence text,
                     int start, int end, float x, int top, int y, int bottom, Paint paint) {
        Drawable b = getDrawable();
        canvas.save();
        // Centres the drawable vertically. With top 0, bottom 60 and a drawable bottom of 40,
        // transY is (60 - 0 - 40) / 2 + 0 = 10.
        int transY = (bottom - top - b.getBounds().bottom) / 2 + top;

        canvas.translate(x, transY);
        b.draw(canvas);

        // X positions are relative to the drawable after the translate. For a 90 px wide drawable
        // and offset 0, the tag centres at 30 and the level at 72.
        int tagX = b.getIntrinsicWidth() / 3 + offset;
        int levelX = b.getIntrinsicWidth() * 4 / 5 + offset;
        String displayText = this.text == null ? "" : this.text;

        // CENTER alignment makes each x the label's midpoint rather than its left edge.
        textPaint.setTextAlign(Paint.Align.CENTER);
        canvas.drawText(displayText, tagX, y, textPaint);

        textPaint.setTextAlign(Paint.Align.CENTER);
        canvas.drawText(this.level + "", levelX, y, textPaint);

        // restore undoes the translate, so later drawing on the canvas is not shifted.
        canvas.restore();
    }

    @Override
    public int getSize(Paint paint, CharSequence text,
                       int start, int end, Paint.FontMetricsInt fm) {
        Drawable d = getDrawable();
        Rect rect = d.getBounds();

        if (fm != null) {
            // Center the drawable vertically around the text line.
            Paint.FontMetricsInt fmPaint = paint.getFontMetricsInt();
            int fontHeight = fmPaint.bottom - fmPaint.top;
            // y is half the drawable height, and the band spans a quarter of the font height on
            // each side. For a 40 px drawable and a font height of 32, y is 20, top is 12 and
            // bottom is 28, giving ascent and top -28, and bottom and descent 12.
            int y = (rect.bottom - rect.top) / 2;
            int drHeightHalf = fontHeight / 4;

            int top = y - drHeightHalf;
            int bottom = y + drHeightHalf;

            fm.ascent = -bottom;
            fm.top = -bottom;
            fm.bottom = top;
            fm.descent = top;
        }
        // The right bound equals the drawable's width only when its bounds start at 0.
        return rect.right;
    }
}
