/*
 * Holds a live status string, a QinmiData object and a hongyanId with plain getters and setters.
 * live_status is a String, so comparing it with int status values needs a conversion.
 */
package com.zenvidor.hongyan.android.function.message.bean;

import com.zenvidor.hongyan.android.common.IBean;
import com.zenvidor.hongyan.android.function.recommend.girl.bean.QinmiData;

public class LiveAndLevelBean implements IBean {

    private String live_status;
    /**
     * Held by reference: the getter returns the same QinmiData object that was set, so changes
     * made to it show through this bean.
     */
    private QinmiData qinmi_data;
    private String hongyanId;

    public String getHongyanId() {
        return hongyanId;
    }

    public String getLive_status() {
        return live_status;
    }

    public QinmiData getQinmi_data() {
        return qinmi_data;
    }

    public void setHongyanId(String hongyanId) {
        this.hongyanId = hongyanId;
    }

    public void setLive_status(String live_status) {
        this.live_status = live_status;
    }

    public void setQinmi_data(QinmiData qinmi_data) {
        this.qinmi_data = qinmi_data;
    }
}
