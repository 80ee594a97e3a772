package com.zenvidor.hongyan.android.function.voip;

import com.zenvidor.hongyan.android.function.voip.bean.ScreenshotRequestBean;
import com.zenvidor.hongyan.android.function.voip.request.ScreenshotRequest;
import com.zenvidor.hongyan.android.log.AppLogger;
import com.zenvidor.hongyan.android.utils.callback.BaseRequest;
import com.zenvidor.hongyan.android.utils.callback.RequestError;

/**
 * Follows the seconds of a video call and asks the server for a screenshot of the call at the
 * seconds the capture schedule picks. The call is set when its channel is joined; capturing runs
 * from the first remote video until the call is released. The call's second is sent as the
 * shot's sequence.
 */
public class VideoCaptureTimer {

    private static VideoCaptureTimer instance;

    private boolean running;
    private int seconds;
    private int captureTime;
    private int lastCaptureTime = -1;
    private String toUid;
    private int channelId;
    private int channelTime;
    private int videoType;

    public static synchronized VideoCaptureTimer getInstance() {
        if (instance == null) {
            instance = new VideoCaptureTimer();
        }
        return instance;
    }

    /**
     * Sets the call to capture: the other side, the channel, and the video type (1 for matched
     * calls, 0 otherwise). The target device is only logged.
     */
    public void setCallInfo(String toUid, int channelId, int channelTime, int targetDevice, int videoType) {
        this.toUid = toUid;
        this.channelId = channelId;
        this.channelTime = channelTime;
        this.videoType = videoType;
        this.lastCaptureTime = -1;
        AppLogger.debug("voip", "capture call " + channelId + " device " + targetDevice);
    }

    public void updateTime(int seconds) {
        this.seconds = seconds;
    }

    public void setCaptureTime(int captureTime) {
        this.captureTime = captureTime;
    }

    /**
     * Sends one request per capture second, and only while capturing runs.
     */
    public void startCapture() {
        if (!running || toUid == null || captureTime == lastCaptureTime) {
            return;
        }
        lastCaptureTime = captureTime;
        AppLogger.debug("voip", "capture at " + captureTime + "s, call at " + seconds + "s");
        new ScreenshotRequest(videoType, toUid, channelId, channelTime, seconds,
                new CaptureCallback()).post();
    }

    public void setRunning(boolean running) {
        this.running = running;
    }

    private static class CaptureCallback implements BaseRequest.ResponseListener<ScreenshotRequestBean> {

        @Override
        public void onSuccess(ScreenshotRequestBean response) {
        }

        @Override
        public void onError2(RequestError error) {
            AppLogger.debug("voip", "capture failed: " + error.getMessage());
        }
    }
}
