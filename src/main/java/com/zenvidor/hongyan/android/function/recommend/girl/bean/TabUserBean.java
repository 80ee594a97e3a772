/*
 * Same banner-plus-rows model as TabGirlBean, but for RmdUserBean entries: adverts fold into one
 * row at position 0, which shifts every user by one. addUsers deduplicates by getUid, and layout
 * uses a fixed two-column grid.
 */
package com.zenvidor.hongyan.android.function.recommend.girl.bean;

import android.util.SparseIntArray;

import com.zenvidor.hongyan.android.common.IBean;
import com.zenvidor.hongyan.android.function.recommend.girl.bean.AdvertBean.Advert;

import java.util.ArrayList;
import java.util.List;

public class TabUserBean implements IBean {
    private float w_hRatio;
    List<Advert> adverts = new ArrayList<>();
    List<RmdUserBean> users = new ArrayList<>();

    /**
     * Compares getUid values with == and scans the whole list for each check.
     */
    private boolean isExistUser(RmdUserBean girl) {
        if (users != null && girl != null) {
            for (RmdUserBean uBean : users) {
                if (uBean.getUid() ==  girl.getUid()) {
                    return true;
                }
            }
        }
        return false;
    }

    public void addAdverts(List<Advert> adverts) {
        if (this.adverts == null) {
            this.adverts = adverts;
        } else {
            this.adverts.addAll(adverts);
        }
    }

    /**
     * Filters only against users already held; duplicates within one incoming batch are kept. A
     * null field adopts the passed list directly.
     */
    public void addUsers(List<RmdUserBean> users) {
        if (this.users == null) {
            this.users = users;
        } else {
            List<RmdUserBean> tmp = new ArrayList<RmdUserBean>();
            for (RmdUserBean uBean: users) {
                if (!isExistUser(uBean)) {
                    tmp.add(uBean);
                }
            }
            this.users.addAll(tmp);
        }
    }

    /**
     * Example: a non-empty advert list plus 4 users gives 5 rows.
     */
    public int getItemCount() {
        int count = 0;
        if (adverts != null && adverts.size() > 0) {
            count = 1;
        }
        if (users != null) {
            count += users.size();
        }
        return count;
    }

    public List<RmdUserBean> getUsers() {
        return users;
    }

    /**
     * Maps each list position to its view type: 1 for the banner row, 2 for a user.
     */
    public SparseIntArray getViewTypeMap() {
        int count = 0;
        android.util.SparseIntArray typeMap = new android.util.SparseIntArray();

        if (adverts != null && adverts.size() > 0 ) {
            typeMap.put(0, 1);
            count++;
        }
        if (users != null) {
            for (int i = 0; i < users.size(); i++) {
                typeMap.put(count, 2);
                count++;
            }
        }
        return typeMap;
    }

    public float getW_hRatio() {
        return w_hRatio;
    }

    public boolean isAdvertNull() {
        if (adverts == null || adverts.size() <= 0) {
            return true;
        }
        return false;
    }

    public boolean isHasBanner() {
        return !isAdvertNull();
    }

    /**
     * Span is fixed at 2. Example with a banner: position 3 gives index 2, and 2 % 2 = 0, so that
     * row is in the left column.
     */
    public boolean  isLayoutInLeft(int position) {
        int index = position;
        if (adverts != null && adverts.size() > 0) {
            index = position - 1;
        } else {
            index = position;
        }

        int span = 2;
        if (index % span == 0) {
            return true;
        }
        return false;
    }

    /**
     * Getter despite its name; it returns the live advert list.
     */
    public List<Advert> setAdverts() {
        return adverts;
    }

    public void setAdverts(AdvertBean adverts) {
        this.adverts = adverts.getAdvert();
    }

    public void setUsers(List<RmdUserBean> rmdUserBeans) {
        this.users = rmdUserBeans;
    }

    public void setW_hRatio(float w_hRatio) {
        this.w_hRatio = w_hRatio;
    }
}
