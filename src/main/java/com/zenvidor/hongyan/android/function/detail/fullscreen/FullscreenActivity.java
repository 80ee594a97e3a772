/*
 * Full-screen pager over a profile's photos or videos, or over a single video passed in by launch.
 * onCreate reads the intent extras and the cached profile and splits its media into photo and
 * video lists; initView and initData then build the pager through showPage. FullscreenPagerAdapter
 * fills one FullScreenView per page from the list picked by detailType, or from commentBeans
 * outside profile mode. Without svip only pages 0 to 2 get content, and PageChangeListener bounces
 * swipes past them. Page views post FullscreenEvent, which onEventMainThread handles to close the
 * screen, sync the action bar or flip orientation.
 */
package com.zenvidor.hongyan.android.function.detail.fullscreen;

import android.content.Context;
import android.content.Intent;
import android.content.pm.ActivityInfo;
import android.content.res.Configuration;
import android.os.Bundle;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;

import com.zenvidor.hongyan.android.R;
import com.zenvidor.hongyan.android.activity.IActivity;
import com.zenvidor.hongyan.android.application.sfApplication;
import com.zenvidor.hongyan.android.audioplay.DeskPrefs;
import com.zenvidor.hongyan.android.component.CustomBasePagerAdapter;
import com.zenvidor.hongyan.android.component.LoopViewPager;
import com.zenvidor.hongyan.android.component.NumericPageIndicator;
import com.zenvidor.hongyan.android.function.account.AccountManager;
import com.zenvidor.hongyan.android.function.detail.bean.FullscreenEvent;
import com.zenvidor.hongyan.android.function.detail.bean.GirlDetailBean;
import com.zenvidor.hongyan.android.function.detail.bean.HeadUrlCommentBean;
import com.zenvidor.hongyan.android.function.detail.bean.HeadVideoUrlBean;
import com.zenvidor.hongyan.android.function.detail.request.GirlDetailCache;
import com.zenvidor.hongyan.android.function.detail.view.VipOpenDialog;
import com.zenvidor.hongyan.android.function.recommend.video.view.VideoView;
import com.zenvidor.hongyan.android.utils.DensityUtils;
import com.zenvidor.hongyan.android.view.SimpleActionBar;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * Profile full screen display
 */
public class FullscreenActivity extends IActivity {

    GirlDetailBean girlDetail;
    Context context;

    private RelativeLayout fullscreenLayout;
    private ProgressBar loadingBar;
    private DeskPrefs helper;
    /**
     * Media for non-profile mode, keyed by page; initData only fills key 0, and onDestroy clears
     * it and sets it to null.
     */
    private Map<Integer, HeadUrlCommentBean> commentBeans = new HashMap<>();

    /**
     * Filled in onCreate: type 0 entries go to photoBeans and all others to videoBeans; both stay
     * empty when detailType is -1.
     */
    List<HeadVideoUrlBean> photoBeans;
    List<HeadVideoUrlBean> videoBeans;

    private String girlId;
    /**
     * Page to open first; showPage uses this field, not its parameter, when it first sets the
     * pager position.
     */
    private int choosePosition;
    /**
     * Page count from the intent, default 1; getCount returns it and the unlock dialog counts from
     * it.
     */
    private int totalCount;
    /**
     * Page the user is on, kept up to date by PageChangeListener so swipes to locked pages can
     * snap back to it.
     */
    int currentPosition;

    LoopViewPager bannerPager;
    FullscreenPagerAdapter pagerAdapter;

    private SimpleActionBar actionBar;
    private LinearLayout bottomLayout;

    private NumericPageIndicator pageIndicator;
    /**
     * False when opened through launch: pages then come from commentBeans and the page indicator
     * is hidden.
     */
    boolean isGirlDetail = true;

    private View indicatorLayout;

    /**
     * Svip state read once in onCreate; PageChangeListener compares it with a fresh read of the
     * account.
     */
    boolean isSvip;
    /**
     * 1 shows photoBeans, 2 shows videoBeans; the default -1 skips the split in onCreate.
     */
    int detailType;
    /**
     * Orientation last requested through a type 2 event; the screen starts in portrait.
     */
    private boolean isLandscape = false;

