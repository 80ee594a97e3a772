/*
 * When the list asks for more, fetches the next page and shows the footer with the loading-more
 * text. It does nothing when there is no request yet or no page is left.
 */
package com.zenvidor.hongyan.android.function.mine.attent;

import android.view.View;

import com.zenvidor.hongyan.android.R;
import com.zenvidor.hongyan.android.view.LoadMoreListView;

class LoadMoreHandler implements LoadMoreListView.OnLoadMoreListener {
    final AttentListActivity activity;

    LoadMoreHandler(AttentListActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onLoadMore() {
        if (activity.request != null && activity.request.hasNextPage()) {
            activity.request.loadSync();
            activity.footerView.setVisibility(View.VISIBLE);
            activity.footerText.setText(R.string.loading_more);
        }
    }
}
