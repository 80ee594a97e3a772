/*
 * Captures List<GirlBean> in a TypeToken subclass so Gson can rebuild the element type when
 * GirlSearchLoader parses a page.
 */
package com.zenvidor.hongyan.android.function.search.paging;

import com.zenvidor.hongyan.android.function.recommend.girl.bean.GirlBean;
import com.google.gson.reflect.TypeToken;

import java.util.List;

class GirlBeanListType extends TypeToken<List<GirlBean>> {

	final GirlSearchLoader loader;

	GirlBeanListType(GirlSearchLoader loader) {
		this.loader = loader;
	}
}
