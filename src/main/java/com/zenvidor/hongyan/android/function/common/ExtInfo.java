/*
 * Extra user settings made of two optional groups, weideng and biankuang, each holding a user_star
 * and a beauty_star int flag. The object can be turned into JSON by buildJson, passed through a
 * Parcel, or serialized; a group left null is omitted from the JSON and travels as null in a
 * Parcel. The Parcel write and read sides must keep the same order, first weideng and then
 * biankuang, and inside each group the user flag before the beauty flag.
 */
package com.zenvidor.hongyan.android.function.common;

import android.os.Parcel;
import android.os.Parcelable;

import com.zenvidor.hongyan.android.common.IBean;

import java.io.Serializable;

import org.json.JSONObject;

public class ExtInfo implements IBean, Parcelable, Serializable {
    /**
     * Changing this value stops previously serialized ExtInfo data from being read back.
     */
    private static final long serialVersionUID = 2083578250358155641L;

    /*
    "u_ext": {
    "weideng": {
		"user_star_beauty_weideng": 1,
		"beauty_star_beauty_weideng": 1
	}
	}
	*/

    private WeiDeng weideng;
    /*
    "biankuang": {
		"user_star_beauty_biankuang": 1
		"beauty_star_beauty_biankuang": -1
	}
	 */
    private BianKuang biankuang;

    /**
     * Both groups start null, so buildJson on a fresh object returns an empty JSON object.
     */
    public ExtInfo() {
    }

    public JSONObject buildJson() {
        JSONObject json = new JSONObject();
        // put declares the checked JSONException; any exception is swallowed, so the caller gets
        // whatever keys were added before it.
        try {
            // Example: weideng with both flags 1 and biankuang null gives
            // {"weideng":{"user_star_beauty_weideng":1,"beauty_star_beauty_weideng":1}}.
            if (weideng != null) {
                JSONObject childJson = new JSONObject();
                childJson.put("user_star_beauty_weideng", weideng.user_star_beauty_weideng);
                childJson.put("beauty_star_beauty_weideng", weideng.beauty_star_beauty_weideng);
                json.put("weideng", childJson);
            }
            if (biankuang != null) {
                JSONObject childJson = new JSONObject();
                childJson.put("user_star_beauty_biankuang", biankuang.user_star_beauty_biankuang);
                childJson.put("beauty_star_beauty_biankuang", biankuang.beauty_star_beauty_biankuang);
                json.put("biankuang", childJson);
            }
        } catch (Exception e) {

        }
        return json;
    }

    public BianKuang getBiankuang() {
        return biankuang;
    }

    public WeiDeng getWeideng() {
        return weideng;
    }

    public void setBiankuang(BianKuang biankuang) {
        this.biankuang = biankuang;
    }

    public void setWeideng(WeiDeng weideng) {
        this.weideng = weideng;
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        // writeParcelable records a null group as null, which readParcelable restores as null.
        dest.writeParcelable(this.weideng, flags);
        dest.writeParcelable(this.biankuang, flags);
    }

    protected ExtInfo(Parcel in) {
        // The class loader lets readParcelable find the group's class when rebuilding it.
        this.weideng = in.readParcelable(WeiDeng.class.getClassLoader());
        this.biankuang = in.readParcelable(BianKuang.class.getClassLoader());
    }

    /**
     * Parcelable needs this public static CREATOR field to rebuild ExtInfo from a Parcel.
     */
    public static final Parcelable.Creator<ExtInfo> CREATOR = new ExtInfoCreator();

    /**
     * Weideng group: two int flags, each -1 unless set or read from a Parcel.
     */
    public static class WeiDeng implements IBean, Parcelable, Serializable {
        private static final long serialVersionUID = 4655371514941875274L;

        public WeiDeng() {
        }

        @Override
        public int describeContents() {
            return 0;
        }

        @Override
        public void writeToParcel(Parcel dest, int flags) {
            // The user flag is written first, matching the read order in WeiDeng(Parcel).
            dest.writeInt(this.user_star_beauty_weideng);
            dest.writeInt(this.beauty_star_beauty_weideng);
        }

        protected WeiDeng(Parcel in) {
            this.user_star_beauty_weideng = in.readInt();
            this.beauty_star_beauty_weideng = in.readInt();
        }

        public static final Parcelable.Creator<WeiDeng> CREATOR = new ExtInfoWeiDengCreator();

        public int getBeauty_star_beauty_weideng() {
            return beauty_star_beauty_weideng;
        }

        public int getUser_star_beauty_weideng() {
            return user_star_beauty_weideng;
        }

        public void setBeauty_star_beauty_weideng(int beauty_star_beauty_weideng) {
            this.beauty_star_beauty_weideng = beauty_star_beauty_weideng;
        }

        public void setUser_star_beauty_weideng(int user_star_beauty_weideng) {
            this.user_star_beauty_weideng = user_star_beauty_weideng;
        }

        /**
         * Field initializers run before any constructor body, so the Parcel constructor overwrites
         * these -1 defaults with the read values.
         */
        int user_star_beauty_weideng = -1;
        int beauty_star_beauty_weideng = -1;
    }

    /**
     * Biankuang group, laid out the same way as WeiDeng, with both flags defaulting to -1.
     */
    public static class BianKuang implements IBean, Parcelable, Serializable {
        private static final long serialVersionUID = 2936982831422079833L;

        public BianKuang() {
        }

        public int getBeauty_star_beauty_biankuang() {
            return beauty_star_beauty_biankuang;
        }

        public int getUser_star_beauty_biankuang() {
            return user_star_beauty_biankuang;
        }

        public void setBeauty_star_beauty_biankuang(int beauty_star_beauty_biankuang) {
            this.beauty_star_beauty_biankuang = beauty_star_beauty_biankuang;
        }

        public void setUser_star_beauty_biankuang(int user_star_beauty_biankuang) {
            this.user_star_beauty_biankuang = user_star_beauty_biankuang;
        }

        int user_star_beauty_biankuang = -1;
        int beauty_star_beauty_biankuang = -1;

        @Override
        public String toString() {
            // A default group prints as BianKuang{user_star_beauty_biankuang=-1,
            // beauty_star_beauty_biankuang=-1}.
            return "BianKuang{" +
                    "user_star_beauty_biankuang=" + user_star_beauty_biankuang +
                    ", beauty_star_beauty_biankuang=" + beauty_star_beauty_biankuang +
                    '}';
        }

        @Override
        public int describeContents() {
            return 0;
        }

        @Override
        public void writeToParcel(Parcel dest, int flags) {
            // Must stay in the same order as the reads in BianKuang(Parcel).
            dest.writeInt(this.user_star_beauty_biankuang);
            dest.writeInt(this.beauty_star_beauty_biankuang);
        }

        protected BianKuang(Parcel in) {
            this.user_star_beauty_biankuang = in.readInt();
            this.beauty_star_beauty_biankuang = in.readInt();
        }

        public static final Parcelable.Creator<BianKuang> CREATOR = new ExtInfoBianKuangCreator();
    }
}
