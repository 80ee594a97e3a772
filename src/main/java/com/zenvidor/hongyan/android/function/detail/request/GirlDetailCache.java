/*
 * Keeps one process-wide GirlDetailBean that callers fill piece by piece: updateGirl stores the
 * profile and updateHeadVideo the head video, and each creates the bean if it is missing.
 * getInstance is synchronized, but the update, set and clear methods take no lock. After clear,
 * the next getInstance builds a fresh cache with an empty bean.
 */
package com.zenvidor.hongyan.android.function.detail.request;

import android.content.Context;

import com.zenvidor.hongyan.android.application.sfApplication;
import com.zenvidor.hongyan.android.function.detail.bean.GirlDetailBean;
import com.zenvidor.hongyan.android.function.detail.bean.HeadVideoUrlBean;
import com.zenvidor.hongyan.android.function.recommend.girl.bean.GirlBean;

public class GirlDetailCache {
    private static GirlDetailCache instance;
    private Context context;
    private GirlDetailBean detail;

    private GirlDetailCache() {
        context = sfApplication.getAppContext();
        if (this.detail == null) {
            this.detail = new GirlDetailBean();
        }
    }

    public static synchronized GirlDetailCache getInstance() {
        if (GirlDetailCache.instance == null) {
            GirlDetailCache.instance = new GirlDetailCache();
        }
        return GirlDetailCache.instance;
    }

    public void updateGirl(GirlBean girl) {
        // Null input is ignored, so any stored profile is kept rather than erased.
        if (girl == null) {
            return;
        }
        // The bean is recreated here because setDetail(null) or clear can leave it null on an
        // instance a caller still holds.
        if (this.detail == null) {
            this.detail = new GirlDetailBean();
        }
        this.detail.setmGirlBean(girl);
    }

    public GirlDetailBean getDetail() {
        return this.detail;
    }

    public void updateHeadVideo(HeadVideoUrlBean avatar) {
        if (avatar == null) {
            return;
        }
        if (this.detail == null) {
            this.detail = new GirlDetailBean();
        }
        this.detail.setmHeadVideoUrlBeans(avatar);
    }

    public void setDetail(GirlDetailBean detail) {
        this.detail = detail;
    }

    /**
     * Drops both the bean and the singleton reference. A caller still holding the old instance
     * keeps working on it, while getInstance hands out a new one.
     */
    public void clear() {
        if (detail != null) {
            detail = null;
        }
        if (instance != null) {
            instance = null;
        }
    }
}
