/*
 * Models one page of a user list tied to a gift name, as parsed by WearGiftListRequest through
 * Gson. It holds the current and last page numbers and the page's nested user entries.
 */
package com.zenvidor.hongyan.android.common.bean;

import com.zenvidor.hongyan.android.common.IBean;

import java.util.List;

public class WearGiftUserBean implements IBean {

    /**
     * gift_name : 糖果
     * last_page : 1
     * current_page : 1
     */

    private String gift_name;
    /**
     * Page bounds come from the server as given; WearGiftListRequest asks for a page by number, so
     * comparing current_page with last_page tells a caller whether a further page exists.
     */
    private int last_page;
    private int current_page;
    /**
     * gift_start : 0
     */

    private List<UserInfoBean> list;

    public String getGift_name() {
        return gift_name;
    }

    public int getLast_page() {
        return last_page;
    }

    public int getCurrent_page() {
        return current_page;
    }

    /**
     * Can be null when the reply has no list key, because Gson leaves absent fields unset.
     */
    public List<UserInfoBean> getList() {
        return list;
    }

    public void setGift_name(String gift_name) {
        this.gift_name = gift_name;
    }

    public void setLast_page(int last_page) {
        this.last_page = last_page;
    }

    public void setCurrent_page(int current_page) {
        this.current_page = current_page;
    }

    public void setList(List<UserInfoBean> list) {
        this.list = list;
    }

    public static class UserInfoBean implements IBean{
        /**
         * gift_start is a String even though the sample value is 0; Gson reads a numeric value
         * into it as text.
         */
        private String gift_start;
        private String header;
        private String uid;
        private String nickname;

        public String getGift_start() {
            return gift_start;
        }

        public String getHeader() {
            return header;
        }

        public String getUid() {
            return uid;
        }

        public String getNickname() {
            return nickname;
        }

        public void setGift_start(String gift_start) {
            this.gift_start = gift_start;
        }

        public void setHeader(String header) {
            this.header = header;
        }

        public void setUid(String uid) {
            this.uid = uid;
        }

        public void setNickname(String nickname) {
            this.nickname = nickname;
        }
    }
}
