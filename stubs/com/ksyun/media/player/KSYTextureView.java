// Stand-in for the KSY player's video view, written from the app's calls. It decodes and draws
// nothing: a source set and prepared reports onPrepared, and start() reports rendering started
// (info 3) and buffering complete, as a player that streams without a screen would. Events are
// posted to the main thread.
package com.ksyun.media.player;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;
import android.util.AttributeSet;
import android.widget.FrameLayout;

import java.io.IOException;

public class KSYTextureView extends FrameLayout implements IMediaPlayer {
    private final Handler handler = new Handler(Looper.getMainLooper());
    private OnPreparedListener preparedListener;
    private OnInfoListener infoListener;
    private OnErrorListener errorListener;
    private OnBufferingUpdateListener bufferingListener;
    private String dataSource;
    private boolean prepared;
    private boolean playing;

    public KSYTextureView(Context context) {
        super(context);
    }

    public KSYTextureView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public void setOnPreparedListener(OnPreparedListener listener) {
        preparedListener = listener;
    }

    public void setOnInfoListener(OnInfoListener listener) {
        infoListener = listener;
    }

    /**
     * Kept but never called, unlike KSY's player, which reports failed streams here.
     */
    public void setOnErrorListener(OnErrorListener listener) {
        errorListener = listener;
    }

    public void setOnBufferingUpdateListener(OnBufferingUpdateListener listener) {
        bufferingListener = listener;
    }

    public void setBufferTimeMax(float seconds) {
    }

    public void setTimeout(int prepareTimeout, int readTimeout) {
    }

    public void setVideoScalingMode(int mode) {
    }

    /**
     * Looping is ignored here because playback never ends. KSY's player restarts the stream at its
     * end when looping is on.
     */
    public void setLooping(boolean looping) {
    }

    public void setDataSource(String path) throws IOException {
        if (path == null) {
            throw new IOException("no data source");
        }
        dataSource = path;
        prepared = false;
    }

    public void prepareAsync() {
        if (dataSource == null) {
            throw new IllegalStateException("no data source");
        }
        handler.post(new PreparedRunnable(dataSource));
    }

    public void start() {
        if (!prepared || playing) {
            return;
        }
        playing = true;
        handler.post(new StartedRunnable());
    }

    public void stop() {
        playing = false;
    }

    public void reset() {
        playing = false;
        prepared = false;
        dataSource = null;
    }

    public void release() {
        reset();
        handler.removeCallbacksAndMessages(null);
    }

    public void runInBackground(boolean keepAudio) {
    }

    public void runInForeground() {
    }

    private class PreparedRunnable implements Runnable {
        private final String source;

        PreparedRunnable(String source) {
            this.source = source;
        }

        @Override
        public void run() {
            if (source.equals(dataSource) && !prepared) {
                prepared = true;
                if (preparedListener != null) {
                    preparedListener.onPrepared(KSYTextureView.this);
                }
            }
        }
    }

    private class StartedRunnable implements Runnable {
        @Override
        public void run() {
            if (!playing) {
                return;
            }
            if (bufferingListener != null) {
                bufferingListener.onBufferingUpdate(KSYTextureView.this, 100);
            }
            if (infoListener != null) {
                infoListener.onInfo(KSYTextureView.this, MEDIA_INFO_VIDEO_RENDERING_START, 0);
            }
        }
    }
}
