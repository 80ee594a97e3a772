/*
 * Wraps one Config that holds four lists: factor as Floats, and huihe, qinmi_num and
 * qinmi_upgrade_need as Integers. The lists are stored and returned by reference with no size or
 * null checks, so nothing here keeps them the same length or non-null.
 */
package com.zenvidor.hongyan.android.function.message.bean;

import com.zenvidor.hongyan.android.common.IBean;

import java.util.ArrayList;

public class QinmiduConfig implements IBean {
    private Config config;

    public Config getConfig() {
        return config;
    }

    public void setConfig(Config config) {
        this.config = config;
    }

    /**
     * Non-static inner class, so a Config can only be created through an enclosing QinmiduConfig
     * instance.
     */
    public class Config implements IBean {
        /**
         * An ArrayList of boxed Float values; reading an element as a float unboxes it and throws
         * NullPointerException if that element is null.
         */
        private ArrayList<Float> factor;
        private ArrayList<Integer> huihe;
        private ArrayList<Integer> qinmi_num;
        private ArrayList<Integer> qinmi_upgrade_need;

        public ArrayList<Float> getFactor() {
            return factor;
        }

        public ArrayList<Integer> getHuihe() {
            return huihe;
        }

        public ArrayList<Integer> getQinmi_num() {
            return qinmi_num;
        }

        public ArrayList<Integer> getQinmi_upgrade_need() {
            return qinmi_upgrade_need;
        }

        public void setFactor(ArrayList<Float> factor) {
            this.factor = factor;
        }

        public void setHuihe(ArrayList<Integer> huihe) {
            this.huihe = huihe;
        }

        public void setQinmi_num(ArrayList<Integer> qinmi_num) {
            this.qinmi_num = qinmi_num;
        }

        public void setQinmi_upgrade_need(ArrayList<Integer> qinmi_upgrade_need) {
            this.qinmi_upgrade_need = qinmi_upgrade_need;
        }
    }
}
