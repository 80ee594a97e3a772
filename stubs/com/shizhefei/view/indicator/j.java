// Stand-in for the indicator library's indicator-and-pager pair, under the short names the app's
// calls use: a(limit) sets the off-screen page limit, a(adapter) the pages and tabs, a(position,
// smooth) shows a page; the tabs follow the pager. j.a_2 is the fragment pages adapter: a(position)
// a page's fragment, a(position, convertView, container) its tab view, c() the count, a(object) a
// page's position as for PagerAdapter, b() the pager adapter, d() re-reads pages and tabs.
package com.shizhefei.view.indicator;

import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.view.PagerAdapter;
import android.support.v4.view.ViewPager;
import android.view.View;
import android.view.ViewGroup;

public class j {
    private final e_2 indicator;
    private final ViewPager viewPager;

    public j(e_2 indicator, ViewPager viewPager) {
        this.indicator = indicator;
        this.viewPager = viewPager;
        viewPager.addOnPageChangeListener(new PageSelectedListener(indicator));
    }

    public void a(int limit) {
        viewPager.setOffscreenPageLimit(limit);
    }

    public void a(a_2 adapter) {
        adapter.pager = this;
        viewPager.setAdapter(adapter.b());
        indicator.setAdapter(adapter, this);
    }

    public void a(int position, boolean smooth) {
        viewPager.setCurrentItem(position, smooth);
        indicator.setCurrentItem(position);
    }

    void refresh(a_2 adapter) {
        indicator.setAdapter(adapter, this);
    }

    private static class PageSelectedListener extends ViewPager.SimpleOnPageChangeListener {
        private final e_2 indicator;

        PageSelectedListener(e_2 indicator) {
            this.indicator = indicator;
        }

        @Override
        public void onPageSelected(int position) {
            indicator.setCurrentItem(position);
        }
    }

    public static abstract class a_2 {
        private final FragmentListPageAdapter pagerAdapter;
        j pager;

        public a_2(FragmentManager fragmentManager) {
            pagerAdapter = new FragmentListPageAdapter(fragmentManager, this);
        }

        public abstract Fragment a(int position);

        public abstract View a(int position, View convertView, ViewGroup container);

        public abstract int c();

        public int a(Object object) {
            return PagerAdapter.POSITION_UNCHANGED;
        }

        public PagerAdapter b() {
            return pagerAdapter;
        }

        public void d() {
            pagerAdapter.notifyDataSetChanged();
            if (pager != null) {
                pager.refresh(this);
            }
        }
    }
}
