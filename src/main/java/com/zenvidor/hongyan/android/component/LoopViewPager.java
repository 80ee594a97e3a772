package com.zenvidor.hongyan.android.component;

import android.content.Context;
import android.database.DataSetObserver;
import android.os.Handler;
import android.os.Looper;
import android.support.v4.view.PagerAdapter;
import android.util.AttributeSet;
import android.util.SparseArray;
import android.view.MotionEvent;
import android.view.ViewGroup;

import com.zenvidor.hongyan.android.view.CustomViewPager;

import java.util.ArrayList;
import java.util.List;

/**
 * ViewPager that runs round: a copy of the last page sits before the first and a copy of the
 * first after the last, and the pager jumps from a copy to the real page once it settles there.
 * Positions given to and reported by it are real page positions. It can also turn its pages by
 * itself at a fixed interval.
 */
public class LoopViewPager extends CustomViewPager {
    LoopAdapter mAdapter;
    final OuterPageChangeListeners mOuterPageChangeListener = new OuterPageChangeListeners();
    boolean mLoopEnabled = true;
    private boolean boundaryCaching = false;
    private boolean scrollable = true;
    private long interval = 3000L;
    private final Handler autoScrollHandler = new Handler(Looper.getMainLooper());
    private final Runnable autoScrollTask = new AutoScrollTask();

    public LoopViewPager(Context context) {
        super(context);
        super.addOnPageChangeListener(new LoopPageChangeListener(this));
    }

    public LoopViewPager(Context context, AttributeSet attrs) {
        super(context, attrs);
        super.addOnPageChangeListener(new LoopPageChangeListener(this));
    }

    @Override
    public void setAdapter(PagerAdapter adapter) {
        mAdapter = adapter == null ? null : new LoopAdapter(adapter, boundaryCaching);
        super.setAdapter(mAdapter);
        if (mAdapter != null) {
            setCurrentItem(0, false);
        }
    }

    @Override
    public PagerAdapter getAdapter() {
        return mAdapter != null ? mAdapter.realAdapter : null;
    }

    @Override
    public int getCurrentItem() {
        return mAdapter != null ? mAdapter.toRealPosition(super.getCurrentItem()) : 0;
    }

    int getInnerCurrentItem() {
        return super.getCurrentItem();
    }

    @Override
    public void setCurrentItem(int item, boolean smoothScroll) {
        super.setCurrentItem(mAdapter != null ? mAdapter.toInnerPosition(item) : item, smoothScroll);
    }

    @Override
    public void setCurrentItem(int item) {
        if (getCurrentItem() != item) {
            setCurrentItem(item, true);
        }
    }

    @Override
    public void setOnPageChangeListener(OnPageChangeListener listener) {
        mOuterPageChangeListener.listener = listener;
    }

    @Override
    public void addOnPageChangeListener(OnPageChangeListener listener) {
        // an indicator attached again to the same pager is kept once
        if (!mOuterPageChangeListener.listeners.contains(listener)) {
            mOuterPageChangeListener.listeners.add(listener);
        }
    }

    /**
     * Keeps the views of the two copy pages instead of building them again on every jump.
     */
    public void setBoundaryCaching(boolean caching) {
        this.boundaryCaching = caching;
        if (mAdapter != null) {
            mAdapter.boundaryCaching = caching;
        }
    }

    public void setScrollable(boolean scrollable) {
        this.scrollable = scrollable;
    }

    public void setInterval(long interval) {
        this.interval = interval;
    }

    public void startAutoScroll() {
        autoScrollHandler.removeCallbacks(autoScrollTask);
        autoScrollHandler.postDelayed(autoScrollTask, interval);
    }

    public void stopAutoScroll() {
        autoScrollHandler.removeCallbacks(autoScrollTask);
    }

    @Override
    public boolean onInterceptTouchEvent(MotionEvent ev) {
        return scrollable && super.onInterceptTouchEvent(ev);
    }

    @Override
    public boolean onTouchEvent(MotionEvent ev) {
        return scrollable && super.onTouchEvent(ev);
    }

    private class AutoScrollTask implements Runnable {
        @Override
        public void run() {
            if (mAdapter != null && mAdapter.getRealCount() > 1) {
                LoopViewPager.super.setCurrentItem(getInnerCurrentItem() + 1, true);
            }
            autoScrollHandler.postDelayed(this, interval);
        }
    }