    /**
     * Binds the views and starts with the action bar hidden and transparent, then calls initData,
     * so the fields read from the intent in onCreate must already be set.
     */
    private void initView() {
        actionBar = (SimpleActionBar) findViewById(R.id.title_bar);
        actionBar.setBackgroundDrawable(null);
        actionBar.setTransparentStyle();
        actionBar.setVisibility(View.GONE);
        actionBar.setBackIcon(R.drawable.top_back_white_detail_selector);
        actionBar.setOnBackClickListener(new BackClickListener(this));
        loadingBar = (ProgressBar) findViewById(R.id.loading);
        fullscreenLayout = (RelativeLayout) findViewById(R.id.rl_detail_fullscreen_layout);
        bottomLayout = (LinearLayout) findViewById(R.id.layout_module_bottom);
        bannerPager = (LoopViewPager) findViewById(R.id.lp_fullscreen_banner_view);
        indicatorLayout = findViewById(R.id.fullscreen_indicator_layout);
        pageIndicator = (NumericPageIndicator) findViewById(R.id.indicator_fullscreen_view);
        pageIndicator.setShowChangePageButtons(false);
        pageIndicator.setShowStartEndButtons(false);
        pageIndicator.setTextShadow(DensityUtils.dip2px(3f), DensityUtils.dip2px(.5f), DensityUtils.dip2px(1f), 0x7f000000, true);


        if (!isGirlDetail) {
            pageIndicator.setVisibility(View.GONE);
        }
        initData();
    }

    /**
     * In profile mode this opens the pager at choosePosition. Otherwise it builds one bean from
     * the launch extras, including the playback offset and whether the video was playing, stores
     * it as page 0 and shows that page.
     */
    private void initData() {
        loadingBar.setVisibility(View.GONE);

        if (isGirlDetail) {
            showPage(choosePosition);
        } else {
            HeadUrlCommentBean urlBean = new HeadUrlCommentBean();
            urlBean.setmId(getIntent().getIntExtra("girl_video_Id",-1));
            // Type 1 makes FullScreenView treat the entry as a video.
            urlBean.setmType(1);
            urlBean.setIsNeedVip(false);
            urlBean.setmUrl(getIntent().getStringExtra("girl_video_img_url"));
            urlBean.setVideoUrl(getIntent().getStringExtra("girl_video_play_url"));
            urlBean.setVideoCurrentPosition(getIntent().getIntExtra("girl_video_current_position",0));
            urlBean.setVideoPlay(getIntent().getBooleanExtra("girl_video_is_start",false));
            urlBean.setGirlId(girlId);
            urlBean.setPrivateVip(getIntent().getBooleanExtra("girl_video_private_vip",false));
            commentBeans.put(0, urlBean);
            showPage(0);
        }
    }

    /**
     * Pause all videos
     */
    private void pauseAllVideos() {
        // Walks the pager's current child views, which are the FullScreenView pages made by the
        // adapter; each page ignores the call unless it holds a video.
        if (bannerPager != null) {
            int childCount = bannerPager.getChildCount();
            for (int i = 0; i < childCount; i++) {
                FullScreenView view = (FullScreenView)bannerPager.getChildAt(i);
                if(view != null) {
                    view.pauseVideo();
                }
            }
        }
    }

    /**
     * Stop all videos
     */
    final void stopAllVideos() {

        // Same walk as pauseAllVideos but stops playback; it runs when the screen closes through
        // the back button, the back key or a type 0 event.
        if (bannerPager != null) {
            int childCount = bannerPager.getChildCount();
            for (int i = 0; i < childCount; i++) {
                FullScreenView view = (FullScreenView)bannerPager.getChildAt(i);
                if(view != null) {
                    view.stopVideo();
                }
            }
        }
    }

    /**
     * Offers svip for the locked pages; the count shown is totalCount - 3, e.g. 10 pages gives 7,
     * matching the three pages the adapter always fills.
     */
    final void showUnlockDialog() {
        final VipOpenDialog dialog = new VipOpenDialog(context);
        dialog.setDescription(context.getString(R.string.str_unlook_pic,(totalCount - 3)));
        dialog.setCancelListener(new DialogDismissListener(this, dialog));
        dialog.setConfirmListener(new PurchaseClickListener(this, dialog));
        dialog.show();
    }

    @Override
    public void onBackPressed() {
        super.onBackPressed();
        // The videos are stopped after the default back handling has run.
        stopAllVideos();
    }

