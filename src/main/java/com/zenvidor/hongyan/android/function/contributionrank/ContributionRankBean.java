/*
 * Holds a room's contribution ranking as an ordered list of entries. ContributionRankRequest fills
 * it with Gson from the response's "list" array, and Gson matches each entry's fields to JSON keys
 * by their names.
 */
package com.zenvidor.hongyan.android.function.contributionrank;

import com.zenvidor.hongyan.android.common.IBean;
import com.renrerel.devkit.recyclerview.Item;

import java.util.ArrayList;
import java.util.List;

/**
 * 用户贡献榜单Bean
 */
public class ContributionRankBean implements IBean, Item {

    /**
     * Starts as an empty list, but setData stores whatever it is given. ContributionRankFragment
     * calls size() on it without a null check, while RefreshCallback checks it for null first.
     */
    private List<ContributionRank> data = new ArrayList<>();

    public List<ContributionRank> getData() {
        return data;
    }

    public void setData(List<ContributionRank> data) {
        this.data = data;
    }

    public class ContributionRank implements IBean, Item {

        private int uid;
        private String avatar;
        /**
         * ContributionRankAdapter and ContributionRankFragment.setBadge use the user level icon
         * for 0 and the anchor level icon for any other value. The top-three click listeners open
         * GirlDetailActivity only for 1.
         */
        private int role;
        private String nickname;
        private int level;
        private int consume;
        private int microphone;

        public String getAvatar() {
            return avatar;
        }

        public int getConsume() {
            return consume;
        }

        public int getLevel() {
            return level;
        }

        public int getMicrophone() {
            return microphone;
        }

        public String getNickname() {
            return nickname;
        }

        public int getRole() {
            return role;
        }

        public int getUid() {
            return uid;
        }

        public void setAvatar(String avatar) {
            this.avatar = avatar;
        }

        public void setConsume(int consume) {
            this.consume = consume;
        }

        public void setLevel(int level) {
            this.level = level;
        }

        public void setMicrophone(int microphone) {
            this.microphone = microphone;
        }

        public void setNickname(String nickname) {
            this.nickname = nickname;
        }

        public void setRole(int role) {
            this.role = role;
        }

        public void setUid(int uid) {
            this.uid = uid;
        }
    }
}
