package com.zenvidor.hongyan.android.function.advert.bean;

import com.zenvidor.hongyan.android.common.IBean;

import java.util.List;

/**
 * The adverts of one advert request.
 */
public class AdvertData implements IBean {

    /**
     * Null until setData is called, so getData can return null.
     */
    private List<AdvertBean> data;

    public List<AdvertBean> getData() {
        return data;
    }

    public void setData(List<AdvertBean> data) {
        this.data = data;
    }
}
