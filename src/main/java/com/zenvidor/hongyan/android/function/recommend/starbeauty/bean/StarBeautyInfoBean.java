package com.zenvidor.hongyan.android.function.recommend.starbeauty.bean;

import com.zenvidor.hongyan.android.common.IBean;
import com.zenvidor.hongyan.android.function.recommend.girl.bean.AdvertBean;

import java.util.List;

/**
 * Star beauty activity info: this and last week's star gift activity, the rule page and adverts.
 */
public class StarBeautyInfoBean implements IBean {

    /**
     * Either week can be null when the answer leaves it out, which is a separate case from an
     * activity_id of 0.
     */
    private WeekAct this_week_star_gift;
    private WeekAct last_week_star_gift;
    private String h5_url;
    /**
     * advert is null, not empty, when the answer has none.
     */
    private List<AdvertBean> advert;

    public WeekAct getThis_week_star_gift() {
        return this_week_star_gift;
    }

    public WeekAct getLast_week_star_gift() {
        return last_week_star_gift;
    }

    public String getH5_url() {
        return h5_url;
    }

    public List<AdvertBean> getAdvert() {
        return advert;
    }

    /**
     * One week's activity; an activity id of 0 means there is none.
     */
    public static class WeekAct implements IBean {
        private int activity_id;
        /**
         * gift_ids is null, not an empty array, when absent.
         */
        private int[] gift_ids;
        private int if_this_week;

        public int getActivity_id() {
            return activity_id;
        }

        public int[] getGift_ids() {
            return gift_ids;
        }

        public int getIf_this_week() {
            return if_this_week;
        }
    }
}
