/*
 * Holds one medal: its award gold, dark and light strings, description, have value, id and name.
 * Every accessor is a plain field read or write.
 */
package com.zenvidor.hongyan.android.function.detail.bean;

import com.zenvidor.hongyan.android.common.IBean;

/**
 * 美女奖章
 **/

public class MedalBean implements IBean
{
    /**
     * mAwardGold is text, not a number, so any arithmetic on it needs parsing first.
     */
    private String mAwardGold;
    private String mDark;
    private String mDescription;
    /**
     * mHave is the only field MedalHaveComparator reads, so medals with a larger value sort first
     * and equal values keep their order.
     */
    private int mHave;
    private int mId;
    private String mLight;
    private String mName;

    public String getmAwardGold()
    {
        return mAwardGold;
    }

    public String getmDark()
    {
        return this.mDark;
    }

    public String getmDescription()
    {
        return this.mDescription;
    }

    public int getmHave()
    {
        return this.mHave;
    }

    public int getmId()
    {
        return this.mId;
    }

    public String getmLight()
    {
        return this.mLight;
    }

    public String getmName()
    {
        return this.mName;
    }

    public void setmAwardGold(String paramString)
    {
        this.mAwardGold = paramString;
    }

    public void setmDark(String paramString)
    {
        this.mDark = paramString;
    }

    public void setmDescription(String paramString)
    {
        this.mDescription = paramString;
    }

    public void setmHave(int paramInt)
    {
        this.mHave = paramInt;
    }

    public void setmId(int paramInt)
    {
        this.mId = paramInt;
    }

    public void setmLight(String paramString)
    {
        this.mLight = paramString;
    }

    public void setmName(String paramString)
    {
        this.mName = paramString;
    }
}
