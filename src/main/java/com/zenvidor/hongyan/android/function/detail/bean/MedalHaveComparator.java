/*
 * Orders medals by their have value from largest to smallest: comparing 0 with 1 returns 1, so the
 * medal with 1 goes first, and equal values return 0.
 */
package com.zenvidor.hongyan.android.function.detail.bean;

import java.util.Comparator;

class MedalHaveComparator
  implements Comparator<MedalBean>
{
  final GirlDetailBean girlDetailBean;

  MedalHaveComparator(GirlDetailBean paramGirlDetailBean)
  {
    this.girlDetailBean = paramGirlDetailBean;
  }
  
  @Override
  public int compare(MedalBean paramMedalBean1, MedalBean paramMedalBean2)
  {
    if (paramMedalBean1.getmHave() < paramMedalBean2.getmHave()) {
      return 1;
    }
    return paramMedalBean1.getmHave() > paramMedalBean2.getmHave() ? -1 : 0;
  }
}
