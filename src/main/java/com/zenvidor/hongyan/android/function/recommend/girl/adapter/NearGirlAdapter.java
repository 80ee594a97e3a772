/*
 * Contract the recommend list uses to drive its adapters: feed TabGirlBean data, ask the column
 * count, clear, start or stop the banner, and set the footer load state.
 */
package com.zenvidor.hongyan.android.function.recommend.girl.adapter;

import com.zenvidor.hongyan.android.function.recommend.girl.bean.TabGirlBean;
import com.zenvidor.hongyan.android.view.CustomViewPager;

public interface NearGirlAdapter {
    
    void setData(TabGirlBean rmdBean);

    int getSpanCount();

    void notifyDataSetChanged();

    void clear();

    void setPlaying(boolean play);

    void setTouchListener(CustomViewPager.OnDisallowInterceptTouchListener listener);

    void setLoadState(int state);
    
}
