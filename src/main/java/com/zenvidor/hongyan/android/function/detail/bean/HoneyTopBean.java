/*
 * Summarizes the top-honey users: a count and the list of users, which setmHoneyUserBean fills by
 * appending one entry per call and creating the list on the first call. The count is set
 * separately and is not tied to the list size.
 */
package com.zenvidor.hongyan.android.function.detail.bean;

import com.zenvidor.hongyan.android.common.IBean;

import java.util.ArrayList;
import java.util.List;

public class HoneyTopBean implements IBean {
    private int mCount;
    private List<HoneyUserBean> mHoneyUserBean;

    public int getmCount() {
        return mCount;
    }

    public List<HoneyUserBean> getmHoneyUserBean() {
        return this.mHoneyUserBean;
    }

    public void setmCount(int paramInt) {
        this.mCount = paramInt;
    }

    public void setmHoneyUserBean(HoneyUserBean paramHoneyUserBean) {
        if (this.mHoneyUserBean == null) {
            this.mHoneyUserBean = new ArrayList<>();
            this.mHoneyUserBean.add(paramHoneyUserBean);
            return;
        }
        this.mHoneyUserBean.add(paramHoneyUserBean);
    }
}
