/*
 * Bundles a list of AdvertBean.Advert items, a ChatBanner and an AdvertBean.ImgRatio. Each is
 * stored and returned by reference, with no copying and no null checks.
 */
package com.zenvidor.hongyan.android.function.message.bean;

import com.zenvidor.hongyan.android.common.IBean;
import com.zenvidor.hongyan.android.function.recommend.girl.bean.AdvertBean;

import java.util.List;

public class MessageListHeaderData implements IBean {

    /**
     * The list is kept exactly as given, so later changes made by the caller show here, and it may
     * be null or empty.
     */
    private List<AdvertBean.Advert> advert;
    private ChatBanner chat_banner;
    private AdvertBean.ImgRatio ratio;

    public List<AdvertBean.Advert> getAdvert() {
        return advert;
    }

    public ChatBanner getChat_banner() {
        return chat_banner;
    }

    public AdvertBean.ImgRatio getRatio() {
        return ratio;
    }

    public void setAdvert(List<AdvertBean.Advert> advert) {
        this.advert = advert;
    }

    public void setChat_banner(ChatBanner chat_banner) {
        this.chat_banner = chat_banner;
    }

    public void setRatio(AdvertBean.ImgRatio ratio) {
        this.ratio = ratio;
    }
}
