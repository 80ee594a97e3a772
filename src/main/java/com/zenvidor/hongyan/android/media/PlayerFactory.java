/*
 * Maps a player type to a wrapper: 1 yields null, so callers must check, and any other value
 * yields a PlatformMediaPlayer.
 */
package com.zenvidor.hongyan.android.media;

public class PlayerFactory {

    public static MediaPlayerWrapper createPlayer(int playerType) {
        if (playerType == 0) {
            return new PlatformMediaPlayer();
        } else if (playerType == 1) {
            return null;
        }
        return new PlatformMediaPlayer();
    }
}
