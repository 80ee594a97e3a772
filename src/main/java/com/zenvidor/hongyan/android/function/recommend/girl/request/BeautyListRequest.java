/*
 * Pages through BeautyItemBean results from the given URL. refresh() posts with index 0 to fetch
 * page 1. loadMore() posts with index 1 to fetch currentPage + 1, but only while lastPage is
 * greater than currentPage. parseResponse updates both page numbers from the "page" object, then
 * replaces the cached items for page 1 or appends later pages, skipping ids already held.
 * setTagType cancels a running load and refreshes with the new tag.
 */
package com.zenvidor.hongyan.android.function.recommend.girl.request;

import com.zenvidor.hongyan.android.function.recommend.girl.bean.BeautyItemBean;
import com.zenvidor.hongyan.android.log.AppLogger;
import com.zenvidor.hongyan.android.utils.callback.BaseRequest;
import com.google.gson.Gson;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.json.JSONException;
import org.json.JSONObject;

public class BeautyListRequest extends BaseRequest<List<BeautyItemBean>> {
	private static final String TAG = "BeautyList";
	private int currentPage;
	private int lastPage;
	private int pageSize = 1000;
	private List<BeautyItemBean> items;
	/**
	 * Only the value 1 is sent, as "tag_type"; any other value sends no tag parameter.
	 */
	private int tagType = 0;

	/**
	 * @param url                     接口连接
	 * @param responseListener        回调监听
	 */
	public BeautyListRequest(String url, ResponseListener<List<BeautyItemBean>> responseListener) {
		super(url, responseListener);
		items = new ArrayList<BeautyItemBean>();
	}

	/**
	 * @param url                     接口连接
	 * @param responseListener        回调监听
	 */
	public BeautyListRequest(String url, ResponseListener<List<BeautyItemBean>> responseListener,
                             int tagType) {
		super(url, responseListener);
		this.tagType = tagType;
	}

	@Override
	public Map<String, String> buildParams() {
		Map<String, String> params = new HashMap<String, String>();
		// Index 0 marks a refresh. Otherwise the next page is requested: with currentPage 2,
		// "page" is "3".
		if (index == 0) {
			params.put("page", "1");
		} else {
			params.put("page", Integer.toString(currentPage + 1));
		}
		if (tagType == 1) {
			params.put("tag_type", "" + tagType);
		}
		return params;
	}

	public void refresh() {
		if (isLoading()) {
			return;
		}

		index = 0;
		super.post();
	}

	/**
	 * Both page numbers are 0 until a response is parsed, so loadMore does nothing before the
	 * first successful refresh.
	 */
	public boolean hasMore() {
		return lastPage > currentPage;
	}

	public void loadMore() {
		if (isLoading() || !hasMore()) {
			return;
		}
		index = 1;
		super.post();
	}

	public void setTagType(int tagType) {
		this.tagType = tagType;
		// A running request is cancelled before refreshing, so the new tag's results are not mixed
		// with those of the old tag.
		if (loading) {
			cancel();
		}
		AppLogger.debug(TAG, "start =" + System.currentTimeMillis());
		refresh();
	}

	@Override
	public List<BeautyItemBean> parseResponse(JSONObject jsonObject) throws JSONException,
			IllegalStateException {
		JSONObject jsonPage = jsonObject.optJSONObject("page");
		// When there is no "page" object or no "list", the cached items are returned unchanged and
		// the page numbers are kept.
		if ((jsonPage == null) || !jsonPage.has("list")) {
			return items;
		}
		if (jsonPage.has("current_page")) {
			currentPage = jsonPage.getInt("current_page");
		}
		if (jsonPage.has("last_page")) {
			lastPage = jsonPage.getInt("last_page");
		}

		Gson gson = new Gson();
		List<BeautyItemBean> results = gson.fromJson(jsonPage.optString("list"),
				new BeautyItemListType(this).getType());
		AppLogger.debug(TAG, "end =" + System.currentTimeMillis());
		// 第一页时，成功才清空之前的内存缓存
		if (index == 0) {
			setItems(results);
		} else {
			appendItems(results);
		}
		return items;
	}

	private void setItems(List<BeautyItemBean> results) {
		this.items = results;
	}

	/**
	 * Only ids already cached are filtered out, not repeats within one batch. Example: cached ids
	 * {1, 2} and results {2, 3} append only 3.
	 */
	private void appendItems(List<BeautyItemBean> results) {
		List<BeautyItemBean> newItems = new ArrayList<BeautyItemBean>();
		// 过滤重复项
		for (BeautyItemBean newItem : results) {
			if (!containsItem(newItem)) {
				newItems.add(newItem);
			}
		}
		items.addAll(newItems);
	}

	private boolean containsItem(BeautyItemBean newItem) {
		if ((items == null) || (newItem == null)) {
			return false;
		}
		for (BeautyItemBean item : items) {
			if (item.getId() == newItem.getId()) {
				return true;
			}
		}
		return false;
	}

}
