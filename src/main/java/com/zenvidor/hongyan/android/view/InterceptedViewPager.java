/*
 * ViewPager whose touch handling can be switched off entirely or decided event by event. When
 * paging is disabled, both handlers return true without calling the pager, so children get no
 * touches and the pager does not page. Otherwise an optional delegate judges each event: 1 forces
 * true, 0 forces false, and any other value falls back to normal ViewPager behaviour.
 */
package com.zenvidor.hongyan.android.view;

import android.content.Context;
import android.support.v4.view.ViewPager;
import android.util.AttributeSet;
import android.view.MotionEvent;

/**
 *
 * 拦截滑动事件的ViewPager
 */
public class InterceptedViewPager extends ViewPager {

    /**
     * Optional. While it is null, both handlers behave like a plain ViewPager as long as paging is
     * enabled.
     */
    private InterceptDelegate delegate;
    private boolean pagingEnabled = true;

    public InterceptedViewPager(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    @Override
    public boolean onInterceptTouchEvent(MotionEvent ev) {
        // A disabled pager intercepts every event, so touches never reach child views.
        if (!pagingEnabled) {
            return true;
        }
        if (delegate != null) {
            int intercept = delegate.decideIntercept(ev);
            switch (intercept) {
                case 1:
                    return true;
                case 0:
                    return false;
                default:
                    return super.onInterceptTouchEvent(ev);
            }
        }

        return super.onInterceptTouchEvent(ev);
    }

    @Override
    public boolean onTouchEvent(MotionEvent ev) {
        if (!pagingEnabled) {
            return true;
        }
        if (delegate!=null) {
            int decideTouch = delegate.decideTouch(ev);
            switch (decideTouch) {
                case 1:
                    return true;
                case 0:
                    return false;
                default:
                    return super.onTouchEvent(ev);
            }
        }

        return super.onTouchEvent(ev);
    }

    public void setDelegate(InterceptDelegate delegate) {
        this.delegate = delegate;
    }

    public void setPageEnable(boolean enable){
        this.pagingEnabled = enable;
    }

    /**
     * Each method returns 1 to force true, 0 to force false, or any other value to use the
     * ViewPager's own decision for that event.
     */
    public interface InterceptDelegate{
        int decideIntercept(MotionEvent event);
        int decideTouch(MotionEvent event);
    }
}
