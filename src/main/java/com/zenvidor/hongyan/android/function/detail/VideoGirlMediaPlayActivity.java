/*
 * Full-screen player for one video whose detail is fetched by the uid given in the
 * "BEAUTYUID_MEDIA" extra. onCreate binds the views and player listeners, then requestDetail posts
 * the request; VideoDetailCallback stores the URL and calls playIfOnline, which leads to
 * playVideo. The listener classes write prepared, size and readyToPlay back into the
 * package-visible fields, and showIdleState brings back the cover and play button. onPause saves
 * the position of a playing video and onResume replays from it.
 */
package com.zenvidor.hongyan.android.function.detail;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.view.WindowManager;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.TextView;
import android.widget.Toast;

import com.zenvidor.hongyan.android.R;
import com.zenvidor.hongyan.android.activity.IActivity;
import com.zenvidor.hongyan.android.function.detail.bean.BeautyAuthVideoDetailBean;
import com.zenvidor.hongyan.android.function.detail.request.BeautyAuthVideoDetailRequest;
import com.zenvidor.hongyan.android.function.recommend.girl.bean.BeautyItemBean;
import com.zenvidor.hongyan.android.media.BaseVideoView;

import de.hdodenhof.circleimageview.CircleImageView;

public class VideoGirlMediaPlayActivity extends IActivity implements View.OnClickListener {
    TextView questionsText;
    ProgressBar loadingView;
    ImageView coverImage;
    CircleImageView headerImage;
    int beautyUid;
    BeautyAuthVideoDetailBean detailBean;
    String videoUrl;
    /**
     * Set only by VideoPreparedListener, and only when the prepared source matches videoUrl.
     */
    boolean prepared = false;                  // 是否准备好
    int videoWidth = 0;
    int videoHeight = 0;
    /**
     * Becomes true when the current video completes; playVideo clears it again.
     */
    boolean readyToPlay = false;
    private BaseVideoView videoView;
    // player UI
    private ImageView playButton, closeButton;
    private TextView chatButton;
    private com.zenvidor.hongyan.android.function.detail.request.BeautyAuthVideoDetailRequest detailLoader;
    /**
     * Saved by onPause while playing; a nonzero value makes onResume replay, and the next start
     * seeks there and resets it to 0.
     */
    private int seekPosition = 0;

    private void initView() {
        videoView = (BaseVideoView) findViewById(R.id.videoView);
        videoView.setCanTogMediaController(false);
        loadingView = (ProgressBar) findViewById(R.id.video_loading);
        playButton = (ImageView) findViewById(R.id.video_play);
        playButton.setOnClickListener(this);
        coverImage = (ImageView) findViewById(R.id.iv_video_cover);
        closeButton = (ImageView) findViewById(R.id.girlvideo_close);
        headerImage = (CircleImageView) findViewById(R.id.header_pic);
        headerImage.setOnClickListener(this);
        chatButton = (TextView) findViewById(R.id.video_chat);
        chatButton.setOnClickListener(this);
        questionsText = (TextView) findViewById(R.id.girlvideo_questions_tv);
        loadingView = (ProgressBar) findViewById(R.id.video_loading);

        closeButton.setOnClickListener(this);
        bindListeners();
    }

    /**
     * The loader is built once with the intent's uid and then reused, so each repeated call posts
     * the same request and each success runs VideoDetailCallback again.
     */
    private void requestDetail() {
        loadingView.setVisibility(View.VISIBLE);
        if (detailLoader == null) {
            detailLoader = new BeautyAuthVideoDetailRequest(new VideoDetailCallback(this), getIntent().getStringExtra("BEAUTYUID_MEDIA"));
        }
        detailLoader.post();
    }

    /**
     * videoView is checked because onDestroy sets it to null.
     */
    final void showIdleState() {
        loadingView.setVisibility(View.GONE);
        playButton.setVisibility(View.VISIBLE);
        coverImage.setVisibility(View.VISIBLE);
        if (null != videoView) {
            videoView.setVisibility(View.INVISIBLE);
            videoView.setScreenOnWhilePlaying(false);
        }
    }


    private void bindListeners() {
        videoView.setOnPreparedListener(new VideoPreparedListener(this));
        videoView.setOnCompletionListener(new VideoCompletionListener(this));
        videoView.setOnErrorListener(new VideoErrorListener(this));
    }

