/*
 * Extends the header media entry with a comment count, held as text and starting at "0", and a
 * position index that defaults to 0.
 */
package com.zenvidor.hongyan.android.function.detail.bean;

import com.zenvidor.hongyan.android.common.IBean;

public class HeadUrlCommentBean
  extends HeadVideoUrlBean
  implements IBean
{
  private String mCommentCount = "0";
  private int mPosition;
  
  public int getmPosition()
  {
    return this.mPosition;
  }
  
  public void setmCommentCount(String paramString)
  {
    this.mCommentCount = paramString;
  }
  
  public void setmPosition(int paramInt)
  {
    this.mPosition = paramInt;
  }
}
