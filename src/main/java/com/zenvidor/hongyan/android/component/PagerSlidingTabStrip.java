package com.zenvidor.hongyan.android.component;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.Typeface;
import android.support.v4.view.PagerAdapter;
import android.support.v4.view.ViewPager;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.View;
import android.widget.HorizontalScrollView;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.zenvidor.hongyan.android.R;

/**
 * Row of tabs over a ViewPager with an underline under the current page. The tabs are the page
 * titles, unless the adapter gives icons (a resource id of 0 or more) or whole tab views.
 */
public class PagerSlidingTabStrip extends HorizontalScrollView {

    public interface IconTabProvider {
        int getPageIconResId(int position);
    }

    public interface PageIconProvider {
        int getPageIconResId(int position);
    }

    public interface TabIconProvider {
        int getTabIcon(int position);
    }

    public interface TabTypeProvider {
        int getTabType(int position);
    }

    public interface TabViewProvider {
        View getTabView(int position);
    }

    /**
     * Layout of each tab; when not set the tabs share the width equally.
     */
    public LinearLayout.LayoutParams tabLayoutParams;
    ViewPager pager;
    int currentPosition = 0;
    private float currentPositionOffset = 0f;
    private boolean tabClicked = false;
    private final LinearLayout tabsContainer;
    private final Paint indicatorPaint = new Paint();
    private ViewPager.OnPageChangeListener delegatePageListener;
    private int tabCount;
    private int indicatorHeight;
    private int tabPadding;
    private boolean canSetTabBG = true;
    private Typeface tabTypeface = null;
    private int tabTypefaceStyle = Typeface.NORMAL;

    public PagerSlidingTabStrip(Context context) {
        this(context, null);
    }

