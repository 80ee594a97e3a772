/*
 * Shows one randomly matched live stream. getLiveMatchRequest posts a LiveMatchRequest, setData
 * fills the price and follow labels and starts the stream, and PreparedListener sets playState to
 * 1 when playback starts. playState is 3 after prepareAsync, 2 after pausePlay and 0 after
 * release. Both setData and reset schedule timeoutRunnable on the shared handler, and reset
 * schedules it again, so an idle view keeps resetting until setData, pausePlay, release or
 * cancelTimeout removes the callback.
 */
package com.zenvidor.hongyan.android.function.live.view;

import android.animation.ObjectAnimator;
import android.animation.ValueAnimator;
import android.content.Context;
import android.os.Build;
import android.os.Handler;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.zenvidor.hongyan.android.R;
import com.zenvidor.hongyan.android.application.sfApplication;
import com.zenvidor.hongyan.android.common.ThrottledClickListener;
import com.zenvidor.hongyan.android.common.UserInfoCache;
import com.zenvidor.hongyan.android.function.detail.request.AttentionRequest;
import com.zenvidor.hongyan.android.function.live.bean.LiveMatchBean;
import com.zenvidor.hongyan.android.function.live.request.LiveMatchRequest;
import com.zenvidor.hongyan.android.function.live.state.LiveStatus;
import com.zenvidor.hongyan.android.function.message.bean.EnabledBean;
import com.zenvidor.hongyan.android.log.AppLogger;
import com.zenvidor.hongyan.android.utils.ResourceUtils;
import com.ksyun.media.player.KSYTextureView;

import java.io.IOException;

public class LiveContentView extends RelativeLayout {

    /**
     * The starting skip for the first match request. It is read only when the request is first
     * created, so setViewPos must come before the first getLiveMatchRequest.
     */
    int viewPos = 0;
    TextView noDataView;
    private TextView priceView;
    KSYTextureView videoView;
    int playState = 0;
    String beautyId;
    /**
     * Created on the constructing thread's Looper, which is where timeoutRunnable runs.
     */
    Handler handler = new Handler();
    TextView attentionView;
    private ImageView loadingIconView;
    private ImageView loadingAnimView;
    LiveMatchBean liveMatchBean;
    boolean visible;
    private LiveMatchRequest matchRequest;
    ImageView cancelView;
    private String hotLabelId = "0";

    /**
     * The follow label sends an AttentionRequest. The cancel icon stops playback and posts an
     * EnabledBean carrying false.
     */
    private ThrottledClickListener clickListener = new ThrottledClickListener() {
        @Override
        public void onThrottledClick(View v) {
            switch (v.getId()) {
                case R.id.attention_tv:
                    requestBeautyDetail();
                    break;
                case R.id.ivCancel:
                    pausePlay();
                    postVisibleEvent(false);
                    break;
            }
        }
    };

    /**
     * 设置路径
     *
     * @param path 路径
     */
    private void setPath(String path) {
        // The video and the spinner are shown before preparing, so the spinner covers the wait.
        // playState becomes 3 only when setDataSource does not throw; on IOException the trace is
        // printed and playState keeps its previous value, while looping is turned off in both
        // cases.
        videoView.setVisibility(VISIBLE);
        showLoading();
        videoPath = path;
        AppLogger.debug("dza", "===============setPath=====" + beautyId + "===========" + path);
        try {
            videoView.setBufferTimeMax(2.0f);
            videoView.setTimeout(5, 30);
            videoView.setDataSource(path);
            videoView.prepareAsync();
            playState = 3;
        } catch (IOException e) {
            e.printStackTrace();
        }
        videoView.setLooping(false);
    }

    public LiveContentView(Context context) {
        super(context);
        initViews(context);
    }

    public LiveContentView(Context context, AttributeSet attrs) {
        super(context, attrs);
        initViews(context);
    }

