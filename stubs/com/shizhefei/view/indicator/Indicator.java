// Stand-in for the indicator library's tab indicator type, written from the app's calls.
package com.shizhefei.view.indicator;

import com.shizhefei.view.indicator.b.OnTransitionTextListener;

public interface Indicator {
    void setOnTransitionListener(OnTransitionTextListener listener);

    void setAdapter(IndicatorViewPager.IndicatorFragmentPagerAdapter adapter, IndicatorViewPager pager);

    void setCurrentItem(int position);
}
