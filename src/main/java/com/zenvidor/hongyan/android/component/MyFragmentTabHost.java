package com.zenvidor.hongyan.android.component;

import android.content.Context;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentTabHost;
import android.util.AttributeSet;

/**
 * Fragment tab host of the tab screens. The fragment of the tab that becomes current as it is added
 * exists once addTab returns, before the host is attached to the window: the pages that hold a host
 * look it up right after setting their tabs up.
 */
public class MyFragmentTabHost extends FragmentTabHost {

    private FragmentManager manager;
    private int containerId;

    public MyFragmentTabHost(Context context) {
        super(context);
    }

    public MyFragmentTabHost(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    @Override
    public void setup(Context context, FragmentManager manager, int containerId) {
        super.setup(context, manager, containerId);
        this.manager = manager;
        this.containerId = containerId;
    }

    @Override
    public void addTab(TabSpec tabSpec, Class<?> clss, Bundle args) {
        super.addTab(tabSpec, clss, args);
        String tag = tabSpec.getTag();
        if (!isAttachedToWindow() && tag.equals(getCurrentTabTag()) && manager.findFragmentByTag(tag) == null) {
            manager.beginTransaction().add(containerId, Fragment.instantiate(getContext(), clss.getName(), args), tag)
                    .commitNow();
        }
    }
}
