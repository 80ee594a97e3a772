/*
 * Gathers one detail screen's data: the profile bean, a list of header pictures or videos, medals,
 * the top-honey summary and a gift list. Both lists are created by their first add, so their
 * getters return null until then. Medals are appended one at a time, then ordered by
 * sortmMedalBeans through MedalHaveComparator.
 */
package com.zenvidor.hongyan.android.function.detail.bean;

import com.zenvidor.hongyan.android.common.IBean;
import com.zenvidor.hongyan.android.function.common.GiftListV2;
import com.zenvidor.hongyan.android.function.recommend.girl.bean.GirlBean;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.Collections;
import java.util.LinkedList;
import java.util.List;

/**
 * 美女详情
 **/

public class GirlDetailBean implements IBean, Serializable
{
    private GirlBean mGirlBean;
    private List<HeadVideoUrlBean> mHeadVideoUrlBeans;
    private List<MedalBean> mMedalBeans;
    private HoneyTopBean mHoneyTopBean;
    private GiftListV2 giftListV2;


    /**
     * Empties the list before dropping it, so a caller still holding the list from
     * getmHeadVideoUrlBeans sees it become empty too; a later add starts a fresh ArrayList.
     */
    public void clearHeadVideoUrlBeans()
    {
        if (this.mHeadVideoUrlBeans == null) return;
        this.mHeadVideoUrlBeans.clear();
        this.mHeadVideoUrlBeans = null;
    }

    public GiftListV2 getGiftListV2() {
        return giftListV2;
    }

    public GirlBean getmGirlBean() {
        return this.mGirlBean;
    }

    public List<HeadVideoUrlBean> getmHeadVideoUrlBeans() {
        return this.mHeadVideoUrlBeans;
    }

    public HoneyTopBean getmHoneyTopBean() {
        return this.mHoneyTopBean;
    }

    public List<MedalBean> getmMedalBeans()
    {
        if (this.mMedalBeans == null) return null;
        return this.mMedalBeans;
    }

    public void setGiftListV2(GiftListV2 giftListV2) {
        this.giftListV2 = giftListV2;
    }

    /**
     * Copies the elements of paramList into this bean's own list, replacing what was there; a null
     * paramList makes addAll throw NullPointerException.
     */
    public void setHeadVideoUrlBeans(List<HeadVideoUrlBean> paramList)
    {
        if (this.mHeadVideoUrlBeans == null) {
            this.mHeadVideoUrlBeans = new ArrayList<>();
            this.mHeadVideoUrlBeans.addAll(paramList);
            return;
        }
        this.mHeadVideoUrlBeans.clear();
        this.mHeadVideoUrlBeans.addAll(paramList);
    }

    public void setmGirlBean(GirlBean paramGirlBean) {
        this.mGirlBean = paramGirlBean;
    }

    public void setmHeadVideoUrlBeans(HeadVideoUrlBean paramHeadVideoUrlBean)
    {
        if (this.mHeadVideoUrlBeans == null) {
            this.mHeadVideoUrlBeans = new ArrayList<>();
            this.mHeadVideoUrlBeans.add(paramHeadVideoUrlBean);
            return;
        }
        this.mHeadVideoUrlBeans.add(paramHeadVideoUrlBean);
    }

    public void setmHoneyTopBean(HoneyTopBean paramHoneyTopBean)
    {
        this.mHoneyTopBean = paramHoneyTopBean;
    }

    public void setmMedalBeans(MedalBean paramMedalBean)
    {
        if (this.mMedalBeans == null) {
            this.mMedalBeans = new LinkedList<>();
            this.mMedalBeans.add(paramMedalBean);
            return;
        }
        this.mMedalBeans.add(paramMedalBean);
    }

    /**
     * Needs at least one setmMedalBeans call first, because a null list makes the sort throw; the
     * sort is stable, so have values 0,1,0,2 come out as 2,1,0,0 with the two zeros in added
     * order.
     */
    public void sortmMedalBeans()
    {
        Collections.sort(this.mMedalBeans, new MedalHaveComparator(this));
    }
}
