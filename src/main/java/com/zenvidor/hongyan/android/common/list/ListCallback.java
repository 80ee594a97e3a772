/*
 * Receives a list of items of type T in a single call.
 */
package com.zenvidor.hongyan.android.common.list;

import java.util.List;

public interface ListCallback<T> {
	
	public void onItems(List<T> items);

}
