/*
 * Shows a cover image and plays a video over it on a TextureView through BaseMediaPlayer, with
 * play and pause buttons, a seek bar and a self-hiding control menu. bindVideo must run first: it
 * stores the URLs, loads the cover, creates the player and PlayerHandler and attaches the
 * listeners. A play tap checks network and VIP status, startPlayback acts on the player state, and
 * onPrepared sizes the surface and starts play. PlayerHandler message 1 hides the menu after 3
 * seconds and message 2 refreshes the seek bar each second while playing; resetViews clears both
 * and returns to the cover.
 */
package com.zenvidor.hongyan.android.function.message.view;

import android.app.Activity;
import android.content.Context;
import android.content.res.Configuration;
import android.media.MediaPlayer;
import android.os.Handler;
import android.os.Message;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.Surface;
import android.view.TextureView;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.SeekBar;
import android.widget.Toast;

import com.zenvidor.hongyan.android.R;
import com.zenvidor.hongyan.android.modules.media.BaseMediaPlayer;
import com.zenvidor.hongyan.android.modules.media.MediaPlayerListener;
import com.zenvidor.hongyan.android.function.account.AccountManager;
import com.zenvidor.hongyan.android.function.buy.VipPayDialog;
import com.zenvidor.hongyan.android.function.message.bean.UserYoupiaoInfo;
import com.zenvidor.hongyan.android.utils.NetworkUtils2;
import com.zenvidor.hongyan.android.utils.ResourceUtils;
import com.zenvidor.hongyan.android.utils.ToastUtils2;
import com.zenvidor.hongyan.android.view.CommonDialog;

import com.nostra13.universalimageloader.core.DisplayImageOptions;
import com.nostra13.universalimageloader.core.ImageLoader;

import java.io.IOException;
import java.lang.ref.WeakReference;

