/*
 * A video player that shows a cover image and play button over a BaseVideoView, fetches the play
 * URL on demand and resizes itself to the video's aspect ratio. setData or setHeadVideoData binds
 * content, and play and pause drive the player. The package-private listener classes report
 * player, image and request results back by reading and writing this view's fields. They discard
 * stale results by comparing videoId, videoUrl or imageUrl with the current values, and paused
 * tells them whether to keep showing video. onFinishInflate must run before any binding, because
 * it finds every child view.
 */
package com.zenvidor.hongyan.android.function.recommend.video.view;

import android.content.Context;
import android.content.res.Configuration;
import android.graphics.Bitmap;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.Toast;

import com.zenvidor.hongyan.android.R;
import com.zenvidor.hongyan.android.application.sfApplication;
import com.zenvidor.hongyan.android.common.ConnectChangeReceiver;
import com.zenvidor.hongyan.android.function.detail.bean.FullscreenEvent;
import com.zenvidor.hongyan.android.function.detail.bean.HeadVideoUrlBean;
import com.zenvidor.hongyan.android.function.detail.fullscreen.FullscreenActivity;
import com.zenvidor.hongyan.android.function.recommend.playvideo.PlayUrlRequest;
import com.zenvidor.hongyan.android.function.recommend.video.bean.VideoBean;
import com.zenvidor.hongyan.android.media.BaseVideoView;
import com.zenvidor.hongyan.android.media.MediaControllerFrame;
import com.zenvidor.hongyan.android.utils.NetworkUtils2;

import com.nostra13.universalimageloader.core.DisplayImageOptions;
import com.nostra13.universalimageloader.core.ImageLoader;

public class VideoView extends FrameLayout implements View.OnClickListener {

    public MediaControllerFrame mediaController;
    private ImageView playButton;
    ImageView coverImage;
    ProgressBar loadingBar;
    ImageView fullscreenButton;
    private String girlId;
    private String girlName;
    private DisplayImageOptions displayOptions;
    BaseVideoView videoView;
    private int listPosition;
    String imageUrl;
    /**
     * Null or empty means play must first fetch the URL through PlayUrlRequest; player callbacks
     * compare it with the player's data source.
     */
    String videoUrl;
    private boolean fullscreen = false;

    /**
     * Set when the player reports its size; until then the cover image's size is used. Cleared
     * whenever a different video id is bound.
     */
    boolean sizeKnown = false;
    int videoWidth = 0;
    int videoHeight = 0;
    int videoId;
    private int viewWidth;
    private int viewHeight;
    VideoBean videoBean;
    /**
     * True after pause, stop or completion; the prepared and URL callbacks reveal video only while
     * it is false.
     */
    boolean paused = false;
    /**
     * Start position taken from head-video data. It is applied on the next fresh setVideoPath and
     * then cleared, so it is used at most once.
     */
    private int seekPosition = 0;

    public static boolean autoPlay = true;

    public VideoView(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
    }

    public VideoView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public VideoView(Context context) {
        super(context);
    }

    /**
     * Copies the id into a local so the callback keeps the id it was made for and can tell whether
     * the view has been rebound before the response arrives.
     */
    private void getVideoUrl() {
        loadingBar.setVisibility(VISIBLE);
        int videoId = this.videoId;
        PlayUrlRequest request = new PlayUrlRequest(videoId, new VideoUrlCallback(this, videoId));
        request.post();
    }
    public Bitmap getTextureBitmap(){
        Bitmap bitmap = null;
        if (coverImage.getVisibility() != View.VISIBLE) {
            if (videoView != null) {
                bitmap = videoView.getTextureBitmap();
            }
        }
        return bitmap;
    }

    @Override
    protected void onAttachedToWindow() {
        // Paired with unregisterEventBus in onDetachedFromWindow, so network-state events reach
        // this view only while it is attached.
        sfApplication.registerEventBus(this);
        super.onAttachedToWindow();
    }


