// Stand-in for the indicator library's RecyclerIndicatorView, written from the app's calls: a
// horizontally scrolling row of the adapter's tab views; tapping a tab shows its page, and the
// tab of the shown page is selected (and styled by the transition listener).
package com.shizhefei.view.indicator;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.widget.HorizontalScrollView;
import android.widget.LinearLayout;

import com.shizhefei.view.indicator.b.OnTransitionTextListener;

public class RecyclerIndicatorView extends HorizontalScrollView implements Indicator {
    private final LinearLayout tabs;
    private OnTransitionTextListener transitionListener;
    private int current;

    public RecyclerIndicatorView(Context context) {
        this(context, null);
    }

    public RecyclerIndicatorView(Context context, AttributeSet attrs) {
        super(context, attrs);
        setHorizontalScrollBarEnabled(false);
        tabs = new LinearLayout(context);
        tabs.setOrientation(LinearLayout.HORIZONTAL);
        addView(tabs, new LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.MATCH_PARENT));
    }

    @Override
    public void setOnTransitionListener(OnTransitionTextListener listener) {
        transitionListener = listener;
        setCurrentItem(current);
    }

    @Override
    public void setAdapter(IndicatorViewPager.IndicatorFragmentPagerAdapter adapter, IndicatorViewPager pager) {
        int count = adapter.getCount();
        for (int i = 0; i < count; i++) {
            View old = i < tabs.getChildCount() ? tabs.getChildAt(i) : null;
            View tab = adapter.getViewForTab(i, old, tabs);
            tab.setOnClickListener(new TabClickListener(pager, i));
            if (tab != old) {
                if (old != null) {
                    tabs.removeViewAt(i);
                }
                tabs.addView(tab, i);
            }
        }
        while (tabs.getChildCount() > count) {
            tabs.removeViewAt(count);
        }
        setCurrentItem(Math.min(current, Math.max(0, count - 1)));
    }

    @Override
    public void setCurrentItem(int position) {
        current = position;
        for (int i = 0; i < tabs.getChildCount(); i++) {
            View tab = tabs.getChildAt(i);
            tab.setSelected(i == position);
            if (transitionListener != null) {
                transitionListener.apply(tab, i == position);
            }
        }
        if (position < tabs.getChildCount()) {
            View tab = tabs.getChildAt(position);
            smoothScrollTo(Math.max(0, tab.getLeft() - (getWidth() - tab.getWidth()) / 2), 0);
        }
    }

    private static class TabClickListener implements View.OnClickListener {
        private final IndicatorViewPager pager;
        private final int position;

        TabClickListener(IndicatorViewPager pager, int position) {
            this.pager = pager;
            this.position = position;
        }

        @Override
        public void onClick(View v) {
            pager.setCurrentItem(position, true);
        }
    }
}
