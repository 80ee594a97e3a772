/*
 * Shows advert images in a looping pager with a page indicator, optionally auto-scrolling.
 * setAdverts stores the auto-scroll flag and may change the target height. applyAdverts then
 * resizes the pager once per height change, creates or refills the inner adapter and rebinds the
 * indicator. The adapter builds one image per advert, tags it with that advert and attaches one
 * shared BannerClickListener, which reads origin and context back through getBanner; setCreator
 * only affects pages built after it is called.
 */
package com.zenvidor.hongyan.android.function.recommend.girl.view;

import android.content.Context;
import android.support.v4.view.ViewPager;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;

import com.zenvidor.hongyan.android.R;
import com.zenvidor.hongyan.android.component.CirclePageIndicator;
import com.zenvidor.hongyan.android.component.CustomBasePagerAdapter;
import com.zenvidor.hongyan.android.component.LoopViewPager;
import com.zenvidor.hongyan.android.function.recommend.girl.bean.AdvertBean;
import com.zenvidor.hongyan.android.utils.DensityUtils;
import com.zenvidor.hongyan.android.utils.image.ImageLoaderHelper;
import com.zenvidor.hongyan.android.view.CustomViewPager;

import java.util.List;

public class CoverFlowBanner extends RelativeLayout {
    private boolean autoScroll = false;
    private LoopViewPager viewPager;
    private CirclePageIndicator indicator;
    private int bannerHeight;
    private ImageCreator creator;
    /**
     * Set through setOrigin and read by BannerClickListener to pick the analytics event; null logs
     * nothing.
     */
    String origin;

    public void setCreator(ImageCreator creator) {
        this.creator = creator;
    }

    public CoverFlowBanner(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
        init(context);
    }

    public void setOnDisallowInterceptTouchListener(CustomViewPager.OnDisallowInterceptTouchListener listener) {
        if (null != viewPager) {
            viewPager.setOnDisallowInterceptTouchListener(listener);
        }
    }
    public void setOrigin(String origin){

        this.origin=origin;
    }

    private void init(Context context) {
        int screenW = DensityUtils.screenWidth;
        int screenH = DensityUtils.screenHeight;
        int min = Math.min(screenW, screenH);
        // Default height is a quarter of the shorter screen side, e.g. 1080 by 1920 px gives 270
        // px; setAdverts may replace it.
        bannerHeight = (int) (min / 4.0f);
        LayoutInflater.from(context).inflate(R.layout.recommend_banner_layout, this, true);
        viewPager = (LoopViewPager) findViewById(R.id.viewpager);
        indicator = (CirclePageIndicator) findViewById(R.id.indicator);
        viewPager.setBoundaryCaching(true);
        // Pages advance every 5000 ms once auto-scroll is started.
        viewPager.setInterval(5000L);
        indicator.setSnap(true);
    }

    public CoverFlowBanner(Context context, AttributeSet attrs) {
        super(context, attrs);
        init(context);
    }

    public CoverFlowBanner(Context context) {
        super(context);
        init(context);
    }

    /**
     * False while bannerHeight has not yet been written to the pager's layout params; applyAdverts
     * sets it after resizing so repeated calls skip the layout change.
     */
    private boolean heightApplied = false;

    public void setAdverts(List<AdvertBean.Advert> data, boolean autoScroll, float heightRatio) {
        this.autoScroll = autoScroll;
        // A ratio of zero or less keeps the current height; otherwise the height is the shorter
        // screen side divided by the ratio, e.g. 1080 / 2.5 = 432 px, and a changed value forces a
        // resize on the next apply.
        if (heightRatio > 0) {
            int screenW = DensityUtils.screenWidth;
            int screenH = DensityUtils.screenHeight;
            int min = Math.min(screenW, screenH);
            int height = (int) (min / heightRatio);
            if (height != bannerHeight) {
                bannerHeight = height;
                heightApplied = false;
            }
        }
        applyAdverts(data);
    }

    private void applyAdverts(List<AdvertBean.Advert> data) {
        if (!heightApplied) {
            RelativeLayout.LayoutParams layoutParams = (RelativeLayout.LayoutParams) viewPager.getLayoutParams();
            layoutParams.height = bannerHeight;
            viewPager.setLayoutParams(layoutParams);
            heightApplied = true;
        }
        // The first call creates the adapter; later calls swap its list and notify, so the same
        // BannerClickListener instance stays in use.
        if (adapter == null) {
            this.adapter = new BannerPagerAdapter(getContext(), data);
        } else {
            adapter.setAdverts(data);
        }
        // The adapter is set and the indicator rebound on every call, so the indicator picks up
        // the new page count.
        viewPager.setAdapter(adapter);
        indicator.setViewPager(viewPager);
        indicator.requestLayout();
        if (autoScroll) {
            // Stopping and restarting later go through setPlaying.
            viewPager.startAutoScroll();
        }
    }

    public void setPlaying(boolean playing) {
        // Ignored when the last setAdverts call turned auto-scroll off, so callers can pause and
        // resume without checking the banner's settings.
        if (!autoScroll) {
            return;
        }
        if (viewPager != null) {
            if (playing) {
                viewPager.startAutoScroll();
            } else {
                viewPager.stopAutoScroll();
            }
        }
    }

    private BannerPagerAdapter adapter;

    /**
     * Lets callers supply their own ImageView for each page; without one a plain ImageView is
     * used.
     */
    public interface ImageCreator {
        ImageView createImage(Context context);
    }

    class BannerPagerAdapter extends CustomBasePagerAdapter {
        Context context;
        private List<AdvertBean.Advert> adverts;
        private View.OnClickListener clickListener = new BannerClickListener(this);

        public BannerPagerAdapter(Context context, List<AdvertBean.Advert> data) {
            this.context = context;
            this.adverts = data;
        }

        CoverFlowBanner getBanner() {
            return CoverFlowBanner.this;
        }

        @Override
        public int getCount() {
            // A null list counts as zero pages.
            return adverts == null ? 0 : adverts.size();
        }

        public void setAdverts(List<AdvertBean.Advert> data) {
            this.adverts = data;
            notifyDataSetChanged();
        }

        @Override
        public View getView(int position, View view, ViewGroup container) {
            // A recycled view is reused as it is; only newly built views take the current
            // bannerHeight, full width and CENTER_INSIDE scaling.
            if (view == null) {
                ImageView imageView;
                if (creator != null) {
                    view = imageView = creator.createImage(context);
                } else {
                    view = imageView = new ImageView(context);
                }
                ViewGroup.LayoutParams params = new ViewPager.LayoutParams();
                params.width = ViewGroup.LayoutParams.MATCH_PARENT;
                params.height = bannerHeight;
                imageView.setScaleType(ImageView.ScaleType.CENTER_INSIDE);
                imageView.setLayoutParams(params);
            }
            AdvertBean.Advert advert = adverts.get(position);
            ImageLoaderHelper.getInstance().displayImageWithScaleType(advert.getSrc(), ((ImageView)view));
            // BannerClickListener reads this advert back from the tag when the page is tapped.
            view.setTag(advert);
            view.setOnClickListener(clickListener);
            return view;
        }
    }

}
