// Stand-in for the indicator library's fragment page adapter, written from the app's calls: pages
// come from the indicator adapter, and getCurrentFragment() gives the fragment currently shown.
package com.shizhefei.view.indicator;

import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentStatePagerAdapter;
import android.view.ViewGroup;

public class FragmentListPageAdapter extends FragmentStatePagerAdapter {
    private final IndicatorViewPager.IndicatorFragmentPagerAdapter adapter;
    private Fragment current;

    FragmentListPageAdapter(FragmentManager fm, IndicatorViewPager.IndicatorFragmentPagerAdapter adapter) {
        super(fm);
        this.adapter = adapter;
    }

    public Fragment getCurrentFragment() {
        return current;
    }

    @Override
    public Fragment getItem(int position) {
        return adapter.getFragmentForPage(position);
    }

    @Override
    public int getCount() {
        return adapter.getCount();
    }

    @Override
    public int getItemPosition(Object object) {
        return adapter.getItemPosition(object);
    }

    @Override
    public void setPrimaryItem(ViewGroup container, int position, Object object) {
        super.setPrimaryItem(container, position, object);
        current = (Fragment) object;
    }
}
