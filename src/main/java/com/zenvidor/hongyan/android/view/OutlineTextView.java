/*
 * Draws outlined text by laying the text out twice per frame with StaticLayout: first with a
 * stroke paint, then with a fill paint on top, both centered across the view width. Stroke width
 * and color come from setShadowLayer. The size, typeface and color setters rebuild both paints
 * through initPaints so they follow the TextView state. onMeasure sizes the view from the stroke
 * paint's metrics plus room for the stroke.
 */
package com.zenvidor.hongyan.android.view;

import android.annotation.SuppressLint;
import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.Typeface;
import android.text.Layout;
import android.text.StaticLayout;
import android.text.TextPaint;
import android.util.AttributeSet;
import android.widget.TextView;

/**
 * Draws the text twice: a stroke pass and a fill pass on top of it.
 * setShadowLayer sets the stroke width (radius) and stroke color.
 */
@SuppressLint("DrawAllocation")
public class OutlineTextView extends TextView {

    private int strokeColor;
    private int fillColor;
    private float strokeWidth;
    /**
     * Both paints are rebuilt from scratch by initPaints after each property change. fillPaint
     * takes its color from getCurrentTextColor().
     */
    private TextPaint fillPaint, strokePaint;

    /**
     * Only setText(String) updates this copy.
     */
    private String text = "";
    private int ascent = 0;

    /**
     * Passed to every StaticLayout. No setter here changes them, so layouts use 1.0x spacing, no
     * extra spacing and font padding.
     */
    private float lineSpacingMultiplier = 1.0f;
    private float lineSpacingExtra = 0.0f;
    private boolean includePad = true;

    public OutlineTextView(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
        initPaints();
    }

    public OutlineTextView(Context context, AttributeSet attrs) {
        super(context, attrs);
        initPaints();
    }

    /**
     * Reads the current text size, text color and typeface from TextView. Stroke width and color
     * come from the fields set by setShadowLayer, and both are 0 until it is called.
     */
    private void initPaints() {
        // Common paint.
        fillPaint = new TextPaint();
        fillPaint.setAntiAlias(true);
        fillPaint.setTextSize(getTextSize());
        fillPaint.setColor(getCurrentTextColor());
        fillPaint.setStyle(Paint.Style.FILL);
        fillPaint.setTypeface(getTypeface());

        // Stroke paint.
        strokePaint = new TextPaint();
        strokePaint.setAntiAlias(true);
        strokePaint.setTextSize(getTextSize());
        strokePaint.setColor(strokeColor);
        strokePaint.setStyle(Paint.Style.STROKE);
        strokePaint.setTypeface(getTypeface());
        strokePaint.setStrokeWidth(strokeWidth);
    }

    private int measureHeight(int heightSpec) {
        int mode = MeasureSpec.getMode(heightSpec);
        int size = MeasureSpec.getSize(heightSpec);

        // Ascent is negative, so -ascent + descent is the height of one line without padding.
        ascent = (int) strokePaint.ascent();

        if (mode == MeasureSpec.EXACTLY) {
            // Nothing to do.
        } else {
            // E.g. ascent -38, descent 10 and 4px padding top and bottom give 38 + 10 + 8 = 56.
            int textHeight = (int) (-ascent + strokePaint.descent()) + getPaddingTop() + getPaddingBottom();

            if (mode == MeasureSpec.AT_MOST) {
                size = Math.min(textHeight, size);
            } else {
                size = textHeight;
            }
        }

        return size;
    }

    private int measureWidth(int widthSpec) {
        int mode = MeasureSpec.getMode(widthSpec);
        int size = MeasureSpec.getSize(widthSpec);

        if (mode == MeasureSpec.EXACTLY) {
            // Nothing to do.
        } else {
            // Measures the whole text as a single line with the stroke paint. AT_MOST caps this at
            // the parent's limit, and UNSPECIFIED uses it as it is.
            int textWidth = (int) strokePaint.measureText(getText().toString()) + getPaddingLeft() + getPaddingRight();

            if (mode == MeasureSpec.AT_MOST) {
                size = Math.min(textWidth, size);
            } else {
                size = textWidth;
            }
        }

        return size;
    }

    @Override
    protected void onDraw(Canvas canvas) {
        // Both layouts are rebuilt on every draw. The stroke pass is drawn first so the fill pass
        // covers the inner half of the stroke.
        StaticLayout layout = new StaticLayout(getText(), strokePaint, getWidth(), Layout.Alignment.ALIGN_CENTER, lineSpacingMultiplier, lineSpacingExtra, includePad);

        layout.draw(canvas);
        layout = new StaticLayout(getText(), fillPaint, getWidth(), Layout.Alignment.ALIGN_CENTER, lineSpacingMultiplier, lineSpacingExtra, includePad);
        layout.draw(canvas);
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        int width = measureWidth(widthMeasureSpec);
        StaticLayout layout = new StaticLayout(getText(), strokePaint, width, Layout.Alignment.ALIGN_CENTER, lineSpacingMultiplier, lineSpacingExtra, includePad);
        // Room for the stroke on both sides plus one pixel, e.g. a 3px stroke adds 7.
        int extraPadding = (int) (strokeWidth * 2 + 1);
        // Unless the height is exact, multiplies a single-line height by the line count of a layout at the measured width.
        int height = MeasureSpec.getMode(heightMeasureSpec) == MeasureSpec.EXACTLY ? MeasureSpec.getSize(heightMeasureSpec)
                : measureHeight(heightMeasureSpec) * layout.getLineCount() + extraPadding;
        // The stroke allowance is added to the width only when the width is not EXACTLY. E.g.
        // AT_MOST 500 with text 200 wide measures 207.
        setMeasuredDimension(MeasureSpec.getMode(widthMeasureSpec) == MeasureSpec.EXACTLY ? width : width + extraPadding, height);
    }

    @Override
    public void setShadowLayer(float radius, float dx, float dy, int color) {
        super.setShadowLayer(radius, dx, dy, color);
        // The radius becomes the stroke width and the color becomes the stroke color. super has
        // already applied the regular TextView shadow with the same values.
        strokeWidth = radius;
        strokeColor = color;
        requestLayout();
        invalidate();
        // Runs after the fields are assigned so that the new stroke paint picks them up.
        initPaints();
    }

    public void setText(String text) {
        // An overload for String only: text set through the other setText signatures goes straight
        // to TextView without updating the field. A null argument throws NullPointerException at
        // toString().
        super.setText(text);
        this.text = text.toString();
        requestLayout();
        invalidate();
    }

    @Override
    public void setTextColor(int color) {
        super.setTextColor(color);
        fillColor = color;

        invalidate();
        // Rebuilding the paints picks up the new color through getCurrentTextColor().
        initPaints();
    }

    @Override
    public void setTextSize(float size) {
        super.setTextSize(size);
        requestLayout();
        invalidate();
        // super.setTextSize takes sp, and getTextSize() in initPaints returns pixels, so the
        // paints get the scaled size.
        initPaints();
    }

    @Override
    public void setTypeface(Typeface tf, int style) {
        super.setTypeface(tf, style);
        requestLayout();
        invalidate();
        initPaints();
    }

    @Override
    public void setTypeface(Typeface tf) {
        super.setTypeface(tf);
        requestLayout();
        invalidate();
        initPaints();
    }
}
