package com.zenvidor.hongyan.android.component;

import android.support.v4.view.PagerAdapter;
import android.view.View;
import android.view.ViewGroup;

import java.util.ArrayList;
import java.util.List;

/**
 * Pager adapter built like a list adapter: pages come from getView, and the views of pages that
 * leave the pager are handed back as convertView.
 */
public abstract class CustomBasePagerAdapter extends PagerAdapter {
    private final List<View> scrapViews = new ArrayList<>();

    public abstract View getView(int position, View convertView, ViewGroup container);

    @Override
    public Object instantiateItem(ViewGroup container, int position) {
        // Reuses the most recently removed page view; null when none is waiting.
        View convertView = scrapViews.isEmpty() ? null : scrapViews.remove(scrapViews.size() - 1);
        View view = getView(position, convertView, container);
        container.addView(view);
        return view;
    }

    @Override
    public void destroyItem(ViewGroup container, int position, Object object) {
        View view = (View) object;
        container.removeView(view);
        // Removed page views are kept for reuse, so getView must rebind all of a convertView's
        // content.
        scrapViews.add(view);
    }

    @Override
    public boolean isViewFromObject(View view, Object object) {
        // instantiateItem returns the view itself as the page object.
        return view == object;
    }
}
