/*
 * Pages through user search results from the searchuser endpoint, twelve per request.
 * requestFirstPage and requestNextPage set page, pagesize and the optional tag_id and nickname in
 * the shared params map, then call fetchGet. parseList converts each JSON array reply into
 * SearchUserBean objects and passes them, with the reset value, to onPageLoaded.
 */
package com.zenvidor.hongyan.android.function.search.paging;

import android.content.Context;
import android.text.TextUtils;

import com.zenvidor.hongyan.android.common.ApiUrls;
import com.zenvidor.hongyan.android.common.list.PagedDataLoader;
import com.zenvidor.hongyan.android.common.list.PagingCallback;
import com.zenvidor.hongyan.android.function.search.adapter.SearchUserBean;
import com.google.gson.Gson;

import java.util.Collections;
import java.util.List;

import org.json.JSONException;

public class SearchUserLoader extends PagedDataLoader<SearchUserBean> {
	private String tagId ;
	private String nickname;

	public SearchUserLoader(Context context, String tage_id, String nickname, PagingCallback<SearchUserBean> callback) {
		super(context, callback);
		this.tagId = tage_id;
		this.nickname = nickname;
		this.pageSize = 12;
	}

	@Override
	public void onEmpty() {
		this.url = ApiUrls.apiUrl("searchuser");
	}

	@Override
	public void parseList(String itemJson, int reset) throws JSONException {
		List<SearchUserBean> beanList = null;
		// TextUtils.isEmpty is true for both null and "", and either case yields an empty page
		// instead of a null list.
		if (TextUtils.isEmpty(itemJson)) {
			beanList = Collections.emptyList();
		} else {
			beanList = new Gson().fromJson(itemJson, new SearchUserListType(this)
					.getType());
		}
		onPageLoaded(beanList, reset);
	}

	@Override
	public void onDataLoaded(List<SearchUserBean> data) {

	}

	@Override
	public void onPageReceived(List<SearchUserBean> data) {

	}

	public void loadSync() {
		requestNextPage();
	}

	public void requestNextPage() {
		// A call made while loading is set, or after the last page, returns at once. Otherwise
		// page is currentPage + 1, so from currentPage 0 it sends page=1.
		if (loading || !hasNextPage()) {
			return;
		}

		// loading is set before the request is built, so a second call arriving meanwhile stops at
		// the check above.
		loading = true;
		params.put("page", Integer.toString(currentPage + 1));
		params.put("pagesize", Integer.toString(pageSize));
		if (tagId != null) {
			params.put("tag_id", tagId);
		}

		if (nickname != null) {
			params.put("nickname", nickname);
		}

		fetchGet(params, 0);

	}

	public void requestFirstPage() {

		if (loading) {
			return;
		}

		loading = true;
		// Ignores currentPage and hasNextPage, always fetching page 1. The 1 given to fetchGet is
		// the reset value, against 0 for next-page requests.
		params.put("page", Integer.toString(1));
		params.put("pagesize", Integer.toString(pageSize));
		if (tagId != null) {
			params.put("tag_id", tagId);
		}

		if (nickname != null) {
			params.put("nickname", nickname);
		}

		fetchGet(params, 1);
	}

	public void reload() {
		// Reloading means fetching the first page again with the same fixed tag id and nickname.
		requestFirstPage();
	}

}
