/*
 * Holds a Qinmi record and a QinmiUpdateGift record side by side, each reachable through a getter
 * and setter on the outer bean. Both nested types are inner classes, so each instance is tied to
 * an enclosing UpdateHuiheNumBean and code outside must create them as outer.new Qinmi(). The
 * field names keep their underscores, matching the accessor names.
 */
package com.zenvidor.hongyan.android.function.message.bean;

import com.zenvidor.hongyan.android.common.IBean;

public class UpdateHuiheNumBean implements IBean {

    private Qinmi qinmi;
    private QinmiUpdateGift qinmi_upgrade_gift;

    public Qinmi getQinmi() {
        return qinmi;
    }

    public QinmiUpdateGift getQinmi_upgrade_gift() {
        return qinmi_upgrade_gift;
    }

    public void setQinmi(Qinmi qinmi) {
        this.qinmi = qinmi;
    }

    public void setQinmi_upgrade_gift(QinmiUpdateGift qinmi_upgrade_gift) {
        this.qinmi_upgrade_gift = qinmi_upgrade_gift;
    }


    /**
     * Gift record with a key, a gift count, and a current qinmi level number and level name. Its
     * level fields are declared after their first accessors but behave like the other fields.
     */
    public class QinmiUpdateGift implements IBean {
        private String key;
        private int gift_num;

        public int getCurrent_qinmi_level() {
            return current_qinmi_level;
        }

        public String getCurrent_qinmi_level_name() {
            return current_qinmi_level_name;
        }

        private int current_qinmi_level;
        private String current_qinmi_level_name;

        public int getGift_num() {
            return gift_num;
        }

        public String getKey() {
            return key;
        }

        public void setCurrent_qinmi_level(int current_qinmi_level) {
            this.current_qinmi_level = current_qinmi_level;
        }

        public void setCurrent_qinmi_level_name(String current_qinmi_level_name) {
            this.current_qinmi_level_name = current_qinmi_level_name;
        }

        public void setGift_num(int gift_num) {
            this.gift_num = gift_num;
        }

        public void setKey(String key) {
            this.key = key;
        }
    }

    /**
     * Level number and name pair; they stay 0 and null until set.
     */
    public class Qinmi implements IBean {
        private int level;
        private String name;

        public int getLevel() {
            return level;
        }

        public String getName() {
            return name;
        }

        public void setLevel(int level) {
            this.level = level;
        }

        public void setName(String name) {
            this.name = name;
        }
    }

}