    @Override
    public void onConfigurationChanged(Configuration newConfig) {
        super.onConfigurationChanged(newConfig);
        // The indicator's bottom margin comes from a separate dimen for each orientation; in
        // landscape the numeric indicator is always hidden, and in portrait it returns only in
        // profile mode.
        if (newConfig.orientation == Configuration.ORIENTATION_PORTRAIT) {
            ViewGroup.MarginLayoutParams params = (ViewGroup.MarginLayoutParams) indicatorLayout.getLayoutParams();
            params.bottomMargin = getResources().getDimensionPixelSize(R.dimen.fullscreen_indicator_layout_margin_bottom_h);
            indicatorLayout.setLayoutParams(params);
            pageIndicator.setVisibility(isGirlDetail ? View.VISIBLE : View.GONE);

        } else if (newConfig.orientation == Configuration.ORIENTATION_LANDSCAPE) {
            ViewGroup.MarginLayoutParams params = (ViewGroup.MarginLayoutParams) indicatorLayout.getLayoutParams();
            params.bottomMargin = getResources().getDimensionPixelSize(R.dimen.fullscreen_indicator_layout_margin_bottom_v);
            indicatorLayout.setLayoutParams(params);
            pageIndicator.setVisibility(View.GONE);
        }
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_fullscreen);
        context = this;

        girlId = getIntent().getStringExtra("girl_detail_id");
        choosePosition = getIntent().getIntExtra("girl_detail_choose_position", 0);
        // girl_detail_size defaults to 1 so the pager always has at least one page.
        totalCount = getIntent().getIntExtra("girl_detail_size", 1);

        isGirlDetail = getIntent().getBooleanExtra("girl_is_girl_detail", true);
        detailType = getIntent().getIntExtra("girl_detail_type", -1);
        currentPosition = choosePosition;

        helper = DeskPrefs.open(this);
        // The condition below short-circuits, so with detailType -1 the cached profile is not
        // dereferenced here.
        girlDetail = GirlDetailCache.getInstance().getDetail();
        photoBeans = new ArrayList<>();
        videoBeans = new ArrayList<>();
        if(detailType != -1 && girlDetail.getmHeadVideoUrlBeans() != null) {
            for (HeadVideoUrlBean urlBean: girlDetail.getmHeadVideoUrlBeans()) {
                // type 0 is a photo
                if(urlBean.getmType() == 0) {
                    photoBeans.add(urlBean);
                } else {
                    videoBeans.add(urlBean);
                }
            }
        }
        isSvip = AccountManager.getInstance().getAccountInfo().getSvip() == 1;
        initView();
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Unregisters from the event bus, drops the page map, restores the shared
        // VideoView.autoPlay flag that FullScreenView.setData turned off, and stops the video on
        // the adapter's primary page.
        sfApplication.unregisterEventBus(this);
        commentBeans.clear();
        commentBeans = null;