public class ImVideoView extends RelativeLayout implements View.OnClickListener, MediaPlayerListener {
    private UserYoupiaoInfo userYoupiaoInfo;
    /**
     * Video size in pixels, first taken from the cover bitmap and then replaced by the player's
     * size in onPrepared; 0 means unknown and blocks resizing.
     */
    int videoWidth;
    int videoHeight;
    /**
     * Position in ms that resumePlayback seeks to; reset to 0 on completion and on release.
     */
    int savedPosition;
    /**
     * Compared by CoverImageListener so only the current cover's bitmap sets the size.
     */
    String coverUrl;
    LinearLayout menuLayout;
    ImageView thumbView;
    TextureView surfaceView;
    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.video_play:
                // Without a network only a toast appears and nothing else changes.
                if (!NetworkUtils2.isNetworkAvailable(getContext())) {
                    Toast.makeText(getContext(), R.string.error_no_network, Toast.LENGTH_SHORT).show();
                    return;
                } else {
                    // 判断当前登录者是否为VIP，不是就弹出购买框
                    if (!AccountManager.getInstance().getAccountInfo().isVip()) {
                        // Non-VIP users get the purchase dialog instead of playback.
                        showVipDialog();
                    } else {
                        startPlayback();
                    }
                }
                break;
            case R.id.video_status_play:
                // PLAYING pauses; PAUSE resumes with the stop icon, restarts the progress loop and
                // restarts the 3-second menu hide; any other state is ignored.
                if (mediaPlayer.getState() == BaseMediaPlayer.PlayerState.PLAYING) {
                    pausePlayback();
                } else if (mediaPlayer.getState() == BaseMediaPlayer.PlayerState.PAUSE) {
                    mediaPlayer.start();
                    statusButton.setImageResource(R.drawable.video_status_stop);

                    handler.sendEmptyMessage(2);
                    handler.removeMessages(1);
                    handler.sendEmptyMessageDelayed(1, 3000);
                }
                break;
        }
    }

    @Override
    public void onBufferingUpdate(MediaPlayer arg0, int percent) {

    }

    @Override
    public void onCompletion(MediaPlayer arg0) {
        // Back to the cover with all timers cleared; savedPosition 0 makes the next play start
        // from the beginning.
        resetViews();
        savedPosition = 0;
    }

    @Override
    public boolean onError(MediaPlayer mp, int what, int extra) {

        return false;
    }

    @Override
    public boolean onInfo(MediaPlayer mp, int what, int extra) {

        return false;
    }

    @Override
    public void onPrepared(MediaPlayer player) {

        // The player's real dimensions replace the cover-derived ones.
        videoWidth = player.getVideoWidth();
        videoHeight = player.getVideoHeight();
        adjustVideoSize();
        // The seek bar uses the same millisecond units as getCurrentPosition, which message 2
        // writes into it.
        seekBar.setMax(player.getDuration());

        resumePlayback();
    }

    @Override
    public void onSeekComplete(MediaPlayer player) {
        // A seek made while paused leaves the player paused; otherwise playback starts and the
        // progress loop resumes.
        if (mediaPlayer.getState() == BaseMediaPlayer.PlayerState.PAUSE || mediaPlayer.isPlaying()) {
            return;
        }
        mediaPlayer.start();
        statusButton.setImageResource(R.drawable.video_status_stop);

        handler.sendEmptyMessage(2);
    }

    @Override
    public void onVideoSizeChanged(MediaPlayer mp, int width, int height) {
    }

    public void setUserYoupiaoInfo(UserYoupiaoInfo userYoupiaoInfo) {
        this.userYoupiaoInfo = userYoupiaoInfo;
    }

    /**
     * Static and holding only weak references, so queued delayed messages do not keep the view,
     * player or activity reachable.
     */
    static class PlayerHandler extends Handler {
        private WeakReference<LinearLayout> layoutRef;
        private WeakReference<SeekBar> seekBarRef;
        private WeakReference<BaseMediaPlayer> playerRef;
        private WeakReference<Activity> activityRef;

        public PlayerHandler(LinearLayout layout, SeekBar seekBar, BaseMediaPlayer player, Activity activity) {

            layoutRef = new WeakReference<LinearLayout>(layout);
            seekBarRef = new WeakReference<SeekBar>(seekBar);
            playerRef = new WeakReference<BaseMediaPlayer>(player);
            activityRef = new WeakReference<Activity>(activity);
        }

        @Override
        public void handleMessage(Message msg) {

            switch (msg.what) {

                // Message 1 hides the control menu, unless the activity or the menu has already
                // been collected.
                case 1:
                    if (activityRef.get() != null) {
                        LinearLayout menu = layoutRef.get();
                        if (menu != null) {
                            menu.setVisibility(View.INVISIBLE);
                        }
                    }
                    break;

                // Message 2 writes the current position into the seek bar and reschedules itself
                // every 1000 ms while playing; the loop stops once the player is not playing or a
                // reference is gone.
                case 2:
                    if (activityRef.get() != null) {
                        BaseMediaPlayer player = playerRef.get();
                        SeekBar seekBar = seekBarRef.get();
                        if (player == null || seekBar == null) {
                            break;
                        }
                        boolean isPlaying = false;
                        // An IllegalStateException from isPlaying is treated as not playing, which
                        // ends the loop.
                        try {

                            isPlaying = player.isPlaying();
                        } catch (IllegalStateException e) {

                        }

                        if (isPlaying) {

                            seekBar.setProgress(player.getCurrentPosition());
                            sendEmptyMessageDelayed(2, 1000);
                        }
                    }
                    break;
            }
        }
    }





    /**
     * Stays null until assigned; startPlayback defers play through pendingPlay while it is null.
     */
    Surface surface = null;
    private ImageView playButton;
    BaseMediaPlayer mediaPlayer;

    /**
     * 播放按钮
     */
    private ImageView statusButton;
    private SeekBar seekBar;
    private ProgressBar loadingBar;
    private CommonDialog wifiDialog;

    PlayerHandler handler;

    private String videoUrl;
    private DisplayImageOptions displayOptions;
    VipPayDialog vipDialog;


    public ImVideoView(Context context) {
        super(context);

        // Cover images reset the ImageView before loading and are cached in memory and on disk.
        DisplayImageOptions.Builder builder = new DisplayImageOptions.Builder();
        builder.resetViewBeforeLoading(true);
        builder.cacheInMemory(true);
        builder.cacheOnDisk(true);
        displayOptions = builder.build();


        initViews(context);
    }

    public ImVideoView(Context context, AttributeSet attrs) {
        super(context, attrs);

        DisplayImageOptions.Builder builder = new DisplayImageOptions.Builder();
        builder.resetViewBeforeLoading(true);
        builder.cacheInMemory(true);
        builder.cacheOnDisk(true);
        displayOptions = builder.build();

        initViews(context);
    }

    public ImVideoView(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);

        DisplayImageOptions.Builder builder = new DisplayImageOptions.Builder();
        builder.resetViewBeforeLoading(true);
        builder.cacheInMemory(true);
        builder.cacheOnDisk(true);
        displayOptions = builder.build();

        initViews(context);
    }

    private void initViews(Context context) {
        View rootView = ((LayoutInflater)context.getSystemService(Context.LAYOUT_INFLATER_SERVICE))
                .inflate(R.layout.im_video_view, null);

        addView(rootView);

        menuLayout = (LinearLayout)rootView.findViewById(R.id.video_menu);
        thumbView = (ImageView)rootView.findViewById(R.id.video_img);
        playButton = (ImageView)rootView.findViewById(R.id.video_play);
        statusButton = (ImageView)rootView.findViewById(R.id.video_status_play);
        seekBar = (SeekBar)rootView.findViewById(R.id.seekBar);
        surfaceView = (TextureView) rootView.findViewById(R.id.video_surface);
        loadingBar = (ProgressBar)rootView.findViewById(R.id.video_loading);
        wifiDialog = new CommonDialog(context);
        wifiDialog.setDialogTitle(context.getResources().getString(R.string.dialog_title_is_wifi));
        wifiDialog.setDescription(context.getResources().getString(R.string.dialog_description_is_wifi));
        wifiDialog.setConfirmText(context.getResources().getString(R.string.dialog_confirm_is_wifi));
        wifiDialog.setCancelText(context.getResources().getString(R.string.dialog_cancel_is_wifi));

        // The surface listener is attached once per view, before any player exists.
        surfaceView.setSurfaceTextureListener(new VideoSurfaceListener(this));
    }


    public void bindVideo(String videoUrl, String coverUrl, Activity activity) {
        this.videoUrl = videoUrl;
        this.coverUrl = coverUrl;

        // The cover load goes through CoverImageListener, which sizes the surface from the bitmap.
        ImageLoader.getInstance().displayImage(this.coverUrl, thumbView, displayOptions, new CoverImageListener(this));

        mediaPlayer = new BaseMediaPlayer();
        mediaPlayer.setListener(this);

        playButton.setOnClickListener(this);
        statusButton.setOnClickListener(this);

        // The handler keeps this player instance; a player created later in startPlayback is
        // handed to it there.
        handler = new PlayerHandler(menuLayout, seekBar, mediaPlayer, activity);

        seekBar.setOnSeekBarChangeListener(new SeekBarListener(this));
        // Taps on the view itself show the menu during playback.
        setOnClickListener(new ControlsToggleListener(this));

    }

    public void release() {
        if (mediaPlayer != null) {
            // Only a playing or seeking player is stopped; in every state the instance is
            // released and a new one is created on the next play.
            if (mediaPlayer.getState() == BaseMediaPlayer.PlayerState.PLAYING
                    || mediaPlayer.getState() == BaseMediaPlayer.PlayerState.SEEK_TO) {
                mediaPlayer.stop();
            }
            mediaPlayer.release();
            savedPosition = 0;
            mediaPlayer = null;
        }
        // resetViews also removes every handler message, so the progress loop stops.
        resetViews();
    }


    /**
     * Restores the idle look: menu and spinner hidden, play button and cover shown, surface
     * removed from layout, and every pending hide and progress message dropped.
     */
    final void resetViews() {
        menuLayout.setVisibility(View.INVISIBLE);
        loadingBar.setVisibility(View.INVISIBLE);
        playButton.setVisibility(View.VISIBLE);

        if (thumbView != null) {
            thumbView.setVisibility(View.VISIBLE);
        }

        if (surfaceView != null) {
            surfaceView.setVisibility(View.GONE);
        }

        if (handler != null) {
            handler.removeCallbacksAndMessages(null);
        }

    }

    private void showVipDialog() {

        // The dialog is created once and reused; while it is showing, another tap changes nothing.
        if (vipDialog == null) {
            vipDialog = new VipPayDialog(getContext(), 1, 32);
        }
        if (!vipDialog.isShowing()) {
            vipDialog.showPrivilege(1);
            vipDialog.showHeaderText(ResourceUtils.getString2(R.string.title_buyvip_check_information5));
            // The dialog itself is shown only after its configuration loads, by
            // VipPurchaseCallback.
            vipDialog.loadVipConfig(new VipPurchaseCallback(this));
        }

    }

    /**
     * 开始播放Video
     */
    final void startPlayback() {
        thumbView.setVisibility(View.INVISIBLE);
        surfaceView.setVisibility(View.VISIBLE);
        playButton.setVisibility(INVISIBLE);

        if (videoUrl == null || videoUrl.isEmpty()) {
            ToastUtils2.showToast(ResourceUtils.getString2(R.string.video_url_null));
            return;
        }

        // After release the player is null; a new one is created and handed to the handler so the
        // progress loop reads the current instance.
        if (mediaPlayer == null) {
            mediaPlayer = new BaseMediaPlayer();
            mediaPlayer.setListener(this);
            handler.playerRef = new WeakReference<BaseMediaPlayer>(mediaPlayer);
        }

        // IDLE begins loading, PREPAREING only shows the spinner while a prepare is under way,
        // PREPAREED, PAUSE and COMPLETE resume play, and any other state is ignored.
        switch (mediaPlayer.getState()) {

            case IDLE:
                try {

                    loadingBar.setVisibility(View.VISIBLE);
                    mediaPlayer.setSurface(surface);
                    // With no surface yet, playback is only marked pending instead of loading the
                    // URL.
                    if (surface == null) {
                        pendingPlay = true;
                    } else {
                        mediaPlayer.playUrl(videoUrl);
                    }
                } catch (IllegalArgumentException e) {
                    // Any setup failure returns the view to the cover state.
                    resetViews();
                    e.printStackTrace();
                } catch (IllegalStateException e) {
                    resetViews();
                    e.printStackTrace();
                } catch (IOException e) {
                    resetViews();
                    e.printStackTrace();
                }
                break;

            case PREPAREING:
                loadingBar.setVisibility(View.VISIBLE);
                break;

            case PREPAREED:
            case PAUSE:
            case COMPLETE:
                resumePlayback();
                break;
            default:
                break;
        }
    }

    private void resumePlayback() {

        loadingBar.setVisibility(View.INVISIBLE);
        if (mediaPlayer == null)
            return;
        mediaPlayer.start();
        mediaPlayer.seekTo(savedPosition);
        statusButton.setImageResource(R.drawable.video_status_stop);

        handler.sendEmptyMessage(2);
    }

    /**
     * Sizes the surface to the video's aspect ratio. Portrait keeps the view width: a 1080-wide
     * view with a 640x360 video gives height 1080/640*360 = 607. Landscape caps the height at the
     * smaller view side and derives the width: a 1920x1080 view gives height 1080 and width
     * 1080/360*640 = 1920.
     */
    final void adjustVideoSize() {

        int videoWidth = this.videoWidth;
        int videoHeight = this.videoHeight;
        int frameWidth = getWidth();
        int frameHeight = getHeight();
        // Returns while the video size is unknown or the view has not been laid out yet.
        if (videoWidth == 0 || videoHeight == 0 || frameWidth == 0) {
            return;
        }

        boolean vertical = getResources().getConfiguration().orientation == Configuration.ORIENTATION_PORTRAIT;
        if (vertical) {
            // The float cast keeps the ratio from truncating; integer 1080/640 would give 1.
            frameHeight = (int)((float) frameWidth / videoWidth * videoHeight);
        } else {
            frameHeight = Math.min(frameWidth, frameHeight);
            frameWidth = (int)((float) frameHeight / videoHeight * videoWidth);
        }

        RelativeLayout.LayoutParams params = new RelativeLayout.LayoutParams(frameWidth, frameHeight);
        surfaceView.setLayoutParams(params);
        // A posted LayoutRefresher then requests layout of both the cover and the surface.
        post(new LayoutRefresher(this));
    }

    /**
     * Pausing keeps the menu visible by dropping the pending hide, and stops the progress loop.
     */
    private void pausePlayback() {

        mediaPlayer.pause();
        menuLayout.setVisibility(View.VISIBLE);
        statusButton.setImageResource(R.drawable.video_status_start);

        handler.removeMessages(1);
        handler.removeMessages(2);
    }


    /**
     * Set when play was requested before a surface existed.
     */
    boolean pendingPlay = false;
}
