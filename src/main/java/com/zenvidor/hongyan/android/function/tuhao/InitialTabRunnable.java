/*
 * Selects the day tab on the fragment, which styles the tabs and starts loading the daily ranking.
 */
package com.zenvidor.hongyan.android.function.tuhao;

class InitialTabRunnable implements Runnable
{
    final TuHaoRankFragment fragment;

    InitialTabRunnable(TuHaoRankFragment fragment)
    {
        this.fragment = fragment;
    }

    @Override
    public void run()
    {
        this.fragment.selectTab(this.fragment.dayTab);
    }
}
