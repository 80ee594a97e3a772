/*
 * Reloads the visitor list through the owning list callback's activity when the retry area is
 * clicked.
 */
package com.zenvidor.hongyan.android.function.detail;

import android.view.View;

class RetryClickListener implements View.OnClickListener {
    final VisitedListCallback owner;

    RetryClickListener(VisitedListCallback owner) {
        this.owner = owner;
    }

    @Override
    public void onClick(View view) {
        owner.activity.loadData();
    }
}
