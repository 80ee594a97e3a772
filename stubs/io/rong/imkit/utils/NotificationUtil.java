// Stand-in for the IM SDK's NotificationUtil (written from the app's calls; not the vendor's code).
package io.rong.imkit.utils;

import android.content.Context;
import android.media.AudioManager;

public class NotificationUtil {

    /** The device's ringer mode: 0 silent, 1 vibrate, 2 normal. */
    public static int getRingerMode(Context context) {
        AudioManager audioManager = (AudioManager) context.getSystemService(Context.AUDIO_SERVICE);
        return audioManager.getRingerMode();
    }
}
