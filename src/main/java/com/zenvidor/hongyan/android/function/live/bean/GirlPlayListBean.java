/*
 * Pairs one LiveGirlBean with a list of LiveBean entries; both references are stored and returned
 * as given, and playList stays null until it is set.
 */
package com.zenvidor.hongyan.android.function.live.bean;

import com.zenvidor.hongyan.android.common.IBean;

import java.util.List;

public class GirlPlayListBean implements IBean {
    private LiveGirlBean girlBean;
    private List<LiveBean> playList;

    public LiveGirlBean getGirlBean() {
        return this.girlBean;
    }

    public List<LiveBean> getPlayList() {
        return this.playList;
    }

    public void setGirlBean(LiveGirlBean liveGirlBean) {
        this.girlBean = liveGirlBean;
    }

    public void setPlayList(List<LiveBean> playList) {
        this.playList = playList;
    }
}
