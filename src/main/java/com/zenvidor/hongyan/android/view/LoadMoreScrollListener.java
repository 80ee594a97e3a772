/*
 * Scroll listener that asks the dialog for its next page once the list can no longer scroll down,
 * skipping this while the dialog's loading flag is set.
 */
package com.zenvidor.hongyan.android.view;

import android.support.v7.widget.RecyclerView;

class LoadMoreScrollListener extends RecyclerView.OnScrollListener {

    final WearGiftUserDialog dialog;

    LoadMoreScrollListener(WearGiftUserDialog dialog) {
        this.dialog = dialog;
    }

    @Override
    public void onScrollStateChanged(RecyclerView recyclerView, int newState) {
        super.onScrollStateChanged(recyclerView, newState);
        if (dialog.loading) {
            return;
        }
        if (!recyclerView.canScrollVertically(1)) {
            dialog.loading = true;
            dialog.loadNextPage();
        }
    }
}
