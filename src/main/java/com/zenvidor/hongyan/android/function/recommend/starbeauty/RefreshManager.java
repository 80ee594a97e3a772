/*
 * Process-wide singleton that counts outstanding refresh requests. When the last one finishes, it
 * tells a single callback whether any request succeeded since the latest startRequest.
 */
package com.zenvidor.hongyan.android.function.recommend.starbeauty;

public class RefreshManager {
	private static RefreshManager instance;
	private int pendingCount = 0;
	private boolean refreshed = false;
	private RefreshCallback callback;

	private RefreshManager() {
	}

	public static RefreshManager getInstance() {
		if (instance == null) {
			instance = new RefreshManager();
		}
		return instance;
	}

	public void startRequest() {
		refreshed = false;
		pendingCount ++;
	}

	public boolean isLoading() {
		return pendingCount > 0;
	}

	public void finishRequest(boolean succ) {
		pendingCount --;
		// An unmatched finish keeps the count at zero and still fires the callback.
		pendingCount = Math.max(0, pendingCount);

		// Example: after two starts, finish(true) leaves 1 pending and finish(false) reaches 0 and
		// reports true; a start between them would have reset the flag to false.
		refreshed |= succ;
		if (pendingCount == 0 && callback != null) {
			callback.onRefreshDone(refreshed);
		}
	}

	public void setCallback(RefreshCallback callback) {
		this.callback = callback;
	}

	/**
	 * Clears only when the same callback is passed, so an older owner cannot drop a newer one.
	 */
	public void removeCallback(RefreshCallback callback) {
		if (this.callback == callback) {
			this.callback = null;
		}
	}

	public interface RefreshCallback {
		void onRefreshDone(boolean succ);
	}

	public interface Refreshable {
		void onRefresh();
	}
}