    /**
     * Path for a player that is already prepared: hides the cover and spinner, sets the path and
     * starts, applying any pending seek position once.
     */
    private void startPlayback() {
        coverImage.setVisibility(View.GONE);
        loadingView.setVisibility(View.GONE);
        videoView.setVideoPath(videoUrl);
        videoView.setScreenOnWhilePlaying(true);
        videoView.start();
        if (seekPosition > 0) {
            videoView.setSeekWhenPrepared(seekPosition);
            seekPosition = 0;
        }
    }

    /**
     * Without a network only a toast appears, and the screen stays as it is.
     */
    public void playIfOnline() {
        if (!com.zenvidor.hongyan.android.utils.NetworkUtils2.isNetworkAvailable(this)) {
            Toast.makeText(this, R.string.error_no_network, Toast.LENGTH_SHORT).show();
            return;
        }
        playVideo();
    }

    @Override
    public void onClick(View view) {
        if (view.getId() == R.id.video_play) {
            playVideo();
        } else if (view.getId() == R.id.girlvideo_close) {
            onBackPressed();
        } else if (view.getId() == R.id.header_pic) {
            GirlDetailActivity.start(this, Integer.toString(beautyUid));
        } else if (view.getId() == R.id.video_chat) {
            // Chat needs the loaded detail, so a click before it arrives is ignored.
            if (detailBean == null) {
                return;
            }
            BeautyItemBean bean = new BeautyItemBean();
            bean.setAge(detailBean.getAge());
            bean.setHeader_url(detailBean.getHeader_url());
            bean.setDistance(detailBean.getDistance());
            bean.setNickname(detailBean.getNickname());
            bean.setId(detailBean.getBeauty_uid());
            // Copies age, avatar, distance, nickname and uid into a BeautyItemBean and hands it
            // with the uid string and the fixed arguments 3, null and 4 to
            // PluginUpdateManager.prepare.
            com.zenvidor.hongyan.android.module.plugin.PluginUpdateManager.getInstance(getApplicationContext()).prepare(this, String.valueOf(beautyUid), 3, null, 4, bean);
        }
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_videogirl_mediaplay);
        getWindow().setFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN,
                WindowManager.LayoutParams.FLAG_FULLSCREEN);
        initView();
        // requestDetail must follow initView, since it shows loadingView.
        requestDetail();
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Clearing the reference makes the null checks in showIdleState, onPause and onResume skip
        // the player.
        videoView = null;
    }

    @Override
    protected void onPause() {
        super.onPause();
        // Only a playing video records a position, so pausing an idle screen leaves seekPosition
        // as it was.
        if (videoView != null && videoView.isPlaying()) {
            videoView.pause();
            seekPosition = videoView.getCurrentPosition();
        }
    }

    @Override
    protected void onResume() {
        super.onResume();
        // Example: paused at position 15000, onResume calls playVideo, which passes 15000 to
        // setSeekWhenPrepared and resets the field to 0, so a second resume does not replay.
        if (videoView != null && seekPosition != 0) {
            playVideo();
        }
    }

    public void playVideo() {
        // Clearing readyToPlay lets VideoPreparedListener hide the cover and spinner once the new
        // source is prepared.
        readyToPlay = false;
        playButton.setVisibility(View.GONE);
        // An empty URL means the detail is missing; the success callback will call playVideo again
        // through playIfOnline.
        if (TextUtils.isEmpty(videoUrl)) {
            requestDetail();
            return;
        }
        videoView.setVisibility(View.VISIBLE);
        if (videoView != null) {
            // A prepared player starts at once; otherwise the path is set with the spinner
            // showing, and the seek waits for preparation through setSeekWhenPrepared.
            if (videoView.isPrepared()) {
                startPlayback();
            } else {
                loadingView.setVisibility(View.VISIBLE);
                videoView.setVideoPath(videoUrl);
                videoView.start();
                if (seekPosition > 0) {
                    videoView.setSeekWhenPrepared(seekPosition);
                    seekPosition = 0;
                }
            }
        }
    }

    /**
     * Starts the screen with the uid stored under the extra key that requestDetail reads.
     */
    public static void launch(Context context, String uid) {
        Intent intent = new Intent(context, VideoGirlMediaPlayActivity.class);
        intent.putExtra("BEAUTYUID_MEDIA", uid);
        context.startActivity(intent);
    }
}
