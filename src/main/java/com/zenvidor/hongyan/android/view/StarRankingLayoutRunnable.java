package com.zenvidor.hongyan.android.view;

import android.view.View;
import android.widget.RelativeLayout;

import com.zenvidor.hongyan.android.R;

/**
 * Once the header is laid out, the rank ring fills it and the picture sits centred inside the
 * ring, a fifth smaller.
 */
final class StarRankingLayoutRunnable implements Runnable {
    final HeaderView headerView;

    StarRankingLayoutRunnable(HeaderView headerView) {
        this.headerView = headerView;
    }

    @Override
    public void run() {
        int size = headerView.getWidth();
        // Before the first layout the width is still 0, so this waits for a run after layout
        // instead of setting zero-sized params.
        if (size <= 0) {
            return;
        }
        View rankIcon = headerView.findViewById(R.id.star_ranking_iv);
        View headerImage = headerView.findViewById(R.id.header_civ);
        RelativeLayout.LayoutParams iconParams = new RelativeLayout.LayoutParams(size, size);
        iconParams.addRule(RelativeLayout.CENTER_IN_PARENT);
        rankIcon.setLayoutParams(iconParams);
        // Integer math, multiplied first: a 250 px header gives a 200 px picture, and a 7 px
        // header gives 5.
        int inner = size * 4 / 5;
        RelativeLayout.LayoutParams headerParams = new RelativeLayout.LayoutParams(inner, inner);
        headerParams.addRule(RelativeLayout.CENTER_IN_PARENT);
        headerImage.setLayoutParams(headerParams);
    }
}
