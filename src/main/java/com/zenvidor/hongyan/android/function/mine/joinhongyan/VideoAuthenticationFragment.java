package com.zenvidor.hongyan.android.function.mine.joinhongyan;

import android.app.Activity;
import android.hardware.Camera;
import android.media.CamcorderProfile;
import android.media.MediaRecorder;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.view.LayoutInflater;
import android.view.SurfaceHolder;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.TextView;

import com.zenvidor.hongyan.android.R;
import com.zenvidor.hongyan.android.activity.BaseFragment;
import com.zenvidor.hongyan.android.function.mine.view.AdaptiveSurfaceView;
import com.zenvidor.hongyan.android.utils.ToastUtils;

import java.io.File;

/**
 * Third join step: records a short video of the applicant with the front camera and hands its path
 * to the host activity.
 */
public class VideoAuthenticationFragment extends BaseFragment implements View.OnClickListener, SurfaceHolder.Callback {

    /**
     * Set from the host activity in onAttach.
     */
    JoinStepListener stepListener;
    /**
     * While true, RefreshTimer sends message 1 to handler once a second.
     */
    volatile boolean timerRunning = false;
    /**
     * Created at construction, so it is bound to the Looper of the thread that builds the
     * fragment.
     */
    Handler handler = new RecordHandler();
    private AdaptiveSurfaceView surfaceView;
    private TextView timeText;
    private Button recordButton;
    private Button submitButton;
    private Camera camera;
    private MediaRecorder recorder;
    private int seconds = 0;
    private boolean recorded = false;

