/*
 * Callbacks through which a paging loader reports first-page data, appended pages, load failures
 * for either kind, and the end of available data.
 */
package com.zenvidor.hongyan.android.common.list;

import java.util.List;

public interface PagingCallback<T> {
	
	/**
	 * 首页数据返回时调用
	 * @param extraCount 新增条目数
	 */
	public void onRefresh(List<T> items, int extraCount);
	
	/**
	 * 翻页数据加载失败回调
	 */
	public void onRefreshError(String error);
	
	/**
	 * 翻页数据返回时调用
	 */
	public void onAppend(List<T> items, int offset);
	
	/**
	 * 首页数据加载失败回调
	 */
	public void onError(String error);
	
	/**
	 * 没有更多数据时回调
	 */
	public void onEmpty();

}