    public LiveContentView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        initViews(context);
    }


    public String getBeautyID() {
        return beautyId;
    }

    public LiveMatchBean getLiveMatchBean() {
        return liveMatchBean;
    }

    /**
     * 获取随机匹配
     */
    public void getLiveMatchRequest() {
        // A stream that is playing (1) or was handed to prepareAsync (3) is stopped before the
        // next match is fetched.
        if (playState == 1 || playState == 3) {
            pausePlay();
        }
        // The first call seeds the shared counter with viewPos and uses it as skip, so viewPos 2
        // asks for skip "2" and num "1". Later calls increment the counter and reuse the same
        // request with the view's current label.
        if (matchRequest == null) {
            LiveStatus.getInstance().setSubValue(viewPos);
            matchRequest = new LiveMatchRequest(String.valueOf(viewPos),
                    "1", new MatchRequestCallback(this));
        } else {
            int currentValue = LiveStatus.getInstance().getSubValue();
            LiveStatus.getInstance().setSubValue(++currentValue);
            // Wrap the skip once it reaches the total count. For example, with count 5 and counter
            // 7, skip is 7 % 5 = 2. A count equal to the counter wraps to 0, and a count of 0
            // disables wrapping.
            if (LiveStatus.getInstance().getMainValue() > 0 && currentValue >= LiveStatus.getInstance().getMainValue()) {
                int modulo = currentValue % LiveStatus.getInstance().getMainValue();
                matchRequest.setSkip(String.valueOf(modulo));
            } else {
                matchRequest.setSkip(String.valueOf(currentValue));
            }
            matchRequest.setHotLabelId(hotLabelId);
        }
        // No second post is started while the previous one is still loading.
        if (!matchRequest.isLoading()) {
            matchRequest.post();
        }
    }

    /**
     * 填充数据
     *
     * @param liveMatchBean
     */
    public void setData(LiveMatchBean liveMatchBean) {
        handler.removeCallbacks(timeoutRunnable);
        noDataView.setVisibility(GONE);
        hideLoading();
        this.liveMatchBean = liveMatchBean;
        beautyId = liveMatchBean.getBeauty_uid();
        priceView.setVisibility(VISIBLE);
        priceView.setText(liveMatchBean.getCall_price_tips() + "");
        attentionView.setVisibility(VISIBLE);
        // An If_attend value of 0 shows the add-follow text; any other value shows the followed
        // text.
        if (liveMatchBean.getIf_attend() == 0) {
            attentionView.setText(ResourceUtils.getString2(R.string.str_add_attention));
        } else {
            attentionView.setText(ResourceUtils.getString2(R.string.str_add_attented));
        }
        setPath(liveMatchBean.getRtmpUrl());
        // The cache time is multiplied by 1000 because postDelayed takes milliseconds: a value of
        // 30 waits 30000 ms before reset clears this match.
        handler.postDelayed(timeoutRunnable, UserInfoCache.getInstance().getCacheTime() * 1000);
    }

    public void setViewPos(int viewPos) {
        this.viewPos = viewPos;
    }

    public void setVisible(boolean visible) {
        this.visible = visible;
    }

    /**
     * Sends the follow request for the current beautyId through get2, and UserDetailCallback
     * receives the result.
     */
    final void requestBeautyDetail() {
        AttentionRequest request = new AttentionRequest(new UserDetailCallback(this), this.beautyId);
        request.get2();
    }

    public void pausePlay() {
        AppLogger.debug("dza", "=======pausePlay========" + priceView.getText());
        // pausePlay also drops the pending timeout, so reset has to post its own timeout after
        // calling this.
        playState = 2;
        videoView.stop();
        videoView.reset();
        videoView.setVisibility(GONE);
        handler.removeCallbacks(timeoutRunnable);
    }

    /**
     * 切换到后台暂停播放
     */
    public void pauseInBackground() {
        pausePlay();
        // Playback is stopped before the player moves to the background. resumeInForeground only
        // calls runInForeground and does not start a stream again.
        videoView.runInBackground(false);
    }

    /**
     * 切换到前台显示视频
     */
    public void resumeInForeground() {
        videoView.runInForeground();
    }

    /**
     * 释放
     */
    public void release() {
        // The timeout is removed before the player is freed, so a pending reset does not call
        // pausePlay on the released player.
        playState = 0;
        handler.removeCallbacks(timeoutRunnable);
        videoView.release();
    }

    /**
     * 重新加载视频
     */
    public void reload() {
        // Only a playing stream (state 1) is paused here, because getLiveMatchRequest stops state
        // 1 or 3 itself. The spinner then stays visible until setData or reset hides it.
        handler.removeCallbacks(timeoutRunnable);
        noDataView.setVisibility(GONE);
        attentionView.setVisibility(GONE);
        priceView.setVisibility(GONE);
        if (playState == 1) {
            pausePlay();
        }
        getLiveMatchRequest();
        showLoading();
    }

    /**
     * Calls reset, which posts this runnable again, so the resets repeat at the cache interval.
     */
    Runnable timeoutRunnable = new Runnable() {
        @Override
        public void run() {
            reset();
        }
    };

    public void reset() {
        pausePlay();
        liveMatchBean = null;
        handler.removeCallbacks(timeoutRunnable);
        handler.postDelayed(timeoutRunnable, UserInfoCache.getInstance().getCacheTime() * 1000);
        noDataView.setVisibility(VISIBLE);
        priceView.setVisibility(GONE);
        hideLoading();
        attentionView.setVisibility(GONE);
        videoView.setVisibility(INVISIBLE);
        beautyId = null;
    }

    private RelativeLayout contentLayout;

    public void showLoading() {
        noDataView.setVisibility(GONE);
        loadingLayout.setVisibility(VISIBLE);
        loadingIconView.setVisibility(VISIBLE);
        loadingAnimView.setVisibility(VISIBLE);
        // A new animator is created on each call, after the previous one is cancelled.
        if (rotateAnimator != null) {
            rotateAnimator.cancel();
        }
        // The spinner rotates from 0 to 360 degrees every 1000 ms and repeats until hideLoading or
        // the next showLoading cancels it.
        rotateAnimator = ObjectAnimator.ofFloat(loadingAnimView, "rotation", 0f, 360f);
        rotateAnimator.setDuration(1000);
        rotateAnimator.addUpdateListener(new RotateUpdateListener(this));
        rotateAnimator.setRepeatCount(ValueAnimator.INFINITE);
        rotateAnimator.start();
    }

    public void hideLoading() {
        loadingLayout.setVisibility(GONE);
        loadingIconView.setVisibility(GONE);
        loadingAnimView.setVisibility(GONE);
        // The animator is cancelled only while it is running, so a hideLoading before any
        // showLoading just hides the views.
        if (rotateAnimator != null && rotateAnimator.isRunning()) {
            rotateAnimator.cancel();
        }
    }

    public void cancelTimeout() {
        handler.removeCallbacks(timeoutRunnable);
    }

    private void initViews(Context context) {
        // Every constructor runs this, so the child view fields and player listeners are set
        // before any public method is used.
        LayoutInflater.from(context).inflate(R.layout.live_content_view, this, true);
        noDataView = findViewById(R.id.nodata_tv);
        loadingIconView = (ImageView) findViewById(R.id.live_loading_icon_iv);
        loadingAnimView = (ImageView) findViewById(R.id.live_loading_ani_iv);
        attentionView = findViewById(R.id.attention_tv);
        attentionView.setOnClickListener(clickListener);
        priceView = findViewById(R.id.tvPrice);
        cancelView = (ImageView) findViewById(R.id.ivCancel);
        cancelView.setOnClickListener(clickListener);
        videoView = (KSYTextureView) findViewById(R.id.video_view);
        loadingLayout = (RelativeLayout) findViewById(R.id.loading_rl);
        contentLayout = (RelativeLayout) findViewById(R.id.live_content_rl);
        if (Build.VERSION.SDK_INT > 20) {
            bufferLimit = 100;
        } else {
            bufferLimit = 5000;
        }
        videoView.setOnBufferingUpdateListener(new BufferingUpdateListener(this));
        // PreparedListener sets playState to 1 and starts playback once prepareAsync finishes.
        videoView.setOnPreparedListener(new PreparedListener(this));
        videoView.setOnInfoListener(new InfoListener(this));
        videoView.setOnErrorListener(new ErrorListener(this));
        videoView.setBufferTimeMax(2.0f);
        videoView.setTimeout(5, 30);
    }

    private String videoPath;
    private int bufferLimit;
    private ObjectAnimator rotateAnimator;
    private RelativeLayout loadingLayout;

    // Entry point for callbacks to announce a follow change
    static void setAttentionState(LiveContentView view, boolean attended) {
        view.postVisibleEvent(attended);
    }

    /**
     * Both the cancel click (false) and setAttentionState post their flag through this same
     * EnabledBean event.
     */
    private void postVisibleEvent(boolean visible) {
        EnabledBean eb = new EnabledBean();
        eb.setEnabled(visible);
        sfApplication.postEvent(eb);
    }

    public void setHotLabelId(String hotLabelId) {
        // The reload fetches a match right away. The new label reaches the request on every
        // getLiveMatchRequest call that reuses an existing request.
        this.hotLabelId = hotLabelId;
        reload();
    }
}
