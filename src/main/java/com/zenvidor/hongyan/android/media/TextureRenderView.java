package com.zenvidor.hongyan.android.media;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.SurfaceTexture;
import android.view.Surface;
import android.view.TextureView;
import android.view.View;

import java.util.ArrayList;
import java.util.List;

/**
 * Render view drawing the video on a TextureView, so a frame can be read back as a bitmap.
 */
class TextureRenderView extends TextureView implements RenderView, TextureView.SurfaceTextureListener {
    /**
     * Callbacks run in the order they were added. surfaceTexture is non-null only between the
     * available and destroyed events.
     */
    private final VideoSizeMeasurer measurer;
    private final List<SurfaceCallback> callbacks = new ArrayList<>();
    private SurfaceTexture surfaceTexture;
    private int surfaceWidth;
    private int surfaceHeight;

    TextureRenderView(Context context) {
        super(context);
        measurer = new VideoSizeMeasurer(this);
        setSurfaceTextureListener(this);
    }

    @Override
    public View getView() {
        return this;
    }

    @Override
    public void addRenderCallback(SurfaceCallback callback) {
        // A callback added while a surface already exists is sent created and then changed with
        // the current size, so it does not wait for the next surface event.
        callbacks.add(callback);
        if (surfaceTexture != null) {
            callback.onSurfaceCreated(new TextureHolder(), surfaceWidth, surfaceHeight);
            callback.onSurfaceChanged(new TextureHolder(), 0, surfaceWidth, surfaceHeight);
        }
    }

    @Override
    public void removeRenderCallback(SurfaceCallback callback) {
        callbacks.remove(callback);
    }

    @Override
    public Bitmap getTextureBitmap() {
        return getBitmap();
    }

    @Override
    public void setVideoSize(int videoWidth, int videoHeight) {
        // Non-positive sizes are ignored and the previous measurement stays in effect.
        if (videoWidth > 0 && videoHeight > 0) {
            measurer.setVideoSize(videoWidth, videoHeight);
            requestLayout();
        }
    }

    @Override
    public void setVideoSampleAspectRatio(int sarNum, int sarDen) {
        if (sarNum > 0 && sarDen > 0) {
            measurer.setVideoSampleAspectRatio(sarNum, sarDen);
            requestLayout();
        }
    }

    @Override
    public void setAspectRatio(int aspectRatio) {
        measurer.setAspectMode(aspectRatio);
        requestLayout();
    }

    @Override
    public void setVideoRotation(int degree) {
        // The measurer is given the degree for measuring, and the view itself is rotated by the
        // same amount.
        measurer.setVideoRotation(degree);
        setRotation(degree);
    }

    @Override
    public boolean isValid() {
        return false;
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        // The size comes entirely from the measurer, which uses the video size, aspect ratio, mode
        // and rotation set above.
        measurer.measure(widthMeasureSpec, heightMeasureSpec);
        setMeasuredDimension(measurer.getMeasuredWidth(), measurer.getMeasuredHeight());
    }

    @Override
    public void onSurfaceTextureAvailable(SurfaceTexture surface, int width, int height) {
        surfaceTexture = surface;
        surfaceWidth = width;
        surfaceHeight = height;
        for (SurfaceCallback callback : callbacks) {
            callback.onSurfaceCreated(new TextureHolder(), width, height);
        }
    }

    @Override
    public void onSurfaceTextureSizeChanged(SurfaceTexture surface, int width, int height) {
        surfaceWidth = width;
        surfaceHeight = height;
        for (SurfaceCallback callback : callbacks) {
            callback.onSurfaceChanged(new TextureHolder(), 0, width, height);
        }
    }

    @Override
    public boolean onSurfaceTextureDestroyed(SurfaceTexture surface) {
        // Callbacks are told before the field is cleared, so a holder used during this loop still
        // sees the texture.
        for (SurfaceCallback callback : callbacks) {
            callback.onSurfaceDestroyed(new TextureHolder());
        }
        surfaceTexture = null;
        // Returning true lets TextureView release the SurfaceTexture once this method returns.
        return true;
    }

    @Override
    public void onSurfaceTextureUpdated(SurfaceTexture surface) {
    }

    /**
     * The holder reads surfaceTexture at call time, not when it was created. bindPlayer does
     * nothing without a player or a texture, and each bind wraps the texture in a new Surface.
     */
    private class TextureHolder implements RenderHolder {
        @Override
        public RenderView getRenderView() {
            return TextureRenderView.this;
        }

        @Override
        public void bindPlayer(MediaPlayerWrapper mp) {
            if (mp != null && surfaceTexture != null) {
                mp.setSurface(new Surface(surfaceTexture));
            }
        }
    }
}
