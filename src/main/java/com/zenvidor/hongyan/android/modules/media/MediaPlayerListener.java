/*
 * Declares the callbacks a BaseMediaPlayer client receives, one per MediaPlayer event; the
 * package's listener classes each call the matching method after their own logging and any state
 * update.
 */
package com.zenvidor.hongyan.android.modules.media;

import android.media.MediaPlayer;

public interface MediaPlayerListener
{
  public abstract void onBufferingUpdate(MediaPlayer paramMediaPlayer, int paramInt);

  public abstract void onCompletion(MediaPlayer paramMediaPlayer);

  /**
   * ErrorListener and InfoListener return these boolean results straight to MediaPlayer as the
   * handled flag.
   */
  public abstract boolean onError(MediaPlayer paramMediaPlayer, int paramInt1, int paramInt2);

  public abstract boolean onInfo(MediaPlayer paramMediaPlayer, int paramInt1, int paramInt2);

  public abstract void onPrepared(MediaPlayer paramMediaPlayer);

  public abstract void onSeekComplete(MediaPlayer paramMediaPlayer);

  public abstract void onVideoSizeChanged(MediaPlayer paramMediaPlayer, int paramInt1, int paramInt2);
}
