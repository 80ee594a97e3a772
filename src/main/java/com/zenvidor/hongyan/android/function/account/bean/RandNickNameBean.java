/*
 * Carries one suggestion result: a recommended header, a header_url and a list of candidate
 * nicknames. getNickname returns the same list reference that setNickname stored.
 */
package com.zenvidor.hongyan.android.function.account.bean;

import com.zenvidor.hongyan.android.common.IBean;

import java.util.List;

public class RandNickNameBean implements IBean{
    private String header;// 推荐的头像地址一个
    private String header_url;//头像地址
    private List<String> nickname;//推荐的昧名集合

    public String getHeader() {
        return header;
    }

    public void setHeader(String header) {
        this.header = header;
    }

    public String getHeader_url() {
        return header_url;
    }

    public void setHeader_url(String header_url) {
        this.header_url = header_url;
    }

    public List<String> getNickname() {
        return nickname;
    }

    public void setNickname(List<String> nickname) {
        this.nickname = nickname;
    }
}
