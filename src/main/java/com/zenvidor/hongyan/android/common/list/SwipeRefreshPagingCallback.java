/*
 * Adapts paging results to a ListCallback and an optional SwipeRefreshLayout. Refresh and append
 * forward the received list unchanged to the listener and remember it. Every outcome, whether
 * data, error or empty, stops the refresh spinner.
 */
package com.zenvidor.hongyan.android.common.list;

import android.support.v4.widget.SwipeRefreshLayout;

import java.util.List;

public class SwipeRefreshPagingCallback<T> implements PagingCallback<T> {
	
	private SwipeRefreshLayout refreshLayout;
	
	private ListCallback<T> listener;
	
	private List<T> items;
	
	private boolean notifyListener = true;

	public SwipeRefreshPagingCallback(ListCallback<T> listener, SwipeRefreshLayout refreshLayout) {
		this.listener = listener;
		this.refreshLayout = refreshLayout;
	}

	private void hideRefresh() {
		// refreshLayout may be null; then only the listener side of each callback has any effect.
		if (refreshLayout != null) {
			refreshLayout.setRefreshing(false);
		}
	}
	
	private void hideRefreshOnError(String error) {
		if (refreshLayout != null) {
			refreshLayout.setRefreshing(false);
		}		
	}

	@Override
	public void onError(String error) {
		hideRefreshOnError(error);
	}

	@Override
	public void onAppend(List<T> items, int offset) {
		if (notifyListener) {
			// The list is forwarded exactly as received; this class does not merge an appended
			// page with earlier items, and items keeps only the latest list.
			this.listener.onItems(items);
		}
		this.items = items;
		hideRefresh();
	}

	@Override
	public void onRefresh(List<T> items, int extraCount) {
		if (notifyListener) {
			// listener is dereferenced directly, so it must be non-null whenever notifyListener is
			// true.
			this.listener.onItems(items);
		}
		this.items = items;
		hideRefresh();
	}

	@Override
	public void onEmpty() {
		// Only stops the spinner; the listener is not called, so it keeps whatever items it last
		// received.
		if (refreshLayout != null) {
			refreshLayout.setRefreshing(false);
		}
	}
	
	@Override
	public void onRefreshError(String error) {
		hideRefreshOnError(error);
	}

}
