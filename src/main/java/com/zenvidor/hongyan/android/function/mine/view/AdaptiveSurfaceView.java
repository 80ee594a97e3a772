/*
 * SurfaceView for a camera preview whose height follows the preview's aspect ratio. setPreviewSize
 * picks short and long sides from the preview size, depending on whether the display is portrait.
 * It stores aspectRatio as long over short and requests a new layout. onMeasure then uses the
 * display width as the width and that width times aspectRatio as the height. Until a preview size
 * with both sides positive is set, measuring falls back to SurfaceView's default.
 */
package com.zenvidor.hongyan.android.function.mine.view;

import android.content.Context;
import android.hardware.Camera;
import android.util.AttributeSet;
import android.view.SurfaceView;

/**
 * 应用于视频流预览的SurfaceView。当不知道surfaceview具体的width和height时使用（只能知道固定的长边和短边）。
 * 可以根据摄像机的预览大小，自动适应预览显示大小。
 * 可以根据竖屏方向或横屏方向，自动适应并缩放。
 */
public class AdaptiveSurfaceView extends SurfaceView {

    public AdaptiveSurfaceView(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
    }

    public AdaptiveSurfaceView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public AdaptiveSurfaceView(Context context) {
        super(context);
    }

    /**
     * Long side divided by short side; it is zero until setPreviewSize runs.
     */
    private float aspectRatio;
    private int previewLongSide, previewShortSide;

    /**
     * Picks a side length from a measure spec. For example, AT_MOST 1080 with a short side of 720
     * gives 720, and EXACTLY 1080 gives 1080.
     */
    private int computeSize(int measureSpecSize, int measureSpecMode) {
        int size;
        if (measureSpecMode == MeasureSpec.UNSPECIFIED) {
            size = previewShortSide;
        } else if (measureSpecMode == MeasureSpec.EXACTLY) {
            size = measureSpecSize;
        } else { //MeasureSpec.AT_MOST
            size = Math.min(measureSpecSize, previewShortSide);
        }
        return size;
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        int widthSpecSize = MeasureSpec.getSize(widthMeasureSpec);
        int widthSpecMode = MeasureSpec.getMode(widthMeasureSpec);
        int heightSpecSize =  MeasureSpec.getSize(heightMeasureSpec);
        int heightSpecMode = MeasureSpec.getMode(heightMeasureSpec);

        if (previewShortSide > 0 && previewLongSide > 0) {
            // height = width * aspectRatio
                int width, height;
                width = computeSize(widthSpecSize, widthSpecMode);
                height = (int) (aspectRatio * width);
                // The size ignores the measure specs and uses the display metrics. For example, a
                // 1280x720 preview in portrait gives aspectRatio of about 1.78, so a display 1080
                // pixels wide measures 1080 x 1920.
                setMeasuredDimension(getResources().getDisplayMetrics().widthPixels, (int) (getResources().getDisplayMetrics().widthPixels * aspectRatio));

        } else {
            super.onMeasure(widthMeasureSpec, heightMeasureSpec);
        }
    }

    public void setPreviewSize(Camera.Size previewSize) {

        if (getResources().getDisplayMetrics().widthPixels < getResources().getDisplayMetrics().heightPixels ) {
            previewShortSide = previewSize.width < previewSize.height ? previewSize.width : previewSize.height;
            previewLongSide = previewSize.width >= previewSize.height ? previewSize.width : previewSize.height;
        } else {
            // In landscape the larger side is stored as previewShortSide, so aspectRatio drops
            // below 1; a 1280x720 preview gives 720/1280 = 0.5625.
            previewShortSide = previewSize.width > previewSize.height ? previewSize.width : previewSize.height;
            previewLongSide = previewSize.width <= previewSize.height ? previewSize.width : previewSize.height;
        }
        aspectRatio = (float) previewLongSide / previewShortSide;
        requestLayout();
    }
}
