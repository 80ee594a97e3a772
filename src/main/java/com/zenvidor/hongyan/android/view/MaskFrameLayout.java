/*
 * Masks its children with a drawable. The drawable is drawn into a bitmap sized from the view, and
 * that bitmap is painted over the children with DST_IN, so child pixels are kept only where the
 * mask is opaque, scaled by the mask's alpha. The bitmap is built in onLayout when the layout
 * changed and the width differs from the last built width. dispatchDraw applies the mask only once
 * the bitmap exists. On Honeycomb and later the view draws into a software layer, so the DST_IN
 * pass works on this view's own pixels.
 */
package com.zenvidor.hongyan.android.view;

import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.PorterDuff;
import android.graphics.PorterDuffXfermode;
import android.graphics.drawable.Drawable;
import android.os.Build;
import android.util.AttributeSet;
import android.view.View;
import android.widget.FrameLayout;

import com.zenvidor.hongyan.android.R;

/**
 * Draws the children, then masks them with a bitmap made from the mask drawable, which keeps the
 * full view width and the drawable's own height, or the view height when the drawable has none.
 */
public class MaskFrameLayout extends FrameLayout {
    private Drawable maskDrawable;
    /**
     * Width the current mask bitmap was built for. onLayout compares the view width against it, so
     * a change in height alone does not rebuild the mask.
     */
    private int maskWidth;
    /**
     * The drawable's intrinsic height, or 0 when there is no drawable. A drawable with no
     * intrinsic height reports -1, which also fails the > 0 test in updateMaskBitmap, so the
     * bitmap then uses the full view height.
     */
    private int maskHeight;

    private Paint maskPaint;
    private PorterDuffXfermode maskXfermode;
    private Bitmap maskBitmap;

    public MaskFrameLayout(Context context, AttributeSet attrs) {
        this(context, attrs, 0);

        initPaint();
    }

    public MaskFrameLayout(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
        TypedArray array = context.obtainStyledAttributes(attrs, R.styleable.MaskFrameLayout, 0, 0);
        if (array != null) {
            // Index 0 is the first attribute of the MaskFrameLayout styleable.
            maskDrawable = array.getDrawable(0);
            if (maskDrawable != null) {
                maskHeight = maskDrawable.getIntrinsicHeight();
            }
            array.recycle();
        }

        initPaint();
    }

    private void initPaint() {
        setDrawingCacheEnabled(true);
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.HONEYCOMB) {
            setLayerType(View.LAYER_TYPE_SOFTWARE, null);
        }

        maskPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
        maskPaint.setAntiAlias(true);
        // DST_IN keeps the destination pixels, which are the children, and multiplies their alpha
        // by the mask's alpha.
        maskXfermode = new PorterDuffXfermode(PorterDuff.Mode.DST_IN);
    }

    private void updateMaskBitmap() {
        // Releases the old bitmap before building a new one. With no drawable or no size yet,
        // maskBitmap stays null and dispatchDraw draws no mask.
        if (maskBitmap != null) {
            maskBitmap.recycle();
            maskBitmap = null;
        }

        if (maskDrawable != null && getWidth() > 0 && getHeight() > 0) {
            maskWidth = getWidth();
            // E.g. a 300x500 view with a 120px-high drawable gives a 300x120 bitmap. The area
            // below row 120 lies outside the bitmap, so DST_IN leaves it untouched.
            int height = maskHeight > 0 ? maskHeight : getHeight();
            Bitmap bitmap = Bitmap.createBitmap(maskWidth, height, Bitmap.Config.ARGB_8888);
            Canvas canvas = new Canvas(bitmap);
            maskDrawable.setBounds(0, 0, getWidth(), height);
            maskDrawable.draw(canvas);
            maskBitmap = bitmap;
        }
    }

    @Override
    protected void dispatchDraw(Canvas canvas) {
        super.dispatchDraw(canvas);

        if (maskBitmap != null && maskPaint != null) {
            // The transfer mode is set only around this one draw, so the paint is left without it
            // afterwards.
            maskPaint.setXfermode(maskXfermode);
            canvas.drawBitmap(maskBitmap, 0, 0, maskPaint);
            maskPaint.setXfermode(null);
        }
    }

    @Override
    protected void onLayout(boolean changed, int left, int top, int right, int bottom) {
        super.onLayout(changed, left, top, right, bottom);

        // Rebuilds only when the layout changed and the width differs from the width the mask was
        // last built for.
        if (changed && maskWidth != getWidth()) {
            updateMaskBitmap();
        }
    }
}