    @Override
    public void onAttach(Activity activity) {
        super.onAttach(activity);
        // The host activity must implement JoinStepListener; any other host fails here with a
        // ClassCastException.
        stepListener = (JoinStepListener) activity;
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View layout = inflater.inflate(R.layout.fragment_video_authentication, container, false);
        surfaceView = (AdaptiveSurfaceView) layout.findViewById(R.id.surface_view);
        timeText = (TextView) layout.findViewById(R.id.tv_record_time);
        recordButton = (Button) layout.findViewById(R.id.btn_record);
        submitButton = (Button) layout.findViewById(R.id.btn_submit);
        recordButton.setOnClickListener(this);
        submitButton.setOnClickListener(this);
        surfaceView.getHolder().addCallback(this);
        // reset() comes after the views are found because it writes to them.
        reset();
        return layout;
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        release();
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.btn_record:
                // A non-null recorder means a recording is running, so the same button toggles
                // between start and stop.
                if (recorder != null) {
                    stopRecording();
                } else {
                    startRecording();
                }
                break;
            case R.id.btn_submit:
                if (hasVideo()) {
                    stepListener.onVideoSelected(RecordConfig.VIDEO_PATH);
                }
                break;
            default:
                break;
        }
    }

    public boolean hasVideo() {
        // The flag alone is not enough, because the file at the fixed path may have been removed
        // since the recording.
        return recorded && new File(RecordConfig.VIDEO_PATH).exists();
    }

    /**
     * Back to the state before recording; the recorded file itself is left to the caller.
     */
    public void reset() {
        timerRunning = false;
        recorded = false;
        seconds = 0;
        // The three views are set together in onCreateView, so the null check covers calls made
        // before the view exists.
        if (timeText != null) {
            timeText.setText(getString(R.string.str_record_seconds, 0));
            recordButton.setText(R.string.str_record_start);
            submitButton.setEnabled(false);
        }
    }

    /**
     * Stops any recording and frees the recorder and the camera.
     */
    public void release() {
        timerRunning = false;
        // The recorder goes first because it uses the unlocked camera; the camera is freed after
        // it so it can be opened again.
        if (recorder != null) {
            recorder.reset();
            recorder.release();
            recorder = null;
        }
        if (camera != null) {
            camera.stopPreview();
            camera.release();
            camera = null;
        }
    }

    private void openCamera(SurfaceHolder holder) {
        try {
            camera = Camera.open(findFrontCamera());
            // Rotates the preview by 90 degrees for a portrait screen.
            camera.setDisplayOrientation(90);
            surfaceView.setPreviewSize(camera.getParameters().getPreviewSize());
            camera.setPreviewDisplay(holder);
            camera.startPreview();
        } catch (Exception e) {
            // A null camera makes startRecording show the unavailable toast instead of recording.
            camera = null;
            ToastUtils.showToastRes(R.string.str_camera_unavailable);
        }
    }

    private int findFrontCamera() {
        Camera.CameraInfo info = new Camera.CameraInfo();
        for (int i = 0; i < Camera.getNumberOfCameras(); i++) {
            Camera.getCameraInfo(i, info);
            if (info.facing == Camera.CameraInfo.CAMERA_FACING_FRONT) {
                return i;
            }
        }
        // With no front camera this falls back to camera 0. With no camera at all, Camera.open
        // throws and openCamera catches it.
        return 0;
    }

    private void startRecording() {
        if (camera == null) {
            ToastUtils.showToastRes(R.string.str_camera_unavailable);
            return;
        }
        try {
            // MediaRecorder can only use the camera after unlock.
            camera.unlock();
            recorder = new MediaRecorder();
            recorder.setCamera(camera);
            // MediaRecorder needs this order: sources, then the profile that sets format and
            // encoders, then the output file, then prepare.
            recorder.setAudioSource(MediaRecorder.AudioSource.CAMCORDER);
            recorder.setVideoSource(MediaRecorder.VideoSource.CAMERA);
            recorder.setProfile(CamcorderProfile.get(CamcorderProfile.QUALITY_LOW));
            // Rotation hint stored with the file for the front camera in portrait. The pixels
            // themselves are not rotated.
            recorder.setOrientationHint(270);
            recorder.setOutputFile(RecordConfig.VIDEO_PATH);
            recorder.setPreviewDisplay(surfaceView.getHolder().getSurface());
            recorder.prepare();
            recorder.start();
        } catch (Exception e) {
            // Frees the camera as well, so later taps show the unavailable toast until the surface
            // is created again.
            release();
            ToastUtils.showToastRes(R.string.str_camera_unavailable);
            return;
        }
        // reset() clears timerRunning, so timerRunning has to be set after it. It also disables
        // submit while recording.
        reset();
        recordButton.setText(R.string.str_record_stop);
        timerRunning = true;
        new Thread(new RefreshTimer(this)).start();
    }

    private void stopRecording() {
        // Cleared first so that ticks already queued are ignored.
        timerRunning = false;
        try {
            recorder.stop();
            recorded = true;
        } catch (RuntimeException e) {
            // Stopping right after the start leaves no usable file.
            recorded = false;
        }
        recorder.release();
        recorder = null;
        // Takes the camera back from the recorder so the preview and the next recording can use
        // it.
        camera.lock();
        recordButton.setText(R.string.str_record_start);
        submitButton.setEnabled(hasVideo());
    }

    @Override
    public void surfaceCreated(SurfaceHolder holder) {
        openCamera(holder);
    }

    @Override
    public void surfaceChanged(SurfaceHolder holder, int format, int width, int height) {
    }

    @Override
    public void surfaceDestroyed(SurfaceHolder holder) {
        // The surface is gone, so the camera and any recording are freed; surfaceCreated opens the
        // camera again.
        release();
    }

    /**
     * Counts the recorded seconds and stops at the limit.
     */
    private class RecordHandler extends Handler {
        @Override
        public void handleMessage(Message msg) {
            // Ticks can still be queued after a stop; without the timerRunning and recorder checks
            // they would count on or stop a recorder that is null.
            if (msg.what != 1 || !timerRunning || recorder == null) {
                return;
            }
            seconds++;
            timeText.setText(getString(R.string.str_record_seconds, seconds));
            // At 15 seconds the recording stops itself, and the text then shows 15.
            if (seconds >= RecordConfig.MAX_SECONDS) {
                stopRecording();
            }
        }
    }
}
