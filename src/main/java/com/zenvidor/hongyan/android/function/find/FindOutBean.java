/*
 * Gson-filled response of the find-out request: menu entries that become web tabs, advert entries
 * for the banner, and the banner's width and height ratio. The getters return whatever Gson set,
 * so each field is null when its key is absent from the response.
 */
package com.zenvidor.hongyan.android.function.find;

import com.zenvidor.hongyan.android.common.IBean;
import com.zenvidor.hongyan.android.function.recommend.girl.bean.AdvertBean;

import java.io.Serializable;
import java.util.List;

public class FindOutBean implements IBean, Serializable {

    /**
     * Each menu entry's title becomes a tab title and its ext url becomes the tab's page address.
     */
    private List<AdvertBean.Advert> menu;
    private List<AdvertBean.Advert> advert;
    private AdvertBean.ImgRatio ratio;

    public class ImgRatio implements IBean, Serializable {
        private int w;
        private int h;

        public int getW() {
            return w;
        }

        public void setW(int w) {
            this.w = w;
        }

        public int getH() {
            return h;
        }

        public void setH(int h) {
            this.h = h;
        }

    }

    public List<AdvertBean.Advert> getAdvert() {
        return advert;
    }

    public void setAdvert(List<AdvertBean.Advert> advert) {
        this.advert = advert;
    }

    public AdvertBean.ImgRatio getRatio() {
        return ratio;
    }

    public void setRatio(AdvertBean.ImgRatio ratio) {
        this.ratio = ratio;
    }

    public List<AdvertBean.Advert> getMenu() {
        return menu;
    }

    public void setMenu(List<AdvertBean.Advert> menu) {
        this.menu = menu;
    }


}