    /**
     * Passes the real-position events on to the listener given to setOnPageChangeListener and to
     * each one given to addOnPageChangeListener.
     */
    static class OuterPageChangeListeners implements OnPageChangeListener {
        OnPageChangeListener listener;
        final List<OnPageChangeListener> listeners = new ArrayList<>();

        @Override
        public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {
            if (listener != null) {
                listener.onPageScrolled(position, positionOffset, positionOffsetPixels);
            }
            for (OnPageChangeListener added : listeners) {
                added.onPageScrolled(position, positionOffset, positionOffsetPixels);
            }
        }

        @Override
        public void onPageSelected(int position) {
            if (listener != null) {
                listener.onPageSelected(position);
            }
            for (OnPageChangeListener added : listeners) {
                added.onPageSelected(position);
            }
        }

        @Override
        public void onPageScrollStateChanged(int state) {
            if (listener != null) {
                listener.onPageScrollStateChanged(state);
            }
            for (OnPageChangeListener added : listeners) {
                added.onPageScrollStateChanged(state);
            }
        }
    }

    /**
     * Wraps the real adapter with one copy page at each end.
     */
    static class LoopAdapter extends PagerAdapter {
        final PagerAdapter realAdapter;
        boolean boundaryCaching;
        private final SparseArray<Object> boundaryItems = new SparseArray<>();
        private ViewGroup cacheContainer;

        LoopAdapter(PagerAdapter realAdapter, boolean boundaryCaching) {
            this.realAdapter = realAdapter;
            this.boundaryCaching = boundaryCaching;
            realAdapter.registerDataSetObserver(new RealAdapterObserver(this));
        }

        int getRealCount() {
            return realAdapter.getCount();
        }

        @Override
        public int getCount() {
            return getRealCount() == 0 ? 0 : getRealCount() + 2;
        }

        int toRealPosition(int position) {
            int realCount = getRealCount();
            if (realCount == 0) {
                return 0;
            }
            int realPosition = (position - 1) % realCount;
            return realPosition < 0 ? realPosition + realCount : realPosition;
        }

        int toInnerPosition(int realPosition) {
            return realPosition + 1;
        }

        private boolean isBoundary(int position) {
            return position == 0 || position == getCount() - 1;
        }

        @Override
        public Object instantiateItem(ViewGroup container, int position) {
            if (boundaryCaching && isBoundary(position)) {
                Object cached = boundaryItems.get(position);
                if (cached != null) {
                    boundaryItems.remove(position);
                    return cached;
                }
            }
            return realAdapter.instantiateItem(container, toRealPosition(position));
        }

        @Override
        public void destroyItem(ViewGroup container, int position, Object object) {
            if (boundaryCaching && isBoundary(position)) {
                boundaryItems.put(position, object);
                cacheContainer = container;
                return;
            }
            realAdapter.destroyItem(container, toRealPosition(position), object);
        }

        @Override
        public boolean isViewFromObject(android.view.View view, Object object) {
            return realAdapter.isViewFromObject(view, object);
        }

        @Override
        public int getItemPosition(Object object) {
            return realAdapter.getItemPosition(object);
        }

        @Override
        public void setPrimaryItem(ViewGroup container, int position, Object object) {
            realAdapter.setPrimaryItem(container, toRealPosition(position), object);
        }

        @Override
        public void startUpdate(ViewGroup container) {
            realAdapter.startUpdate(container);
        }

        @Override
        public void finishUpdate(ViewGroup container) {
            realAdapter.finishUpdate(container);
        }

        @Override
        public void notifyDataSetChanged() {
            // cached copy pages may show old data: they are given back to the real adapter
            for (int i = 0; i < boundaryItems.size(); i++) {
                realAdapter.destroyItem(cacheContainer, toRealPosition(boundaryItems.keyAt(i)), boundaryItems.valueAt(i));
            }
            boundaryItems.clear();
            super.notifyDataSetChanged();
        }
    }

    private static class RealAdapterObserver extends DataSetObserver {
        final LoopAdapter loopAdapter;

        RealAdapterObserver(LoopAdapter loopAdapter) {
            this.loopAdapter = loopAdapter;
        }

        @Override
        public void onChanged() {
            loopAdapter.notifyDataSetChanged();
        }
    }
}
