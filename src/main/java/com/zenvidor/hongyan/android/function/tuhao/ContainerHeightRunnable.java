/*
 * Makes the container and the rank list at least as tall as the root layout minus the title bar,
 * so the ranking area fills the space below the title.
 */
package com.zenvidor.hongyan.android.function.tuhao;

class ContainerHeightRunnable implements Runnable
{
    final TuHaoRankFragment fragment;

    ContainerHeightRunnable(TuHaoRankFragment fragment)
    {
        this.fragment = fragment;
    }

    @Override
    public void run()
    {
        int titleHeight = this.fragment.topTitle.getHeight();
        int minimumHeight = this.fragment.rootLayout.getHeight() - titleHeight;
        this.fragment.container.setMinimumHeight(minimumHeight);
        this.fragment.rankList.setMinimumHeight(minimumHeight);
    }
}
