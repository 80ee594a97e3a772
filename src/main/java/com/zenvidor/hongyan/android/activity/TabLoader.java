package com.zenvidor.hongyan.android.activity;

import android.widget.TabHost;

import com.zenvidor.hongyan.android.common.UserInfoCache;
import com.zenvidor.hongyan.android.function.common.TabInfo;
import com.google.gson.Gson;

import java.util.List;

import org.json.JSONObject;

class TabLoader implements UserInfoCache.LoadCallback {

    final MainActivity activity;

    TabLoader(MainActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onLoaded(JSONObject response) {
        if (activity.isVip) {
            return;
        }
        if (response.has("tabs")) {
            String str = response.optString("tabs");
            List<MainActivity.TabData> tabDatas = new Gson().fromJson(str, new TabDataTypeToken(this).getType());
            if (activity.tabItems == null) {
                return;
            }
            int index;
            String defaultTabTitle = null;
            for (index = 0; index < tabDatas.size() && index < activity.tabItems.size() ; index++) {
                MainActivity.TabData tabData = tabDatas.get(index);
                TabInfo tabInfo = activity.tabItems.get(index);
                if (tabData.is_show == 1 || tabData.is_show == 0) {
                    TabHost.TabSpec tabSpec = activity.tabHost.newTabSpec(tabInfo.getTitle()).setIndicator(activity.createTabView(index));
                    activity.tabHost.addTab(tabSpec, tabInfo.getTargetClass(), null);
                    activity.bindTabClick(tabInfo.getTitle());
                    if (tabData.is_default == 1) {
                        defaultTabTitle = tabInfo.getTitle();
                    }
                }
            }
            activity.tabHost.post(new TabSelectRunnable(this, defaultTabTitle));
        } else {
            activity.refreshTabs();
        }
    }

    @Override
    public void onError() {
        activity.refreshTabs();
    }
}
