// Stand-in for the indicator library's indicator-and-pager pair, written from the app's calls:
// setPageOffscreenLimit, setAdapter(adapter) the pages and tabs, setCurrentItem(position, smooth)
// shows a page; the tabs follow the pager. IndicatorFragmentPagerAdapter is the fragment pages
// adapter: getFragmentForPage(position) a page's fragment, getViewForTab(position, convertView,
// container) its tab view, getCount(), getItemPosition(object) a page's position as for
// PagerAdapter, getPagerAdapter() the pager adapter, notifyDataSetChanged() re-reads pages and tabs.
package com.shizhefei.view.indicator;

import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.view.PagerAdapter;
import android.support.v4.view.ViewPager;
import android.view.View;
import android.view.ViewGroup;

public class IndicatorViewPager {
    private final Indicator indicator;
    private final ViewPager viewPager;

    public IndicatorViewPager(Indicator indicator, ViewPager viewPager) {
        this.indicator = indicator;
        this.viewPager = viewPager;
        viewPager.addOnPageChangeListener(new PageSelectedListener(indicator));
    }

    public void setPageOffscreenLimit(int limit) {
        viewPager.setOffscreenPageLimit(limit);
    }

    public void setAdapter(IndicatorFragmentPagerAdapter adapter) {
        adapter.pager = this;
        viewPager.setAdapter(adapter.getPagerAdapter());
        indicator.setAdapter(adapter, this);
    }

    public void setCurrentItem(int position, boolean smooth) {
        viewPager.setCurrentItem(position, smooth);
        indicator.setCurrentItem(position);
    }

    void refresh(IndicatorFragmentPagerAdapter adapter) {
        indicator.setAdapter(adapter, this);
    }

    private static class PageSelectedListener extends ViewPager.SimpleOnPageChangeListener {
        private final Indicator indicator;

        PageSelectedListener(Indicator indicator) {
            this.indicator = indicator;
        }

        @Override
        public void onPageSelected(int position) {
            indicator.setCurrentItem(position);
        }
    }

    public static abstract class IndicatorFragmentPagerAdapter {
        private final FragmentListPageAdapter pagerAdapter;
        IndicatorViewPager pager;

        public IndicatorFragmentPagerAdapter(FragmentManager fragmentManager) {
            pagerAdapter = new FragmentListPageAdapter(fragmentManager, this);
        }

        public abstract Fragment getFragmentForPage(int position);

        public abstract View getViewForTab(int position, View convertView, ViewGroup container);

        public abstract int getCount();

        public int getItemPosition(Object object) {
            return PagerAdapter.POSITION_UNCHANGED;
        }

        public PagerAdapter getPagerAdapter() {
            return pagerAdapter;
        }

        public void notifyDataSetChanged() {
            pagerAdapter.notifyDataSetChanged();
            if (pager != null) {
                pager.refresh(this);
            }
        }
    }
}
