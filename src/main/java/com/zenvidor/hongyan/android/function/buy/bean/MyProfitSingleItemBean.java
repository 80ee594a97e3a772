/*
 * Plain data holder with an int uid and four strings named by corner (left or right, top or
 * bottom), each read and written through a plain getter and setter; unset strings stay null and
 * uid stays 0.
 */
package com.zenvidor.hongyan.android.function.buy.bean;

import com.zenvidor.hongyan.android.common.IBean;

public class MyProfitSingleItemBean implements IBean {

    private int uid;

    private String leftTopStr;

    private String leftBottomStr;

    private String rightTopStr;

    private String rightBottomStr;

    public String getLeftBottomStr() {
        return leftBottomStr;
    }

    public String getLeftTopStr() {
        return leftTopStr;
    }

    public String getRightBottomStr() {
        return rightBottomStr;
    }

    public String getRightTopStr() {
        return rightTopStr;
    }

    public int getUid() {
        return uid;
    }

    public void setLeftBottomStr(String leftBottomStr) {
        this.leftBottomStr = leftBottomStr;
    }

    public void setLeftTopStr(String leftTopStr) {
        this.leftTopStr = leftTopStr;
    }

    public void setRightBottomStr(String rightBottomStr) {
        this.rightBottomStr = rightBottomStr;
    }

    public void setRightTopStr(String rightTopStr) {
        this.rightTopStr = rightTopStr;
    }

    public void setUid(int uid) {
        this.uid = uid;
    }

}
