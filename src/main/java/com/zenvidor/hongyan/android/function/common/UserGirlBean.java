/*
 * Data bean for a user with id, nickname, role, level, header string, svip and if_new ints, extra
 * settings as ExtInfo, a QinmiData object and two Auth entries, id_card and car_id, each with a
 * status and a message. Every field is read and written through a plain getter and setter, and the
 * field names follow the JSON keys in the sample above.
 */
package com.zenvidor.hongyan.android.function.common;

import com.zenvidor.hongyan.android.common.IBean;
import com.zenvidor.hongyan.android.function.recommend.girl.bean.QinmiData;

import java.io.Serializable;

public class UserGirlBean implements IBean {

    /**
     * id_card : {"status":1}
     * role : 2
     * level : 0
     * svip : 0
     * if_new : 1
     * u_ext : {"weideng":{"user_star_beauty_weideng":1,"beauty_star_beauty_weideng":1}}
     * car_id : {"status":1}
     */

    private Auth id_card;
    /**
     * u_id, nickname, header and qinmi_data do not appear in the sample above.
     */
    private int u_id;
    private String nickname;
    private int role;
    private int level;
    private String header;
    private int svip;
    private int if_new;
    /**
     * The sample u_ext carries only a weideng group with both flags 1.
     */
    private ExtInfo u_ext;
    /**
     * Same Auth type as id_card, so both carry status and msg.
     */
    private Auth car_id;
    private QinmiData qinmi_data;

    public Auth getCar_id() {
        return car_id;
    }

    public String getHeader() {
        return header;
    }

    public Auth getId_card() {
        return id_card;
    }

    public int getIf_new() {
        return if_new;
    }

    public int getLevel() {
        return level;
    }

    public String getNickname() {
        return nickname;
    }

    public QinmiData getQinmi_data() {
        return qinmi_data;
    }

    public int getRole() {
        return role;
    }

    public int getSvip() {
        return svip;
    }

    public ExtInfo getU_ext() {
        return u_ext;
    }

    public int getU_id() {
        return u_id;
    }

    public void setCar_id(Auth car_id) {
        this.car_id = car_id;
    }

    public void setHeader(String header) {
        this.header = header;
    }

    public void setId_card(Auth id_card) {
        this.id_card = id_card;
    }

    public void setIf_new(int if_new) {
        this.if_new = if_new;
    }

    public void setLevel(int level) {
        this.level = level;
    }

    public void setNickname(String nickname) {
        this.nickname = nickname;
    }

    public void setQinmi_data(QinmiData qinmi_data) {
        this.qinmi_data = qinmi_data;
    }

    public void setRole(int role) {
        this.role = role;
    }

    public void setSvip(int svip) {
        this.svip = svip;
    }

    public void setU_ext(ExtInfo u_ext) {
        this.u_ext = u_ext;
    }

    public void setU_id(int u_id) {
        this.u_id = u_id;
    }

    /**
     * Static nested, so an Auth is created without a UserGirlBean; status and msg are
     * package-visible fields.
     */
    public static class Auth implements IBean, Serializable {
        /**
         * status : 1
         */

        int status;

        /**
         * msg has no entry in the sample; only status appears there.
         */
        String msg;

        public String getMsg() {
            return msg;
        }

        public int getStatus() {
            return status;
        }

        public void setMsg(String msg) {
            this.msg = msg;
        }

        public void setStatus(int status) {
            this.status = status;
        }
    }
}
