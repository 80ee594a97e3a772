/*
 * Pager adapter that serves a list of fragments supplied at construction. The page count and page
 * lookup both read that list directly, so it must not be null.
 */
package com.zenvidor.hongyan.android.function.message.adapter;

import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentPagerAdapter;

import java.util.List;

public class MessagePagerAdapter extends FragmentPagerAdapter {

    private List<Fragment> fragments;

    @Override
    public int getCount() {
        return fragments.size();
    }

    @Override
    public Fragment getItem(int position) {
        return fragments.get(position);
    }

    /**
     * Protected, so only subclasses or classes in this package can create one.
     */
    protected MessagePagerAdapter(FragmentManager fm, List<Fragment> fragments) {
        super(fm);
        this.fragments = fragments;
    }
}
