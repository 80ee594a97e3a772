/*
 * Shows a three-page swipeable pager under a styled tab strip with recommended, around and ranking
 * pages, each a child fragment built once and kept in fragmentCache. initViews wires the pager,
 * adapter and tab strip each time a view is created. The inner adapter supplies the pages and also
 * restyles its custom tab views when a page is selected. The fragment listens on EventBus between
 * onViewCreated and onDestroyView, and a MicroItemClickListener event jumps the pager to the
 * around page.
 */
package com.zenvidor.hongyan.android.function.recommend;

import android.graphics.Typeface;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentPagerAdapter;
import android.support.v4.view.ViewPager;
import android.util.SparseArray;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.zenvidor.hongyan.android.R;
import com.zenvidor.hongyan.android.activity.BaseFragment;
import com.zenvidor.hongyan.android.common.UserInfoCache;
import com.zenvidor.hongyan.android.component.PagerSlidingTabStrip;
import com.zenvidor.hongyan.android.function.find.NestedFindFragment;
import com.zenvidor.hongyan.android.utils.DensityUtils;

import de.greenrobot.event.EventBus;

public class MainRecommendFragment extends BaseFragment {

    /**
     * Inflated once and reused, so after onDestroyView the same hierarchy comes back from
     * onCreateView and initViews runs on it again.
     */
    private View rootView;
    /**
     * Page fragments keyed by position, created by the first adapter and not cleared here, so an
     * adapter rebuilt with a new view returns the same instances.
     */
    private SparseArray<Fragment> fragmentCache;
    ViewPager pager = null;
    RecommendPagerAdapter pagerAdapter = null;
    PagerSlidingTabStrip recommendTabs;
    int[] tabTitles;
    private ImageView vipIcon;
    private LinearLayout titleLayout;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // String resource ids whose order fixes page order and getCount: 0 recommend, 1 around, 2
        // ranking, matching getItem's switch; set before any view exists because the adapter sizes
        // its arrays from it.
        tabTitles = new int[]{R.string.tab_recommend, R.string.str_around, R.string.tab_ranking};
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        if (rootView == null) {
            rootView = inflater.inflate(R.layout.fregment_main_recommend, container, false);
        }
        return rootView;
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // Registered in onViewCreated and removed here, so each view built has one registration.
        EventBus.getDefault().unregister(this);
    }

    /**
     * EventBus delivers this on the main thread because of the method name, and it picks the
     * method by parameter type.
     */
    public void onEventMainThread(MicroItemClickListener event) {
        // getChildCount counts page views attached to the pager, not adapter pages; the jump to
        // page 1 is skipped while fewer than two are attached.
        if (pager.getChildCount() >= 2) {
            pager.setCurrentItem(1);
        }
    }

    @Override
    public void onResume() {
        super.onResume();
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        initViews();
        // Registered after initViews, so pager is already assigned when an event arrives.
        EventBus.getDefault().register(this);
    }

    private void initViews() {
        vipIcon = (ImageView) rootView.findViewById(R.id.iv_vip);
        titleLayout = (LinearLayout) rootView.findViewById(R.id.ll_recommend_title);
        recommendTabs = (PagerSlidingTabStrip) rootView.findViewById(R.id.recommend_tabs);
        // Each tab is a fixed 70x40dp box with 6dp on each side, so one tab takes 82dp of strip
        // width.
        recommendTabs.tabLayoutParams = new LinearLayout.LayoutParams(DensityUtils.dip2px(70.0F), DensityUtils.dip2px(40.0F));
        recommendTabs.tabLayoutParams.leftMargin = DensityUtils.dip2px(6.0F);
        recommendTabs.tabLayoutParams.rightMargin = DensityUtils.dip2px(6.0F);

        pager = (ViewPager) rootView.findViewById(R.id.recommend_pager);
        pagerAdapter = new RecommendPagerAdapter(getChildFragmentManager());
        pager.setAdapter(pagerAdapter);
        // A limit of 3 with only 3 pages keeps every created page alive, so switching tabs never
        // tears down a page's view.
        pager.setOffscreenPageLimit(tabTitles.length);
        // The adapter listens for page selection itself to restyle the tab views it built.
        pager.addOnPageChangeListener(pagerAdapter);
        recommendTabs.setCanSetTabBG(false);
        recommendTabs.setViewPager(pager);
        recommendTabs.setTabTypeface(Typeface.DEFAULT_BOLD, Typeface.BOLD);
        pager.post(new MainRecommendRefreshRunnable(this));
        UserInfoCache.getInstance().load(new MainRecommendConfigCallback(this));

        pager.addOnPageChangeListener(new MainRecommendPageListener(this));
        recommendTabs.setOnPageChangeListener(new MainRecommendPageSelectListener(this));

        vipIcon.setOnClickListener(new MainRecommendPurchaseListener(this));
        titleLayout.setOnClickListener(new SearchClickListener(this));
    }

    @Override
    public void onFirstShow() {
        super.onFirstShow();
    }

    @Override
    public void onRefreshData() {
        super.onRefreshData();
    }

    /**
     * Supplies page fragments and custom tab views; as a page listener it keeps those tab views'
     * look in step with the selected page.
     */
    class RecommendPagerAdapter extends FragmentPagerAdapter implements PagerSlidingTabStrip.TabViewProvider, ViewPager.OnPageChangeListener {

        private FrameLayout[] tabLayouts;

        public RecommendPagerAdapter(FragmentManager fm) {
            super(fm);
            if (fragmentCache == null)
                fragmentCache = new SparseArray<Fragment>(tabTitles.length);
            // One slot per tab, filled by getTabView and restyled later by onPageSelected.
            tabLayouts = new FrameLayout[tabTitles.length];
        }

        @Override
        public View getTabView(int i) {
            FrameLayout frameLayout = (FrameLayout) getLayoutInflater().inflate(R.layout.view_recommend_tag, null);
            TextView tagView = (TextView) frameLayout.findViewById(R.id.tv_tag);
            View indicatorView = frameLayout.findViewById(R.id.view_indicator);
            // Tab 0 starts in the selected style (white text, indicator shown) because the pager
            // opens on page 0; tabs 1 and 2 start unselected.
            switch (i) {
                case 0:
                    tagView.setText(tabTitles[0]);
                    tagView.setTextColor(getResources().getColor(R.color.white));
                    indicatorView.setVisibility(View.VISIBLE);
                    frameLayout.setBackground(getResources().getDrawable(R.drawable.bg_recommend_tag));
                    break;
                case 1:
                    tagView.setText(tabTitles[1]);
                    tagView.setTextColor(getResources().getColor(R.color.tab_color_unselected));
                    indicatorView.setVisibility(View.GONE);
                    frameLayout.setBackground(getResources().getDrawable(R.drawable.bg_recommend_tag_unselected));
                    break;
                case 2:
                    tagView.setText(tabTitles[2]);
                    tagView.setTextColor(getResources().getColor(R.color.tab_color_unselected));
                    indicatorView.setVisibility(View.GONE);
                    frameLayout.setBackground(getResources().getDrawable(R.drawable.bg_recommend_tag_unselected));
                    break;
            }

            tabLayouts[i] = frameLayout;
            return frameLayout;
        }

        @Override
        public int getCount() {
            return tabTitles.length;
        }

        @Override
        public Fragment getItem(int position) {
            Fragment fragment = null;
            // indexOfKey is negative when the key is absent; for example, after position 1 first
            // builds an AroundsFragment, every later call returns that same instance.
            if (fragmentCache.indexOfKey(position) > -1) {
                fragment = fragmentCache.get(position);
            } else {
                switch (position) {
                    case 0:
                        fragment = new RecommendedFragmentV2();
                        break;
                    case 1:
                        fragment = new AroundsFragment();
                        break;
                    case 2:
                        fragment = new NestedFindFragment();
                        break;
                }
                fragmentCache.append(position, fragment);
            }
            return fragment;
        }

        @Override
        public CharSequence getPageTitle(int position) {
            return getString(tabTitles[position]);
        }

        @Override
        public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {

        }

        @Override
        public void onPageSelected(int position) {
            // For example, selecting page 2 gives tab 2 white text, a visible indicator and the
            // selected background, while tabs 0 and 1 get the unselected look.
            for (int i = 0; i < tabLayouts.length; i++) {
                FrameLayout frameLayout = tabLayouts[i];
                TextView tagView = (TextView) frameLayout.findViewById(R.id.tv_tag);
                View indicatorView = frameLayout.findViewById(R.id.view_indicator);
                if (position == i) {
                    tagView.setText(tabTitles[i]);
                    indicatorView.setVisibility(View.VISIBLE);
                    tagView.setTextColor(getResources().getColor(R.color.white));
                    frameLayout.setBackground(getResources().getDrawable(R.drawable.bg_recommend_tag));
                } else {
                    tagView.setText(tabTitles[i]);
                    indicatorView.setVisibility(View.GONE);
                    tagView.setTextColor(getResources().getColor(R.color.tab_color_unselected));
                    frameLayout.setBackground(getResources().getDrawable(R.drawable.bg_recommend_tag_unselected));
                }
            }
        }

        @Override
        public void onPageScrollStateChanged(int state) {

        }
    }
}
