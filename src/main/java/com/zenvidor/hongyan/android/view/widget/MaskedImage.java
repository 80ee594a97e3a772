package com.zenvidor.hongyan.android.view.widget;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.PorterDuff;
import android.graphics.PorterDuffXfermode;
import android.graphics.drawable.Drawable;
import android.util.AttributeSet;
import android.widget.ImageView;

/**
 * Image view that shows its picture only where the mask from createMask is opaque.
 */
public abstract class MaskedImage extends ImageView {
    private final Paint maskPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private Bitmap mask;

    public MaskedImage(Context context, AttributeSet attrs) {
        super(context, attrs);
        // DST_IN keeps the drawn picture only where the mask has alpha, scaled by it.
        maskPaint.setXfermode(new PorterDuffXfermode(PorterDuff.Mode.DST_IN));
    }

    public MaskedImage(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
        maskPaint.setXfermode(new PorterDuffXfermode(PorterDuff.Mode.DST_IN));
    }

    public abstract Bitmap createMask();

    @Override
    protected void onSizeChanged(int w, int h, int oldw, int oldh) {
        super.onSizeChanged(w, h, oldw, oldh);
        // The mask was built for the old size; dropping it makes the next draw rebuild it.
        mask = null;
    }

    @Override
    protected void onDraw(Canvas canvas) {
        Drawable drawable = getDrawable();
        // Nothing is drawn and no mask is built until there is a picture and a size.
        if (drawable == null || getWidth() == 0 || getHeight() == 0) {
            return;
        }
        // The offscreen layer limits the mask's cut to this picture, leaving whatever lies beneath
        // on the canvas.
        int layer = canvas.saveLayer(0, 0, getWidth(), getHeight(), null);
        // Stretched to the whole view; super.onDraw is never called, so the scale type has no
        // effect.
        drawable.setBounds(0, 0, getWidth(), getHeight());
        drawable.draw(canvas);
        if (mask == null) {
            // Built on first draw after each size change, with the view already sized.
            mask = createMask();
        }
        canvas.drawBitmap(mask, 0, 0, maskPaint);
        canvas.restoreToCount(layer);
    }
}