    public PagerSlidingTabStrip(Context context, AttributeSet attrs) {
        super(context, attrs);
        setFillViewport(true);
        setWillNotDraw(false);
        tabsContainer = new LinearLayout(context);
        tabsContainer.setOrientation(LinearLayout.HORIZONTAL);
        tabsContainer.setLayoutParams(new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT));
        addView(tabsContainer);
        indicatorHeight = (int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, 2, getResources().getDisplayMetrics());
        tabPadding = (int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, 12, getResources().getDisplayMetrics());
        indicatorPaint.setAntiAlias(true);
        indicatorPaint.setColor(getResources().getColor(R.color.tab_text_selected));
    }

    public void setViewPager(ViewPager pager) {
        this.pager = pager;
        if (pager.getAdapter() == null) {
            throw new IllegalStateException("ViewPager does not have adapter instance.");
        }
        pager.addOnPageChangeListener(new StripPageListener());
        notifyDataSetChanged();
    }

    public void setOnPageChangeListener(ViewPager.OnPageChangeListener listener) {
        this.delegatePageListener = listener;
    }

    public void setCanSetTabBG(boolean canSetTabBG) {
        this.canSetTabBG = canSetTabBG;
    }

    public void setTabTypeface(Typeface typeface, int style) {
        this.tabTypeface = typeface;
        this.tabTypefaceStyle = style;
        updateTabStyles();
    }

    public void notifyDataSetChanged() {
        tabsContainer.removeAllViews();
        PagerAdapter adapter = pager.getAdapter();
        tabCount = adapter.getCount();
        for (int i = 0; i < tabCount; i++) {
            View tab = createTab(adapter, i);
            tab.setFocusable(true);
            tab.setOnClickListener(new TabClickListener(this, i));
            if (canSetTabBG) {
                tab.setBackgroundResource(android.R.drawable.list_selector_background);
            }
            tabsContainer.addView(tab, tabLayoutParams != null ? tabLayoutParams
                    : new LinearLayout.LayoutParams(0, LayoutParams.MATCH_PARENT, 1.0f));
        }
        updateTabStyles();
        getViewTreeObserver().addOnGlobalLayoutListener(new ScrollToCurrentTabListener(this));
    }

    private View createTab(PagerAdapter adapter, int position) {
        if (adapter instanceof TabViewProvider) {
            return ((TabViewProvider) adapter).getTabView(position);
        }
        int iconResId = -1;
        if (adapter instanceof IconTabProvider) {
            iconResId = ((IconTabProvider) adapter).getPageIconResId(position);
        } else if (adapter instanceof PageIconProvider) {
            iconResId = ((PageIconProvider) adapter).getPageIconResId(position);
        } else if (adapter instanceof TabIconProvider) {
            iconResId = ((TabIconProvider) adapter).getTabIcon(position);
        }
        if (iconResId >= 0) {
            ImageView icon = new ImageView(getContext());
            icon.setImageResource(iconResId);
            return icon;
        }
        TextView tab = new TextView(getContext());
        tab.setText(adapter.getPageTitle(position));
        tab.setGravity(Gravity.CENTER);
        tab.setSingleLine();
        tab.setPadding(tabPadding, 0, tabPadding, 0);
        return tab;
    }

    /**
     * Restyles the tabs, marking the current one selected.
     */
    public void refreshTabStyles() {
        updateTabStyles();
    }

    private void updateTabStyles() {
        for (int i = 0; i < tabsContainer.getChildCount(); i++) {
            View tab = tabsContainer.getChildAt(i);
            tab.setSelected(i == currentPosition);
            if (tab instanceof TextView) {
                TextView text = (TextView) tab;
                text.setTypeface(tabTypeface, tabTypefaceStyle);
                text.setTextColor(getResources().getColorStateList(R.color.tab_text));
            }
        }
    }

    /**
     * A tapped tab moves the underline straight to its page instead of sliding over the tabs
     * between.
     */
    void onTabClicked() {
        tabClicked = true;
    }

    void scrollToChild(int position, int offset) {
        if (tabCount == 0) {
            return;
        }
        View child = tabsContainer.getChildAt(position);
        if (child == null) {
            return;
        }
        int newScrollX = child.getLeft() + offset;
        if (position > 0 || offset > 0) {
            newScrollX -= getWidth() / 2 - child.getWidth() / 2;
        }
        scrollTo(newScrollX, 0);
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        if (isInEditMode() || tabCount == 0) {
            return;
        }
        View currentTab = tabsContainer.getChildAt(currentPosition);
        if (currentTab == null) {
            return;
        }
        float lineLeft = currentTab.getLeft();
        float lineRight = currentTab.getRight();
        if (currentPositionOffset > 0f && currentPosition < tabCount - 1) {
            View nextTab = tabsContainer.getChildAt(currentPosition + 1);
            lineLeft = currentPositionOffset * nextTab.getLeft() + (1f - currentPositionOffset) * lineLeft;
            lineRight = currentPositionOffset * nextTab.getRight() + (1f - currentPositionOffset) * lineRight;
        }
        int height = getHeight();
        canvas.drawRect(lineLeft, height - indicatorHeight, lineRight, height, indicatorPaint);
    }

    private class StripPageListener implements ViewPager.OnPageChangeListener {

        @Override
        public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {
            if (!tabClicked) {
                currentPosition = position;
                currentPositionOffset = positionOffset;
                View child = tabsContainer.getChildAt(position);
                scrollToChild(position, child == null ? 0 : (int) (positionOffset * child.getWidth()));
                invalidate();
            }
            if (delegatePageListener != null) {
                delegatePageListener.onPageScrolled(position, positionOffset, positionOffsetPixels);
            }
        }

        @Override
        public void onPageSelected(int position) {
            currentPosition = position;
            currentPositionOffset = 0f;
            scrollToChild(position, 0);
            invalidate();
            updateTabStyles();
            if (delegatePageListener != null) {
                delegatePageListener.onPageSelected(position);
            }
        }

        @Override
        public void onPageScrollStateChanged(int state) {
            if (state == ViewPager.SCROLL_STATE_IDLE) {
                tabClicked = false;
                currentPosition = pager.getCurrentItem();
                currentPositionOffset = 0f;
                scrollToChild(currentPosition, 0);
                updateTabStyles();
                invalidate();
            }
            if (delegatePageListener != null) {
                delegatePageListener.onPageScrollStateChanged(state);
            }
        }
    }
}
