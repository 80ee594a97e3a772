package com.zenvidor.hongyan.android.function.onlineuser;

import com.zenvidor.hongyan.android.common.IBean;

import java.io.Serializable;
import java.util.List;

/**
 * The people in a voice chat room.
 */
public class OnlineUserBean implements IBean {

    /**
     * Field names are the JSON keys Gson reads, so renaming one loses that value. The list is null
     * when the answer has no data, unless the parser fills it.
     */
    private List<UserBean> data;

    public List<UserBean> getData() {
        return data;
    }

    public void setData(List<UserBean> data) {
        this.data = data;
    }

    /**
     * One person in the room; role 0 is a user, 1 a beauty, 2 admin, 4 owner, 8 patrol, 16 super
     * admin. microphone is the seat number, 0 when off the seats.
     */
    public static class UserBean implements IBean, Serializable {
        /**
         * Number fields left out of the answer read as 0, which for role means a user and for
         * microphone means off the seats.
         */
        private int uid;
        private String nickname;
        private String avatar;
        private int role;
        private int level;
        private int microphone;

        public int getUid() {
            return uid;
        }

        public String getNickname() {
            return nickname;
        }

        public String getAvatar() {
            return avatar;
        }

        public int getRole() {
            return role;
        }

        public int getLevel() {
            return level;
        }

        public int getMicrophone() {
            return microphone;
        }
    }
}
