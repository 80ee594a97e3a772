/*
 * Abstract listener given each batch of newly loaded items of type T.
 */
package com.zenvidor.hongyan.android.common.list;

import java.util.List;

public abstract class ListDataListener<T> {
	
	public abstract void onItemsLoaded(List<T> newItems);

}
