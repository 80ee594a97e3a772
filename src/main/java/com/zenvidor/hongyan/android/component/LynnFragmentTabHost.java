package com.zenvidor.hongyan.android.component;

import android.content.Context;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentTabHost;
import android.util.AttributeSet;

import java.util.HashMap;
import java.util.Map;

/**
 * Fragment tab host that can hand back the fragment of a tab by its tag.
 */
public class LynnFragmentTabHost extends FragmentTabHost {
    private final Map<String, TabEntry> tabs = new HashMap<>();
    private FragmentManager fragmentManager;

    public LynnFragmentTabHost(Context context) {
        super(context);
    }

    public LynnFragmentTabHost(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    @Override
    public void setup(Context context, FragmentManager manager) {
        super.setup(context, manager);
        this.fragmentManager = manager;
    }

    @Override
    public void addTab(TabSpec tabSpec, Class<?> clss, Bundle args) {
        super.addTab(tabSpec, clss, args);
        tabs.put(tabSpec.getTag(), new TabEntry(tabSpec.getTag()));
    }

    public TabEntry findTab(String tag) {
        return tabs.get(tag);
    }

    public class TabEntry {
        private final String tag;

        TabEntry(String tag) {
            this.tag = tag;
        }

        public Fragment getFragment() {
            return fragmentManager.findFragmentByTag(tag);
        }
    }
}
