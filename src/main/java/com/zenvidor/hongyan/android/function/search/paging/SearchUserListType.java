/*
 * Captures List<SearchUserBean> in a TypeToken subclass so Gson can rebuild the element type when
 * SearchUserLoader parses a page.
 */
package com.zenvidor.hongyan.android.function.search.paging;

import com.zenvidor.hongyan.android.function.search.adapter.SearchUserBean;
import com.google.gson.reflect.TypeToken;

import java.util.List;

class SearchUserListType extends TypeToken<List<SearchUserBean>> {

	final SearchUserLoader loader;

	SearchUserListType(SearchUserLoader loader) {
		this.loader = loader;
	}
}
