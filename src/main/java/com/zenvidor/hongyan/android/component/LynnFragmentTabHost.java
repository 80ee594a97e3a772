package com.zenvidor.hongyan.android.component;

import android.content.Context;
import android.content.res.TypedArray;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentTabHost;
import android.util.AttributeSet;

import java.util.HashMap;
import java.util.Map;

/**
 * Fragment tab host that can hand back the fragment of a tab by its tag. A tab change hides the old
 * tab's fragment and shows (or adds, the first time) the new one, so each keeps its view.
 */
public class LynnFragmentTabHost extends FragmentTabHost {
    private final Map<String, TabEntry> tabs = new HashMap<>();
    private FragmentManager fragmentManager;
    private int containerId;
    private String lastTag;
    private OnTabChangeListener tabChangeListener;

    public LynnFragmentTabHost(Context context) {
        super(context);
    }

    public LynnFragmentTabHost(Context context, AttributeSet attrs) {
        super(context, attrs);
        // The fragment container id comes from android:inflatedId. It is 0 when absent or when the
        // one-argument constructor is used.
        TypedArray a = context.obtainStyledAttributes(attrs, new int[]{android.R.attr.inflatedId});
        containerId = a.getResourceId(0, 0);
        a.recycle();
    }

    @Override
    public void setup(Context context, FragmentManager manager) {
        super.setup(context, manager);
        // Kept for the tab switch and for TabEntry.getFragment.
        this.fragmentManager = manager;
    }

    @Override
    public void addTab(TabSpec tabSpec, Class<?> clss, Bundle args) {
        // Keyed by tag, so a repeated tag replaces the earlier entry here.
        tabs.put(tabSpec.getTag(), new TabEntry(tabSpec.getTag(), clss, args));
        super.addTab(tabSpec, clss, args);
    }

    @Override
    public void setOnTabChangedListener(OnTabChangeListener l) {
        // Stored here and called after the fragment switch in onTabChanged.
        tabChangeListener = l;
    }

    @Override
    public void onTabChanged(String tabId) {
        // Before attachment only lastTag is updated; no fragment is switched.
        if (isAttachedToWindow()) {
            TabEntry tab = tabs.get(tabId);
            TabFragmentSwitch.change(getContext(), fragmentManager, containerId, lastTag, tabId, tab.clss, tab.args);
        }
        // Remembered so the next change knows which fragment to hide.
        lastTag = tabId;
        if (tabChangeListener != null) {
            tabChangeListener.onTabChanged(tabId);
        }
    }

    public TabEntry findTab(String tag) {
        return tabs.get(tag);
    }

    public class TabEntry {
        private final String tag;
        private final Class<?> clss;
        private final Bundle args;

        TabEntry(String tag, Class<?> clss, Bundle args) {
            this.tag = tag;
            this.clss = clss;
            this.args = args;
        }

        public Fragment getFragment() {
            // Found by the tab's tag in the manager given to setup.
            return fragmentManager.findFragmentByTag(tag);
        }
    }
}
