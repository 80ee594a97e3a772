/*
 * Describes one tab: a title, a target class, an optional arguments Bundle and an int type. These
 * are set only through the constructors and read through getters.
 */
package com.zenvidor.hongyan.android.function.common;

import android.os.Bundle;

public class TabInfo {


    private Bundle arguments;

    //标题
    private String title;

    //类型
    private int type;
    //目标类
    private Class targetClass;

    /**
     * Arguments are explicitly null and type stays 0.
     */
    public TabInfo(String title, Class targetClass) {
        this.title = title;
        this.targetClass = targetClass;
        arguments = null;
    }

    public Bundle getArguments() {
        return arguments;
    }

    public int getType() {
        return type;
    }

    public Class getTargetClass() {
        return targetClass;
    }

    public String getTitle() {
        return title;
    }


    /**
     * Type stays 0, as with the two-argument constructor.
     */
    public TabInfo(String title, Class targetClass, Bundle arguments) {
        this.title = title;
        this.targetClass = targetClass;
        this.arguments = arguments;
    }

    /**
     * Arguments stay null, so getArguments returns null for tabs built this way.
     */
    public TabInfo(String title, int type, Class targetClass) {
        this.title = title;
        this.type = type;
        this.targetClass = targetClass;
    }

}
