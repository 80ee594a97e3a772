/*
 * Holds data about an app release: a download string, a file_md5 string, int force, platform_id
 * and version_code values, update text and a version_name. Each private field has a plain getter
 * and setter with no validation, so ints read 0 and strings read null until set.
 */
package com.zenvidor.hongyan.android.function.mine.bean;

import com.zenvidor.hongyan.android.common.IBean;

public class AppVersionBean implements IBean {
    /**
     * Public and read or written directly, with no accessor; it defaults to false, and nothing in
     * this class assigns it.
     */
    public boolean isSuccess;

    private String download;
    private String file_md5;
    private int force;
    private int platform_id;
    private String update_content;
    private int version_code;
    private String version_name;

    public String getDownload() {
        return download;
    }

    public String getFile_md5() {
        return file_md5;
    }

    public int getForce() {
        return force;
    }

    public int getPlatform_id() {
        return platform_id;
    }

    public String getUpdate_content() {
        return update_content;
    }

    public int getVersion_code() {
        return version_code;
    }

    public String getVersion_name() {
        return version_name;
    }

    public void setDownload(String download) {
        this.download = download;
    }

    public void setFile_md5(String file_md5) {
        this.file_md5 = file_md5;
    }

    public void setForce(int force) {
        this.force = force;
    }

    public void setPlatform_id(int platform_id) {
        this.platform_id = platform_id;
    }

    public void setUpdate_content(String update_content) {
        this.update_content = update_content;
    }

    public void setVersion_code(int version_code) {
        this.version_code = version_code;
    }

    public void setVersion_name(String version_name) {
        this.version_name = version_name;
    }

}
