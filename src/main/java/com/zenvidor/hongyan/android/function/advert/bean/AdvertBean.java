/*
 * Plain data holder for an advert: an int action code, a source string and an Ext object with a
 * URL and a title. Each field has a getter and a setter, and both classes implement IBean.
 */
package com.zenvidor.hongyan.android.function.advert.bean;

import com.zenvidor.hongyan.android.common.IBean;

public class AdvertBean implements IBean{

    private int action;
    private String src;
    private Ext ext;



    public int getAction() {
        return action;
    }

    public Ext getExt() {
        return ext;
    }

    public String getSrc() {
        return src;
    }



    public void setAction(int action) {
        this.action = action;
    }

    public void setExt(Ext ext) {
        this.ext = ext;
    }

    public void setSrc(String src) {
        this.src = src;
    }

    /**
     * Ext is a non-static inner class, so each instance belongs to an enclosing AdvertBean.
     */
    public class Ext implements IBean{

        private String url;
        private String advert_title;

        public String getAdvert_title() {
            return advert_title;
        }

        public String getUrl() {
            return url;
        }

        public void setAdvert_title(String advert_title) {
            this.advert_title = advert_title;
        }

        public void setUrl(String url) {
            this.url = url;
        }
    }
}
