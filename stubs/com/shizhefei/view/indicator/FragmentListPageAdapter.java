// Stand-in for the indicator library's fragment page adapter, written from the app's calls: pages
// come from the indicator adapter, and a() gives the fragment currently shown.
package com.shizhefei.view.indicator;

import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentStatePagerAdapter;
import android.view.ViewGroup;

public class FragmentListPageAdapter extends FragmentStatePagerAdapter {
    private final j.a_2 adapter;
    private Fragment current;

    FragmentListPageAdapter(FragmentManager fm, j.a_2 adapter) {
        super(fm);
        this.adapter = adapter;
    }

    public Fragment a() {
        return current;
    }

    @Override
    public Fragment getItem(int position) {
        return adapter.a(position);
    }

    @Override
    public int getCount() {
        return adapter.c();
    }

    @Override
    public int getItemPosition(Object object) {
        return adapter.a(object);
    }

    @Override
    public void setPrimaryItem(ViewGroup container, int position, Object object) {
        super.setPrimaryItem(container, position, object);
        current = (Fragment) object;
    }
}