    @Override
    public void onClick(View view) {
        int id = view.getId();
        if (id == R.id.video_play) {
            if (!NetworkUtils2.isNetworkAvailable(getContext())) {
                Toast.makeText(getContext(), R.string.error_no_network, Toast.LENGTH_SHORT).show();
                return;
            }

            play();

        } else if (id == R.id.mediacontroller_fullscreen) {
            // With a bound VideoBean, playback is paused before the position is read. The
            // fullscreen activity then gets that position and whether video was playing.
            if (videoBean!=null) {
                boolean playing = false;
                if (videoView.isPlaying()) {
                    pause();
                    mediaController.hide();
                    playing = true;
                }
                int position = videoView.getCurrentPosition();
                FullscreenActivity.launch(view.getContext(), girlId, girlName, imageUrl, videoUrl, videoId, position, playing);
            }else{
                // Without a bean, this only flips the icon and the fullscreen flag and posts a
                // type 2 event. The icon is chosen from the old flag, so going from false to true
                // shows video_dialog_small.
                fullscreenButton.setImageResource(
                        fullscreen ? R.drawable.video_dialog_full : R.drawable.video_dialog_small);
                fullscreen = !fullscreen;
                FullscreenEvent fullscreenEvent = new FullscreenEvent();
                fullscreenEvent.type = 2;
                sfApplication.postEvent(fullscreenEvent);
            }

        } else if (id == R.id.video_img) {
            // Tapping the cover toggles the controller whether or not video is playing, unlike the
            // click listener on the whole view.
            if (mediaController.isShowing()) {
                setControllerHidden(true);
            } else {
                setControllerHidden(false);
            }
        }
    }



    @Override
    protected void onDetachedFromWindow() {
        super.onDetachedFromWindow();
        sfApplication.unregisterEventBus(this);
    }

    @SuppressWarnings("unused")
    public void onEventMainThread(ConnectChangeReceiver.NetworkState networkState) {
        if (!networkState.isConnected()) {
            pause();
        }
    }

    @Override
    protected void onFinishInflate() {
        super.onFinishInflate();

        DisplayImageOptions.Builder builder = new DisplayImageOptions.Builder();
        builder.resetViewBeforeLoading(true);
        builder.cacheInMemory(true);
        builder.cacheOnDisk(true);
        displayOptions = builder.build();

        videoView = (BaseVideoView) findViewById(R.id.videoView);
        videoView.setCanTogMediaController(false);
        mediaController = (MediaControllerFrame) findViewById(R.id.mediacontroller_frame);
        coverImage = (ImageView) findViewById(R.id.video_img);
        playButton = (ImageView) findViewById(R.id.video_play);
        loadingBar = (ProgressBar) findViewById(R.id.video_loading);
        fullscreenButton = (ImageView) mediaController.findViewById(R.id.mediacontroller_fullscreen);

        videoView.setMediaController(mediaController);
        mediaController.setMediaPlayer(videoView);
        mediaController.setOnTouchListener(new VideoViewTouchListener(this));

        playButton.setOnClickListener(this);
        fullscreenButton.setOnClickListener(this);
        coverImage.setOnClickListener(this);
        setOnClickListener(new VideoViewClickListener(this));

        bindPlayerListeners();
    }

    /**
     * Stops the old playback and forgets the known size only when p_id differs from the previous
     * one. Rebinding the same id keeps the player but still puts the cover and play button back.
     * The first call compares against the default id 0.
     */
    public void setData(VideoBean videoBean) {
        int oldPlayId = videoId;
        this.videoBean = videoBean;
        videoId = videoBean.getP_id();
        imageUrl = videoBean.getImg();
        videoUrl = videoBean.getVideoUrl();
        girlName = videoBean.getNickname();
        girlId = Integer.toString(videoBean.getBeauty_id());

        if (oldPlayId != videoId) {
            resetViewState();
            stopPlayback();
            sizeKnown = false;
        }

        showCoverImage();
        fullscreenButton.setImageResource(R.drawable.video_dialog_expand);
    }

    public void setListPosition(int position) {
        listPosition = position;
    }

    /**
     * A null or empty cover URL clears the image instead of loading one; otherwise the load
     * listener may size the view from the image.
     */
    private void showCoverImage() {
        playButton.setVisibility(View.VISIBLE);
        coverImage.setVisibility(VISIBLE);
        loadingBar.setVisibility(GONE);
        if (TextUtils.isEmpty(imageUrl)) {
            coverImage.setImageBitmap(null);
        } else {
            ImageLoader.getInstance().displayImage(imageUrl, coverImage, displayOptions,
                    new VideoCoverLoadListener(this));
        }
    }



    /**
     * Only restores the overlay and lets the screen turn off; it does not pause or release the
     * player, which callers do separately.
     */
    final void resetViewState() {
        mediaController.hide();
        loadingBar.setVisibility(INVISIBLE);
        playButton.setVisibility(View.VISIBLE);
        coverImage.setVisibility(VISIBLE);
        if (videoView!=null){
            videoView.setScreenOnWhilePlaying(false);
        }
    }

    private void bindPlayerListeners() {
        videoView.setOnPreparedListener(new VideoPreparedListener(this));
        videoView.setOnCompletionListener(new VideoCompletionListener(this));
        videoView.setOnErrorListener(new VideoErrorListener(this));
    }

    private void startPlayback() {
        coverImage.setVisibility(GONE);
        loadingBar.setVisibility(GONE);
        videoView.setScreenOnWhilePlaying(true);
        videoView.start();
    }

