/*
 * Data holder for the intimacy response, filled by Gson in HoneyRequest from the whole JSON reply.
 * It carries the current intimacy count, the count needed for the next level and that level's
 * name, the user and girl profiles, and the current level info. Gson matches JSON keys to field
 * names, so the underscored names have to stay exactly as they are.
 */
package com.zenvidor.hongyan.android.function.honey;

import com.zenvidor.hongyan.android.common.IBean;
import com.zenvidor.hongyan.android.function.mine.bean.BeautyBean;
import com.zenvidor.hongyan.android.function.recommend.video.bean.UserBean;

public class HoneyBean implements IBean {


    /**
     * Current intimacy points; HoneyActivity uses them as the progress value and as the numerator
     * of the level text.
     */
    private int qinmi_num;
    /**
     * Points needed for the next level; used as the progress bar's max and as the denominator of
     * the level text.
     */
    private int next_level_num;
    private String next_level_name;
    private UserBean user;
    private BeautyBean beauty;
    private QinMiInfo qinmi_info;

    public int getQinmi_num() {
        return qinmi_num;
    }

    public void setQinmi_num(int qinmi_num) {
        this.qinmi_num = qinmi_num;
    }

    public int getNext_level_num() {
        return next_level_num;
    }

    public void setNext_level_num(int next_level_num) {
        this.next_level_num = next_level_num;
    }

    public String getNext_level_name() {
        return next_level_name;
    }

    public void setNext_level_name(String next_level_name) {
        this.next_level_name = next_level_name;
    }

    public UserBean getUser() {
        return user;
    }

    public void setUser(UserBean user) {
        this.user = user;
    }

    public BeautyBean getBeauty() {
        return beauty;
    }

    public void setBeauty(BeautyBean beauty) {
        this.beauty = beauty;
    }

    public QinMiInfo getQinmi_info() {
        return qinmi_info;
    }

    public void setQinmi_info(QinMiInfo qinmi_info) {
        this.qinmi_info = qinmi_info;
    }

    /**
     * Current level number and name. Gson fills the package-private fields directly by name, and
     * HoneyActivity derives both the current and the next level icon from level.
     */
    public static class QinMiInfo implements IBean {
        int level;
        String name;

        public int getLevel() {
            return level;
        }

        public void setLevel(int level) {
            this.level = level;
        }

        public String getName() {
            return name;
        }

        public void setName(String name) {
            this.name = name;
        }
    }
}
