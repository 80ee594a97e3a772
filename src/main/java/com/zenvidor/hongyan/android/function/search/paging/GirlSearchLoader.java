/*
 * Pages through girl search results twelve at a time. Each request method fills the inherited
 * params map with the page, the page size and whichever of tag id and nickname were given, then
 * calls fetchGet. parseList turns the returned JSON array into GirlBean objects for onPageLoaded.
 * The loading flag turns an overlapping request into a no-op.
 */
package com.zenvidor.hongyan.android.function.search.paging;

import android.content.Context;
import android.text.TextUtils;

import com.zenvidor.hongyan.android.common.ApiUrls;
import com.zenvidor.hongyan.android.common.list.PagedDataLoader;
import com.zenvidor.hongyan.android.common.list.PagingCallback;
import com.zenvidor.hongyan.android.function.recommend.girl.bean.GirlBean;
import com.google.gson.Gson;

import java.util.Collections;
import java.util.List;

import org.json.JSONException;

public class GirlSearchLoader extends PagedDataLoader<GirlBean> {

	private String tagId;
	private String nickname;

	public GirlSearchLoader(Context context, String tage_id, String nickname, PagingCallback<GirlBean> callback) {
		super(context, callback);

		this.tagId = tage_id;
		this.nickname = nickname;
		this.pageSize = 12;
	}

	@Override
	public void onEmpty() {
		this.url = ApiUrls.apiUrl("searchbeauty");

	}

	@Override
	public void parseList(String itemJson, int reset) throws JSONException {

		List<GirlBean> beanList = null;
		// A null or empty body becomes an empty list, so onPageLoaded never receives the null that
		// Gson would return for empty input.
		if (TextUtils.isEmpty(itemJson))
		{
			beanList = Collections.emptyList();
		}
		else
		{
			beanList = new Gson().fromJson(itemJson, new GirlBeanListType(this)
					.getType());
		}
		onPageLoaded(beanList, reset);
	}


	@Override
	public void onDataLoaded(List<GirlBean> data) {

	}

	@Override
	public void onPageReceived(List<GirlBean> data) {

	}

	public void loadSync() {
		requestNextPage();
	}

	public void requestNextPage() {

		// This is skipped while loading is set or when hasNextPage is false. For example, with
		// currentPage 2 it sends page=3 and pagesize=12.
		if (loading || !hasNextPage()) {
			return;
		}
		loading = true;
		params.put("page", Integer.toString(currentPage + 1));
		params.put("pagesize", Integer.toString(pageSize));

		// params persists across calls, so keys are overwritten rather than rebuilt, and a null
		// tagId or nickname is left out of the query.
		if (tagId != null)
		{
			params.put("tag_id", tagId);
		}

		if (nickname != null)
		{
			params.put("nickname", nickname);
		}

		fetchGet(params, 0);

	}

	public void requestFirstPage() {

		if (loading) {
			return;
		}
		loading = true;
		// Always asks for page 1 whatever currentPage is, and ignores hasNextPage so a reload
		// still works after the last page. It passes 1 to fetchGet, where requestNextPage passes
		// 0.
		params.put("page", Integer.toString(1));
		params.put("pagesize", Integer.toString(pageSize));
		if (tagId != null)
		{
			params.put("tag_id", tagId);
		}

		if (nickname != null)
		{
			params.put("nickname", nickname);
		}

		fetchGet(params, 1);
	}

	public void reload() {
		requestFirstPage();

	}

}
