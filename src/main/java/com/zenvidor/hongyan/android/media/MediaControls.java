package com.zenvidor.hongyan.android.media;

import android.view.View;
import android.widget.MediaController;

/**
 * A media controller interface.
 * <p>
 * A view containing controls and a SeekBar for a MediaPlayerControl.
 */
public interface MediaControls {
    /**
     * Set the view that acts as the anchor for the control view.
     * This can for example be a VideoView, or your Activity's main view.
     *
     * @param view The view to which to anchor the controller when it is visible.
     */
    void setAnchorView(View view);

    /**
     * Set the MediaPlayerControl to control.
     * Needs to be called after the MediaController is instantiated.
     *
     * @param player The MediaPlayerControl to control.
     */
    void setMediaPlayer(MediaController.MediaPlayerControl player);

    /**
     * 设置自动隐藏时间.
     *
     * @param timeout 0不自动隐藏，大于0多少ms后自动隐藏
     */
    void setTimeout(int timeout);

    /**
     * 是否可以用.
     *
     * @param enabled true可用，false不能用
     */
    void setEnabled(boolean enabled);

    /**
     * Show the controller on screen. It will go away
     * automatically after setTimeout of inactivity.
     */
    void show();

    /**
     * 是否正在显示.
     */
    boolean isShowing();

    /**
     * Hide the controls now.
     */
    void hide();
}
