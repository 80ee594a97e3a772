/*
 * Abstracts a video rendering view: registered callbacks hear of surface creation, change and
 * destruction and get a RenderHolder that binds a player to the surface, and setters pass video
 * size, sample aspect ratio, aspect mode and rotation for layout.
 */
package com.zenvidor.hongyan.android.media;

import android.graphics.Bitmap;
import android.view.View;

public interface RenderView {

    interface RenderHolder {
        RenderView getRenderView();

        void bindPlayer(MediaPlayerWrapper mp);
    }

    interface SurfaceCallback {
        void onSurfaceCreated(RenderHolder holder, int width, int height);

        void onSurfaceChanged(RenderHolder holder, int format, int width, int height);

        void onSurfaceDestroyed(RenderHolder holder);
    }

    View getView();

    void addRenderCallback(SurfaceCallback callback);

    Bitmap getTextureBitmap();

    void removeRenderCallback(SurfaceCallback callback);

    void setVideoSize(int videoWidth, int videoHeight);

    void setVideoSampleAspectRatio(int sarNum, int sarDen);

    void setAspectRatio(int aspectRatio);

    void setVideoRotation(int degree);

    void setKeepScreenOn(boolean keepScreenOn);

    boolean isValid();
}
