/*
 * Backs a recommendation list that has an optional banner row followed by profile rows. Adverts
 * collapse into one banner at position 0 whenever the list is non-empty, which shifts every girl
 * by one. getItemCount, getViewTypeMap and the isLayoutIn methods all apply this same shift.
 * addGirls merges new pages by comparing getUidStr identities.
 */
package com.zenvidor.hongyan.android.function.recommend.girl.bean;

import android.util.SparseIntArray;

import com.zenvidor.hongyan.android.common.IBean;
import com.zenvidor.hongyan.android.function.recommend.girl.bean.AdvertBean.Advert;

import java.util.ArrayList;
import java.util.List;

public class TabGirlBean implements IBean{
    private float w_hRatio;
    /**
     * Any number of adverts count as a single banner row.
     */
    List<Advert> adverts = new ArrayList<>();
    List<GirlBean> girls = new ArrayList<>();

    /**
     * Linear scan by getUidStr, so merging m new girls into n existing ones costs about n times m
     * comparisons.
     */
    private boolean isExistGirl(GirlBean girl) {
        if (girls != null && girl != null) {
            for (GirlBean g : girls) {
                if (g.getUidStr().equals(girl.getUidStr())) {
                    return true;
                }
            }
        }
        return false;
    }

    /**
     * Appends without removing duplicates. A null argument makes addAll throw when the list
     * already exists.
     */
    public void addAdverts(List<Advert> adverts) {
        if (this.adverts == null) {
            this.adverts = adverts;
        } else {
            this.adverts.addAll(adverts);
        }
    }

    public void addBanner(AdvertBean.Advert banner) {
        adverts.add(banner);
    }

    /**
     * Checks each incoming girl only against the list already held, not against the other girls in
     * the same batch, so two equal ids inside one batch are both kept. When the field is null, the
     * passed list itself is adopted and not copied.
     */
    public void addGirls(List<GirlBean> girls) {
        if (this.girls == null) {
            this.girls = girls;
        } else {
            List<GirlBean> tmp = new ArrayList<GirlBean>();
            for (GirlBean g: girls) {
                if (!isExistGirl(g)) {
                    tmp.add(g);
                }
            }
            this.girls.addAll(tmp);
        }
    }

    /**
     * Appends without the duplicate check that addGirls performs.
     */
    public void addGril(GirlBean banner) {
        girls.add(banner);
    }

    /**
     * Returns null, not an empty array, when there are no girls.
     */
    public String[] getBeautyUids() {
        if (girls == null ||  girls.size()== 0)  return null;
        int size = girls.size();
        String[] uids = new String[size];
        for (int i = 0; i < size; i++) {
            uids[i] = girls.get(i).getUidStr();
        }
        return uids;
    }

    public List<GirlBean> getGirls() {
        return girls;
    }

    /**
     * Example: 3 adverts and 10 girls give 11 rows.
     */
    public int getItemCount() {
        int count = 0;
        if (adverts != null && adverts.size() > 0) {
            count = 1;
        }
        if (girls != null) {
            count += girls.size();
        }
        return count;
    }

    /**
     * Maps each list position to its view type: 1 for the banner row, 2 for a girl.
     */
    public SparseIntArray getViewTypeMap() {
        int count = 0;
        android.util.SparseIntArray typeMap = new android.util.SparseIntArray();

        if (adverts != null && adverts.size() > 0 ) {
            typeMap.put(0, 1);
            count++;
        }
        if (girls != null) {
            for (int i = 0; i < girls.size(); i++) {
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
     * Subtracts 1 for the banner row. Example with a banner and span 2: position 1 gives index 0
     * (left), position 2 gives index 1 (not left), and the banner at position 0 gives -1 % 2 = -1
     * in Java (not left).
     */
    public boolean isLayoutInLeft(int position, int span) {
        int index = position;
        if (adverts != null && adverts.size() > 0) {
            index = position - 1;
        } else {
            index = position;
        }


        if (index % span == 0) {
            return true;
        }
        return false;
    }

    /**
     * Example without a banner and span 3: position 5 gives 5 % 3 = 2 = span - 1, so it is the
     * rightmost column.
     */
    public boolean isLayoutInRight(int position, int span) {
        int index = position;
        if (adverts != null && adverts.size() > 0) {
            index = position - 1;
        } else {
            index = position;
        }
        if (index % span == (span - 1)) {
            return true;
        }
        return false;
    }

    /**
     * Despite its name, this returns the live advert list; changes to that list change this bean.
     */
    public List<Advert> setAdverts() {
        return adverts;
    }

    /**
     * Replaces the current adverts with whatever getAdvert returns, discarding any that were added
     * earlier.
     */
    public void setAdverts(AdvertBean adverts) {
        this.adverts = adverts.getAdvert();
    }

    public void setGirls(List<GirlBean> gglBeans) {
        this.girls = gglBeans;
    }

    public void setW_hRatio(float w_hRatio) {
        this.w_hRatio = w_hRatio;
    }
}