    /**
     * Clears paused first so the async callbacks know playback is wanted. There are three paths:
     * with no URL it fetches one and returns; a prepared player resumes; otherwise a new path is
     * set and the spinner shows until the player is prepared.
     */
    public void play() {
        paused = false;
        playButton.setVisibility(View.GONE);

        if (TextUtils.isEmpty(videoUrl)) {
            getVideoUrl();
            return;
        }

        if (videoView != null) {
            if (videoView.isInPlaybackState()) {
                startPlayback();
            } else {
                loadingBar.setVisibility(VISIBLE);
                videoView.setVideoPath(videoUrl);
                videoView.start();
                // Queues the saved start position for when preparation finishes, then clears it so
                // a later play does not jump back.
                if (seekPosition > 0) {
                    videoView.setSeekWhenPrepared(seekPosition);
                    seekPosition = 0;
                }
            }
        }
    }

    public void pause() {
        paused = true;
        if (videoView != null) {
            videoView.pause();
        }
        resetViewState();
    }


    /**
     * Resizes this view to the video's aspect ratio within the parent's bounds:
     * full parent width in portrait, the parent's shorter side as height otherwise.
     */
    final void resizeToVideo(int videoWidth, int videoHeight) {
        // Needs a View parent. If the parent has not been laid out, its width is 0 and the method
        // returns without changes.
        View parent = (View) getParent();
        int maxWidth = parent.getWidth();
        int maxHeight = parent.getHeight();

        boolean portrait = getResources().getConfiguration().orientation
                == Configuration.ORIENTATION_PORTRAIT;

        int width;
        int height;
        // Portrait example: a 1080x1920 parent and a 640x360 video give width 1080 and height
        // 1080/640*360 = 607 after truncation. Landscape example: a 1920x1080 parent gives height
        // 1080 and width 1080/360*640 = 1920.
        if (portrait) {
            width = maxWidth;
            height = (int) ((float) width / videoWidth * videoHeight);
        } else {
            height = Math.min(maxWidth, maxHeight);
            width = (int) ((float) height / videoHeight * videoWidth);
        }

        if (width == 0 || height == 0) {
            return;
        }

        ViewGroup.LayoutParams lp = getLayoutParams();
        lp.width = width;
        lp.height = height;
        setLayoutParams(lp);
    }

    /**
     * Stores the new view size and re-applies the sizing once the video size is known.
     */
    public void setViewSize(int width, int height) {
        // The stored size only guards against repeated calls; resizeToVideo reads the parent's
        // current size, not these values.
        if (width == viewWidth && height == viewHeight) {
            return;
        }
        viewWidth = width;
        viewHeight = height;

        if (videoWidth == 0 || videoHeight == 0) {
            return;
        }
        resizeToVideo(videoWidth, videoHeight);
    }

    /**
     * Follows the same rebinding rule as setData, then stores the saved start position for the
     * next play. videoBean is not changed here.
     */
    public void setHeadVideoData(HeadVideoUrlBean headVideoUrlBean, boolean isPlay) {
        int oldPlayId = videoId;
        videoId = headVideoUrlBean.getmId();
        imageUrl = headVideoUrlBean.getmUrl();
        videoUrl = headVideoUrlBean.getVideoUrl();
        girlName = headVideoUrlBean.getGirlName();
        girlId = headVideoUrlBean.getGirlId();

        if (oldPlayId != videoId) {
            resetViewState();
            stopPlayback();
            sizeKnown = false;
        }

        showCoverImage();
        fullscreenButton.setImageResource(R.drawable.video_dialog_full);
        seekPosition = headVideoUrlBean.getVideoCurrentPosition();
        // Plays unless isPlay is true and autoPlay is false: isPlay false plays, and isPlay true
        // with autoPlay true also plays.
        if (!isPlay || (autoPlay && isPlay)) {
            playWithNetworkCheck();
        }

    }

    public void playWithNetworkCheck() {
        if (!NetworkUtils2.isNetworkAvailable(getContext())) {
            Toast.makeText(getContext(), R.string.error_no_network, Toast.LENGTH_SHORT).show();
            return;
        }
        play();
    }

    public void stopPlayback() {
        paused = true;
        if (videoView != null) {
            videoView.release(true);
        }
    }

    /**
     * Posts a type 1 event carrying the hidden flag after the change, so event-bus subscribers can
     * follow the controller's visibility.
     */
    public void setControllerHidden(boolean hidden) {
        if (hidden) {
            mediaController.hide();
        } else {
            mediaController.show();
        }
        FullscreenEvent fullscreenEvent = new FullscreenEvent();
        fullscreenEvent.type = 1;
        fullscreenEvent.controllerHidden = hidden;
        sfApplication.postEvent(fullscreenEvent);
    }


}
