package com.zenvidor.hongyan.android.media;

/**
 * Layout, view ids and icons of the media controller, supplied by the app.
 */
public interface MediaControllerResources {
    /**
     * Layout resource id. The view ids below name views that this layout is expected to contain.
     */
    int getLayoutResId();

    int getFileNameViewId();

    int getSeekBarId();

    int getPlayPauseButtonId();

    int getCurrentTimeId();

    int getEndTimeId();

    int getFullscreenButtonId();

    /**
     * Drawable resource ids, not view ids.
     */
    int getPlayIconResId();

    int getPauseIconResId();
}
