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
 * Fragment tab host of the tab screens. The fragment of the tab that becomes current as it is added
 * exists once addTab returns, before the host is attached to the window: the pages that hold a host
 * look it up right after setting their tabs up. A tab change hides the old tab's fragment and shows
 * (or adds, the first time) the new one, so each keeps its view.
 */
public class MyFragmentTabHost extends FragmentTabHost {

    /**
     * Kept from setup because addTab and onTabChanged both use them, so setup must run before any
     * tab is added.
     */
    private FragmentManager manager;
    private int containerId;
    /**
     * Class and arguments per tab tag, recorded so a tab change can create that tab's fragment the
     * first time it is shown.
     */
    private final Map<String, Class<?>> tabClasses = new HashMap<>();
    private final Map<String, Bundle> tabArgs = new HashMap<>();
    private String lastTag;
    private OnTabChangeListener tabChangeListener;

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
        String tag = tabSpec.getTag();
        tabClasses.put(tag, clss);
        tabArgs.put(tag, args);
        super.addTab(tabSpec, clss, args);
        // This runs only while detached, only for the tab that is current, and only if no fragment
        // has this tag yet, so a restored fragment is not added twice. commitNow makes the
        // fragment findable by tag before addTab returns.
        if (!isAttachedToWindow() && tag.equals(getCurrentTabTag()) && manager.findFragmentByTag(tag) == null) {
            manager.beginTransaction().add(containerId, Fragment.instantiate(getContext(), clss.getName(), args), tag)
                    .commitNow();
        }
    }

    @Override
    public void setOnTabChangedListener(OnTabChangeListener l) {
        // The listener is kept here and called from onTabChanged below, after the fragment switch.
        tabChangeListener = l;
    }

    /**
     * This replaces the base switching entirely, since super is never called.
     */
    @Override
    public void onTabChanged(String tabId) {
        // While detached there is no switch, because the current tab's fragment comes from addTab.
        // lastTag is still recorded, so the first real switch hides the right fragment.
        if (isAttachedToWindow()) {
            TabFragmentSwitch.change(getContext(), manager, containerId, lastTag, tabId, tabClasses.get(tabId), tabArgs.get(tabId));
        }
        lastTag = tabId;
        if (tabChangeListener != null) {
            tabChangeListener.onTabChanged(tabId);
        }
    }
}
