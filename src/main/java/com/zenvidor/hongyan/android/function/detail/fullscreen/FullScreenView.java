/*
 * One full-screen page of the pager, showing a HeadVideoUrlBean either as a video in a VideoView
 * or as a zoomable image loaded in the background, with a spinner and a fallback image. setData
 * picks the mode and hides the views of the other mode; ImageLoadListener then switches between
 * spinner, image and fallback as the load goes on. The stop, pause and play calls act only when
 * the stored bean is a video. Taps on the page go to ToggleControlsListener, which reads videoBean
 * and videoView directly.
 */
package com.zenvidor.hongyan.android.function.detail.fullscreen;

import android.content.Context;
import android.content.res.Configuration;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;

import com.zenvidor.hongyan.android.R;
import com.zenvidor.hongyan.android.function.detail.bean.HeadVideoUrlBean;
import com.zenvidor.hongyan.android.function.recommend.video.view.VideoView;
import com.zenvidor.hongyan.android.utils.DensityUtils;
import com.zenvidor.hongyan.android.utils.image.ImageLoaderHelper;
import com.zenvidor.hongyan.android.view.TouchImageView;

public class FullScreenView extends RelativeLayout {

    private Context context;

    private RelativeLayout itemLayout;

    /**
     * These package-visible views are read and changed directly by ImageLoadListener and
     * ToggleControlsListener.
     */
    TouchImageView imageView;
    VideoView videoView;
    HeadVideoUrlBean videoBean;

    ImageView defaultImage;
    ProgressBar loadingBar;

    @Override
    protected void onConfigurationChanged(Configuration newConfig) {
        super.onConfigurationChanged(newConfig);
        // In portrait the item gets the same fixed height as in initView, the screen height minus
        // the status bar; in landscape it fills this view.
        if (newConfig.orientation == Configuration.ORIENTATION_PORTRAIT) {
            ViewGroup.LayoutParams lp = itemLayout.getLayoutParams();
            lp.width = ViewGroup.LayoutParams.MATCH_PARENT;
            lp.height = DensityUtils.screenHeight - DensityUtils.statusBarHeight;
            itemLayout.setLayoutParams(lp);
        } else {
            ViewGroup.LayoutParams lp = itemLayout.getLayoutParams();
            lp.width = ViewGroup.LayoutParams.MATCH_PARENT;
            lp.height  = ViewGroup.LayoutParams.MATCH_PARENT;
            itemLayout.setLayoutParams(lp);
        }
    }

    @Override
    protected void onLayout(boolean changed, int l, int t, int r, int b) {
        super.onLayout(changed,l,t,r,b);
        // Passes this view's laid-out size to the VideoView on every layout pass, so the video
        // follows size and orientation changes.
        videoView.setViewSize(getWidth(),getHeight());
    }

    public FullScreenView(Context context) {
        super(context);
        this.context = context;
        initView();
    }

    public FullScreenView(Context context, AttributeSet attrs) {
        super(context, attrs);
        this.context = context;
        initView();
    }

    public FullScreenView(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
        this.context = context;
        initView();
    }

    /**
     * Called from every constructor.
     */
    public void initView() {
        ViewGroup.LayoutParams layoutParams = new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT);
        this.setLayoutParams(layoutParams);

        // The item is inflated without attaching so it can be added with explicit params: full
        // width, and screen height minus status bar, e.g. 1920 - 60 = 1860 px.
        itemLayout = (RelativeLayout) LayoutInflater.from(context).inflate(R.layout.layout_fullscreen_item, this, false);
        ViewGroup.LayoutParams itemParams = new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, DensityUtils.screenHeight - DensityUtils.statusBarHeight);
        this.addView(itemLayout,itemParams);

        // The child lookups run after addView, because findViewById only searches views already
        // inside this hierarchy.
        itemLayout = (RelativeLayout) this.findViewById(R.id.rl_fullscreen_item_layout);
        imageView = (TouchImageView) this.findViewById(R.id.tiv_fullscreen_item_ico);
        videoView = (VideoView) this.findViewById(R.id.video_fullscreen_item_video);
        defaultImage = (ImageView) this.findViewById(R.id.iv_fullscreen_item_default);
        loadingBar = (ProgressBar) this.findViewById(R.id.loading);

        itemLayout.setOnClickListener(new ToggleControlsListener(this));
    }

    /**
     * A null bean is stored before the early return, so later stop, pause and play calls do
     * nothing for this page.
     */
    public void setData(HeadVideoUrlBean videoBean, boolean isGirlDetail) {
        this.videoBean = videoBean;
        if(videoBean == null) return;
        // type 1 is a video, anything else is shown as an image
        if (this.videoBean.getmType() == 1) {
            imageView.setVisibility(GONE);
            videoView.setVisibility(VISIBLE);
            loadingBar.setVisibility(GONE);
            defaultImage.setVisibility(GONE);
            videoView.setHeadVideoData(this.videoBean,isGirlDetail);
        } else {
            videoView.setVisibility(GONE);
            // A null or empty URL shows the fallback image at once and starts no load.
            if (this.videoBean.getmUrl() == null || this.videoBean.getmUrl().equals("")) {
                loadingBar.setVisibility(GONE);
                defaultImage.setVisibility(VISIBLE);
                imageView.setVisibility(GONE);
            } else {
                ImageLoaderHelper.getInstance().preloadImage(this.videoBean.getmUrl(), new ImageLoadListener(this));
            }
        }
        // Clears the static autoPlay flag shared by every VideoView; FullscreenActivity.onDestroy
        // sets it back to true.
        VideoView.autoPlay = false;
    }

    public void stopVideo() {
        if (videoBean != null && videoBean.getmType() == 1) {
            videoView.stopPlayback();
        }
    }

    public void pauseVideo() {
        if (videoBean != null && videoBean.getmType() == 1) {
            videoView.pause();
        }
    }

    public void playVideo() {
        if (videoBean != null && videoBean.getmType() == 1) {
            videoView.playWithNetworkCheck();
        }
    }
}
