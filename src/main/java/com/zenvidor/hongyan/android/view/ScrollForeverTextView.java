/*
 * Draws its text as a horizontal marquee that moves right to left by shifting the canvas before
 * the normal TextView drawing. measureContent sets the start and end offsets from the text width
 * and container width, and setScrollText calls it for new text. While scrolling is on, each onDraw
 * advances the offset and asks for another draw. When the text has passed the end offset, onDraw
 * resets the offset and calls the optional ScrollEndListener.
 */
package com.zenvidor.hongyan.android.view;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.util.AttributeSet;
import android.view.View;
import android.widget.TextView;

public class ScrollForeverTextView extends TextView implements View.OnClickListener {
    private float textWidth = 0.0F;
    private float containerWidth = 0.0F;
    private float scrollX = 0.0F;
    private float textHeight = 0.0F;
    private float startX = 0.0F;
    private float endX = 0.0F;
    /**
     * onDraw advances the offset and redraws only while this is true; it is toggled by
     * startScroll, stopScroll and clicks.
     */
    public boolean scrolling = false;
    private Paint paint = null;
    private String text = "";
    /**
     * When this is zero, measureContent falls back to the view's current width.
     */
    private float maxViewWidth = 0.0F;
    /**
     * Pixels added to the offset on each drawn frame.
     */
    private int scrollSpeed = 2;
    private ScrollForeverTextView.ScrollEndListener scrollEndListener;

    public ScrollForeverTextView(Context context) {
        super(context);
    }

    public ScrollForeverTextView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public ScrollForeverTextView(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
    }

    public void setScrollText(CharSequence text) {
        super.setText(text);
        this.measureContent();
    }

    public void startScroll() {
        this.scrolling = true;
        this.invalidate();
    }

    public void stopScroll() {
        this.scrolling = false;
        this.invalidate();
    }

    public void onClick(View view) {
        if (this.scrolling) {
            this.stopScroll();
        } else {
            this.startScroll();
        }

    }

    public void onDraw(Canvas canvas) {
        // Translation is startX - scrollX. With container 300 and text 100, it begins at 300 (text
        // just past the right edge) and ends near -100 (text fully past the left edge). At speed 2
        // that takes about 200 frames.
        canvas.translate(this.startX - this.scrollX, 0.0F);
        super.onDraw(canvas);
        if (!this.scrolling) {
            return;
        }

        this.scrollX += (float) this.scrollSpeed;
        // Once the offset passes endX, it jumps back to textWidth, which is its starting value
        // from measureContent, so the loop repeats.
        if (this.scrollX > this.endX) {
            this.scrollX = this.textWidth;
            if (this.scrollEndListener != null) {
                this.scrollEndListener.onScrollEnd();
            }
        }

        // Requesting another draw from inside onDraw keeps the motion going frame by frame until
        // scrolling is set false.
        this.invalidate();
    }

    public void setMaxViewWidth(float maxViewWidth) {
        this.maxViewWidth = maxViewWidth;
    }

    public void setOnScrollEndListener(ScrollForeverTextView.ScrollEndListener scrollEndListener) {
        this.scrollEndListener = scrollEndListener;
    }

    public void setScrollSpeed(int scrollSpeed) {
        this.scrollSpeed = scrollSpeed;
    }

    /**
     * Must run after the text and width are known. Offsets computed here drive onDraw, and it also
     * restarts the scroll position.
     */
    public void measureContent() {
        this.paint = this.getPaint();
        this.text = this.getText().toString();
        this.textWidth = this.paint.measureText(this.text);
        this.containerWidth = this.maxViewWidth;
        // getWidth() is 0 before layout, so measuring that early without a maxViewWidth gives a
        // container width of 0.
        if (this.containerWidth == 0.0F) {
            this.containerWidth = (float) this.getWidth();
        }

        this.scrollX = this.textWidth;
        this.startX = this.containerWidth + this.textWidth;
        this.endX = this.containerWidth + 2.0F * this.textWidth;
        this.textHeight = (float) (this.getTextSize() + (float) this.getPaddingTop());
    }

    public interface ScrollEndListener {
        void onScrollEnd();
    }
}