        VideoView.autoPlay = true;
        if (pagerAdapter != null) {
            pagerAdapter.release();
        }
    }

    /**
     * Type 0 comes from a tap on an image or a non-video page and closes the screen after stopping
     * videos; type 1 shows the action bar exactly when the media controller is shown; type 2 flips
     * the requested orientation.
     */
    public void onEventMainThread(FullscreenEvent event) {
        if (event.type == 0) {
            if (actionBar.getVisibility() == View.GONE) {
                actionBar.setVisibility(View.VISIBLE);
            } else {
                actionBar.setVisibility(View.GONE);
            }
            stopAllVideos();
            finish();
        } else if (event.type == 1){
            if (event.controllerHidden) {
                actionBar.setVisibility(View.GONE);
            } else {
                actionBar.setVisibility(View.VISIBLE);
            }
        } else if (event.type == 2) {
            if (isLandscape) {
                setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_PORTRAIT);
            } else {
                setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_LANDSCAPE);
            }
            // This uses the value before the flip: going to landscape passes false and locks
            // paging, and going back to portrait passes true and unlocks it.
            bannerPager.setScrollable(isLandscape);
            isLandscape = !isLandscape;
        }
    }

    @Override
    protected void onStop() {
        super.onStop();
        // Pauses every page's video when the screen is no longer visible.
        pauseAllVideos();
    }

    /**
     * Show current page
     */
    private void showPage(int choosePosition) {
        // The first call creates the adapter and wires the indicator, with PageChangeListener as
        // its page listener. Later calls refill the page tagged with the given position from
        // commentBeans and force a rebuild; that path casts the tagged view directly, so the page
        // must exist in the pager.
        if (pagerAdapter == null) {
            pagerAdapter = new FullscreenPagerAdapter();
            bannerPager.setAdapter(pagerAdapter);
            bannerPager.setCurrentItem(this.choosePosition);
            pageIndicator.setOnPageChangeListener(pageChangeListener);
            pageIndicator.setViewPager(bannerPager);
        } else {
            ((FullScreenView)bannerPager.findViewWithTag(choosePosition)).setData(commentBeans.get(choosePosition), isGirlDetail);
            pagerAdapter.notifyDataSetChanged();
            bannerPager.invalidate();
        }

    }

    /**
     * Supplies FullScreenView pages and tags each one with its position, so other code can find a
     * page with findViewWithTag.
     */
    class FullscreenPagerAdapter extends CustomBasePagerAdapter {

        private View primaryView;

        public FullscreenPagerAdapter() {
        }

        /**
         * Number of getItemPosition calls that must still answer POSITION_NONE after a
         * notifyDataSetChanged.
         */
        private int skipCount = 0;

        @Override
        public View getView(int position, View convertView, ViewGroup container) {
            View view = convertView;
            if (view == null) {
                view = new FullScreenView(FullscreenActivity.this);
            }
            FullScreenView fullScreenView = (FullScreenView) view;
            // without svip only the first three pages are shown
            if (AccountManager.getInstance().getAccountInfo().getSvip() == 1 || position < 3) {
                fullScreenView.setVisibility(View.VISIBLE);
                if (isGirlDetail){
                    if (detailType == 1){
                        // position indexes the filtered list directly, so totalCount must not
                        // exceed that list's size or get throws.
                        fullScreenView.setData(photoBeans.get(position), isGirlDetail);
                    }else if (detailType == 2){
                        fullScreenView.setData(videoBeans.get(position), isGirlDetail);
                    }
                } else {
                    fullScreenView.setData(commentBeans.get(position), isGirlDetail);
                }
                
            } else {
                fullScreenView.setVisibility(View.GONE);
            }
            view.setTag(position);
            return view;
        }

        @Override
        public int getItemPosition(Object object) {
            // Answers POSITION_NONE so ViewPager drops and recreates pages; with 5 pages the next
            // 5 calls return NONE, then normal answers resume.
            if (skipCount > 0) {
                skipCount--;
                return POSITION_NONE;
            }
            return super.getItemPosition(object);
        }

        @Override
        public void notifyDataSetChanged() {
            skipCount = getCount();
            super.notifyDataSetChanged();
        }

        @Override
        public int getCount() {
            return totalCount;
        }

        @Override
        public void setPrimaryItem(ViewGroup container, int position, Object object) {
            // Records the page ViewPager treats as current, so release stops only that one.
            primaryView = (View) object;
        }

        /**
         * Stops the video of the shown page and lets the page go.
         */
        void release() {
            if (primaryView instanceof FullScreenView) {
                ((FullScreenView) primaryView).stopVideo();
            }
            primaryView = null;
        }
    }

    /**
     * Created in an instance initializer so it exists before onCreate runs and showPage can hand
     * it to the indicator.
     */
    private PageChangeListener pageChangeListener;
    {
        pageChangeListener = new PageChangeListener(this);
    }

    /**
     * Opens the screen for one video outside profile mode at position 0. No size or detail type is
     * passed, so totalCount is 1 and detailType is -1. FLAG_ACTIVITY_NEW_TASK lets callers start
     * it from a context that is not an Activity.
     */
    public static void launch(Context context, String girlId, String title, String girlVideoImgUrl, String girlVideoPlayUrl, int girlVideoId, int currentPosition, boolean isStart) {

        Intent intent = new Intent();
        intent.putExtra("girl_detail_id", girlId);
        intent.putExtra("girl_detail_choose_position", 0);
        intent.putExtra("girl_video_img_url", girlVideoImgUrl);
        intent.putExtra("girl_video_play_url", girlVideoPlayUrl);
        intent.putExtra("girl_video_Id", girlVideoId);
        intent.putExtra("girl_is_girl_detail", false);
        intent.putExtra("girl_video_current_position",currentPosition);
        intent.putExtra("girl_video_is_start",isStart);

        intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        intent.setClass(context, FullscreenActivity.class);
        context.startActivity(intent);

    }
}
