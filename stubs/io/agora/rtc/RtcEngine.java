// Stand-in for the Agora RTC media engine, written from the app's calls. It has no audio or video
// device and no network: every setting is accepted (returns 0), joining a channel succeeds with
// nobody else in it, leaving reports onLeaveChannel; events are posted to the main thread.
package io.agora.rtc;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;
import android.view.SurfaceView;

import io.agora.rtc.video.VideoCanvas;

public class RtcEngine {
    private final Handler mainHandler = new Handler(Looper.getMainLooper());
    private final IRtcEngineEventHandler handler;
    private String channel;

    private RtcEngine(IRtcEngineEventHandler handler) {
        this.handler = handler;
    }

    public static synchronized RtcEngine create(Context context, String appId,
                                                IRtcEngineEventHandler handler) throws Exception {
        return new RtcEngine(handler);
    }

    public static SurfaceView CreateRendererView(Context context) {
        return new SurfaceView(context);
    }

    public int joinChannel(String token, String channelName, String optionalInfo, int uid) {
        channel = channelName;
        // A uid of 0 is reported back as 0, where the SDK would assign a uid and report that.
        mainHandler.post(new JoinedRunnable(handler, channelName, uid));
        return 0;
    }

    public int leaveChannel() {
        if (channel != null) {
            channel = null;
            mainHandler.post(new LeftRunnable(handler));
        }
        return 0;
    }

    public int enableAudio() {
        return 0;
    }

    public int enableVideo() {
        return 0;
    }

    public int enableLocalVideo(boolean enabled) {
        return 0;
    }

    public int setChannelProfile(int profile) {
        return 0;
    }

    public int setClientRole(int role) {
        return 0;
    }

    public int setAudioProfile(int profile, int scenario) {
        return 0;
    }

    public int setVideoProfile(int profile, boolean swapWidthAndHeight) {
        return 0;
    }

    public int enableAudioVolumeIndication(int interval, int smooth) {
        return 0;
    }

    public int muteLocalAudioStream(boolean muted) {
        return 0;
    }

    public int muteLocalVideoStream(boolean muted) {
        return 0;
    }

    public int muteAllRemoteAudioStreams(boolean muted) {
        return 0;
    }

    public int setEnableSpeakerphone(boolean enabled) {
        return 0;
    }

    public int setupLocalVideo(VideoCanvas canvas) {
        return 0;
    }

    public int setupRemoteVideo(VideoCanvas canvas) {
        return 0;
    }

    public int startPreview() {
        return 0;
    }

    public int stopPreview() {
        return 0;
    }

    public int switchCamera() {
        return 0;
    }

    private static class JoinedRunnable implements Runnable {
        private final IRtcEngineEventHandler handler;
        private final String channel;
        private final int uid;

        JoinedRunnable(IRtcEngineEventHandler handler, String channel, int uid) {
            this.handler = handler;
            this.channel = channel;
            this.uid = uid;
        }

        @Override
        public void run() {
            if (handler != null) {
                handler.onJoinChannelSuccess(channel, uid, 0);
            }
        }
    }

    private static class LeftRunnable implements Runnable {
        private final IRtcEngineEventHandler handler;

        LeftRunnable(IRtcEngineEventHandler handler) {
            this.handler = handler;
        }

        @Override
        public void run() {
            if (handler != null) {
                handler.onLeaveChannel(new IRtcEngineEventHandler.RtcStats());
            }
        }
    }
}
