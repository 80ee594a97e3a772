package com.zenvidor.hongyan.android.function.mine.joinhongyan;

import com.zenvidor.hongyan.android.application.sfApplication;

import java.io.File;

/**
 * Where and how long the authentication video is recorded.
 */
class RecordConfig {
    static final String VIDEO_PATH = new File(sfApplication.getAppContext().getCacheDir(), "join_video.mp4").getAbsolutePath();
    /**
     * RecordHandler stops the recording on the 15th one-second tick.
     */
    static final int MAX_SECONDS = 15;
}
