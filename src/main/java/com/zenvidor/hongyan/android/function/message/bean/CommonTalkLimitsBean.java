/*
 * Groups the talk-limit state for one chat: blacklist flags in both directions, a qinmi level, a
 * role, a huihe value, and mute flags for self and other. Every flag is a String, and the three
 * nested holders are inner classes with only getters and setters. Any nested part can be null when
 * unset, so callers reading black_data, qinmi_data or shutup_data should check for null before
 * calling into them.
 */
package com.zenvidor.hongyan.android.function.message.bean;

import com.zenvidor.hongyan.android.common.IBean;

public class CommonTalkLimitsBean implements IBean {

    /**
     * Holds "0". Because the flags in this class are Strings, comparing against it needs
     * COMMON_NO.equals(value), which also copes with a null value, whereas == would compare
     * references.
     */
    public static final String COMMON_NO = "0";
    private BlackData black_data;
    private String huihe;
    private QinmiData qinmi_data;
    private String role;
    private ShutupData shutup_data;

    public BlackData getBlack_data() {
        return this.black_data;
    }

    public String getHuihe() {
        return this.huihe;
    }

    public QinmiData getQinmi_data() {
        return this.qinmi_data;
    }

    public String getRole() {
        return this.role;
    }

    public ShutupData getShutup_data() {
        return this.shutup_data;
    }

    public void setBlack_data(BlackData black_data) {
        this.black_data = black_data;
    }

    public void setHuihe(String huihe) {
        this.huihe = huihe;
    }

    public void setQinmi_data(QinmiData qinmi_data) {
        this.qinmi_data = qinmi_data;
    }

    public void setRole(String role) {
        this.role = role;
    }

    public void setShutup_data(ShutupData shutup_data) {
        this.shutup_data = shutup_data;
    }

    public class BlackData implements IBean {
        /**
         * The two directions are kept apart: whether this user is in the other's list, and whether
         * the other is in this user's list.
         */
        private String is_in_others_blacklist;
        private String is_others_in_myblacklist;

        public String getIs_in_others_blacklist() {
            return this.is_in_others_blacklist;
        }

        public String getIs_others_in_myblacklist() {
            return this.is_others_in_myblacklist;
        }

        public void setIs_in_others_blacklist(String is_in_others_blacklist) {
            this.is_in_others_blacklist = is_in_others_blacklist;
        }

        public void setIs_others_in_myblacklist(String is_others_in_myblacklist) {
            this.is_others_in_myblacklist = is_others_in_myblacklist;
        }
    }

    public class QinmiData implements IBean {
        /**
         * The level is a String here, while CommonQinmiLevelBean keeps its qinmi level as an int,
         * so values moving between the two need parsing.
         */
        private String level;

        public String getLevel() {
            return this.level;
        }

        public void setLevel(String level) {
            this.level = level;
        }
    }

    public class ShutupData implements IBean {
        /**
         * Separate mute flags for the other side and for self; either is null if it was never set.
         */
        private String other_shutup;
        private String self_shutup;

        public String getOther_shutup() {
            return this.other_shutup;
        }

        public String getSelf_shutup() {
            return this.self_shutup;
        }

        public void setOther_shutup(String other_shutup) {
            this.other_shutup = other_shutup;
        }

        public void setSelf_shutup(String self_shutup) {
            this.self_shutup = self_shutup;
        }
    }
}
